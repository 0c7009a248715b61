package unnamed;

import annotations.NotNull;

import io.FilterType;
import app.image.TypedCacheManager;
import app.image.ProjectionType;

import geometry.Anchor;
import geometry.Point3d;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jogamp.vecmath.Point2f;

public class CloudPipeline {

	private static final String[] STRINGS;

	static {
		// Unpack the two XOR-encoded string tables
		String[] decoded = new String[98];
		int count = 0;
		String packed = "}\u0016\u00196^f=I\u0005\u001e,T2|\u001e\u0007\u0016?T\u0015s\u0012\u0005?Tv=Z\u0016\u00039\u0011eoW\u0003\u0003=_(=\u000bw\u0019\u0003=C`hN\u0003\u0012<\u000b\u0012W\u00111]~tP\u0010Mx\u0012j\u001f\u0012x]}|Z\u001e\u0019?\u0011t|W\u001b\u0012<\u0015}\u0016\u00196^f=N\u0005\u0018;Tan\u001e\u0016W(Pux\u001cv\u0012\u0016<T`=I\u0005\u001e,Ews\u0012W\u0018-EbhJW\u00041Kw=\u0014n\u0016\u0010=\u0011a|H\u0012\u0013xPf=R\u0012\u0001=]2\u000fr\u0018\u0016<X|z\u001e\u0004\u00037AbxZ\b\u0011\u0000\u00161E{sY\u001d}\u0016\u00196^f=I\u0005\u001e,T2iV\u0012W;]}hZW\u001f=PvxL\u0012p\u0018W+^go]\u0012\u0004xE}=L\u0012\u0016<\u0018j\u001f\u0012xE`x[W\u00057^f=W\u0004W6^2nW\u0019\u001c\u0013j\u001f\u0012x]}|Z\u001e\u0019?\u0011t|W\u001b\u0012<\u000b\u0006\u001e\u0015\u000e,Ta\u0014{\u0004\u00031\\si[\u0013W(^{sJ\u0004Mx\u0014v\n\u001b\u0004W}U28ZR\u0019\u001d}\u0016\u00196^f=I\u0005\u001e,T2iV\u0012W;]}hZW\u001f=PvxL\u0012j\u001f\u0012x]}|Z\u001e\u0019?\u0011t|W\u001b\u0012<\u0012j\u001f\u0012xF`tJ\u0012\u0005xBfrN\u0007\u0012<\tW\u0019\u0013=I<iF\u0003\u0005z\u0018\u0019=\u001f\t\u001e\u0012\u000f;TwyMW\u00013\bZ\u0016\u00039\u001fptP\u0007\u0013\u0004\u0003*Xqi\u001a}\u0016\u00196^f=I\u0005\u001e,T2iV\u0012W,Cwx\u001e\u0013\u00025A'j\u001f\u0012x\\woY\u0012\u0013xW{q[W\u001e+\u0011frQW\u001b9Cux\u0004W\u0012 Aw~J\u0012\u0013x\u0004\u0010\u001b\u0018?\u0013w\u0019\u00019]{y\u001e\u0003\u0016*Vwi\u001e\u0007\u0016,Y\fx\u0005\u0012=\u0011b|Y\u0012\u0004b\u0011\u0016n\u0016\u0010=B2nJ\u001e\u001b4\u0011ch[\u0002\u0012<\u000b28ZH\u001b\u0013W4^sy[\u0005W,Y`x_\u0013\u0004x\u00197y\u001e\u0005\u0012+T`k[\u0013^xTj~[\u0012\u0013xEzx\u001e\u001b\u001e5Xf=Q\u0011W}U)=\u001b\u0013W+Esd\u001e\u0005\u0012+T`k[\u0013\tx\u001e\u00191BzxZY\bn\u0018\u001e6Ea'\u001e\u0015n\u0005\u0012+B2XP\u0003\u0012*\u0011fr\u001e\u0012\u000f1E7s\u0007\u0011\u001a\u00125^`d\fm\u0018\u0002*Rw=N\u0016\u00030\u000b\u0012j\u001f\u0012xF`tJ\u001e\u0019?\u0011t|W\u001b\u0012<\u0005\u0013\u0016\u0002,^\u0013w\u0019\u00019]{y\u001e\u0010\u00051U2nW\r\u0012b\u0011\u0010r\u0018\u0016<X|z\u001e\u0014\u00185A~xJ\u0012\u0013}\u0016\u00140T2{R\u0002\u00040Tv=W\u0019W}B\u0016n\u0016\u0010=B2nJ\u001e\u001b4\u0011ch[\u0002\u0012<\u000b28Z\u0011n\u0018\u001e6E2~R\u0018\u0002<\u0011phW\u001b\u0013\u0006\u001e\u0015\u000e,Ta\u001a}\u0016\u00196^f=I\u0005\u001e,T2iV\u0012W,Cwx\u001e\u0013\u00025A\u0011|\u0002\u001e4U{sYW\u00030T2iL\u0012\u0012\u0007\u0011\u001a\u00125^`d";
		int packedLength = packed.length();
		int chunkLength = 19;
		int position = -1;
		int base = 48;
		boolean lastTable = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 14;
						break;
					case 1:
						key = 71;
						break;
					case 2:
						key = 71;
						break;
					case 3:
						key = 104;
						break;
					case 4:
						key = 1;
						break;
					case 5:
						key = 34;
						break;
					default:
						key = 45;
						break;
				}
				chars[index] = (char) (chars[index] ^ (base ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastTable) {
				break;
			}
			lastTable = true;
			packed = "AJQs\u000b>\u0013\"IKo\u000bm$\r][o\u000b)b\bF\b\"\u001d\u00175@M'\u001e,6\t\bLh\u000b>b\u000fG\\'\u000b5+\u0012\\\u0011-GIc\u0007#%A[\\h\u001e='\u0005\u0012\b\u000e#]Ak\nm!\u000eEXk\u000b9'\nM\b_u\u000796\u0004F\b\nM\b_u\u000796\u0004F\b\u0010L\u0005\u0005*C`oL\u0005\u0005*C`oL\u0005\u0011(F^f\u0002$&A[Xf\r$,\u0006\u0012\b\u000bM\bMk\u000f=1\u0004L\u0012'\u0007$ZZh\u001cwb\u001e5@M'\u001a,0\u0006M\\'\b\".\u0005MZ'\u0007>b\u000fG\\'\u000b 2\u0015Q\u0006N[Iq\u000b)\u0007LDMq\u000b!1!6IAs\u0007#%ANGuN,b\u0007ZMbN=#\u0006M\bf\u001am.\u0004^MkN\u001f'D]t\u0006$,\u0006\b\rcN/;\u0015M['\u0007#bDL\bb\u000090\bM[\u000f.]\\w\u001b9b\u0016ZAs\u001a(,O\u0005LOZn\n\u0011#Q\\b\u001dm5\u0013A\\s\u000b#xA\rL\u0011#]Ak\nm6\u000eGC'Kcs\u0007\b[\u0006AJQs\u000b>\u0015(F^f\u0002$&ADMq\u000b!b\u0002G]i\u001awb\f5G\\f\u0002m6\bEM=N%,MEh\u001c4b\u0007ZMb\nwbDL\be\u00179'\u0012\bNu\u000b(nAZMt\u001b +\u000fO$-M[tN9*\u0000F\bh\u0000(b\u0015@Zb\u000f)b\rMNsUm7\u0012AF`N\",\u0004\u00105@M'\f8+\rL\ba\u000f$.\u0004L\u0006\u0012G]u\r(\u00176ZAs\u0007#%AEMu\t(&ALIs\u000fm6\u000e\b\bL[Xf\r$,\u0006#,MZ`\u000b)b\u0007ADbN>+\u001bM\bc\u0007+$\u0004Z[=N(:\u0011MKs\u000b)b\r3GGsN/-\u0014FLtTm#D\u0006\u0019aKhgD\bXu\u0001.'\u0012[McBmgO\u0019N\"KhgADGf\n(&\u0011#]Ak\nm6\u000eGC'Kcs\u0007\b[\"-G_'\u0003(/\u000eZQ=Nh&AJQs\u000b>b\u0007ZMbBm2\u0000][n\u0000*\u0010 DDh\r,6\bFO'\u001e,%\u0004[\u0014$[\\n\u0003,6\u0004L\bw\u0001$,\u0015[\u0012'K)\f5IZ`\u000b9b\u0011I\\oT\u000bM\bXb\u0000)+\u000fO\u0012'\u0007(FLb\u0016wb\t3M[r\u0003(&[\b\f5G\\f\u0002m6\bEM=N\u0011#Q\\b\u001dm5\u0013A\\s\u000b#xA\rL\b1I]t\u000b)xA\f(F^f\u0002$&AXIs\u0006\t2G]u\r(1[\b\n1GAi\u001a>xA\rL\n1GAi\u001a>xA\rL\u0003A\b\b\u00122I^b\nm2\u0000OM+N!'\u0017MD'";
			packedLength = packed.length();
			chunkLength = 6;
			position = -1;
			base = 111;
		}
		STRINGS = decoded;
	}

	private static final List<Point2f> samplePoints;
	static {
		samplePoints = new ArrayList<>();
		samplePoints.add(new Point2f(1, 3));

		samplePoints.add(new Point2f(0, 1));
		samplePoints.add(new Point2f(3, 5));
		float max = 50;
		float step = 2;

		for (float i = 5; i < max; i += step) {
			samplePoints.add(new Point2f(i, i + step));
		}
	}

	private static final int MAX_CACHE_BYTES = 10 * 1024 * 1024;
	private static final int FLUSH_INTERVAL_MS = 10_000;
	public static final long REPORT_INTERVAL_MS = 3000;
	static final int PAGE_POINTS = 100_000;
	public static final int DEFAULT_PAGE_COUNT = 500;
	private static final float TARGET_FRACTION = 0.6f;
	private static long totalBytesWritten = 0;
	private static long totalBytesLoaded = 0;
	private static long totalPoints = 0;

	protected PointCloud<Point2> context;

	private int threadCount;
	private long startTime;
	private long minPageSize;

	private ArrayList<Packet> pages = new ArrayList<>();
	private Queue<Packet> pendingPages = new ConcurrentLinkedDeque<Packet>();
	private PartVisitor scanPlan;
	private String label = "";
	private long totalPages;
	private float progress = 0;
	private float loadProgress = 0;

	private final FileModel store;
	private ExecutorService loaderPool;
	private ExecutorService writerPool;
	private ExecutorService scanPool;
	private ExecutorService singlePool;

	private boolean finished;
	private boolean busy = false;
	private int pageBudget = DEFAULT_PAGE_COUNT;

	private TransferScheduler dispatcher;
	private Point2 tree = null;

	public ArrayList<Packet> getPages() {
		return pages;
	}

	public Queue<Packet> getPendingPages() {
		return pendingPages;
	}

	public Queue<Packet> getActiveQueue() {
		return dispatcher != null ? dispatcher.getBuffer() : null;
	}

	private Index getIndexType() {

		return getConfig().indexType;
	}

	public TransferScheduler getDispatcher() {
		return dispatcher;
	}

	public long getStartTime() {
		return startTime;
	}

	public Point2 getTree() {
		return tree;
	}

	public float getProgressPercent() {
		return 100 * progress;
	}

	public float getLoadPercent() {
		return 100 * loadProgress;
	}

	public PointCloud<Point2> getContext() {
		return context;
	}

	public Settings2 getConfig() {
		return context == null ? null : context.config;
	}

	public int getPageBudget() {
		return pageBudget;
	}

	public boolean isBusy() {
		return busy;
	}

	public void adjustBudget(int delta, int direction) {
		// Shrink (direction 0) or grow the page pool by delta buffers
		for (int i = 0; i < delta; i++) {
			if (direction == 0) {
				discardPage(pages);
			} else {
				addNewPage(pages, getConfig().format);
			}
		}
		if (direction == 0) {
			pageBudget -= delta;
		} else {
			pageBudget += delta;
		}
	}
	int measure(String inputPath) {
		FileModel model = store;
		model.scanFile(inputPath);
		return model.countEntries(inputPath);
	}

	public CloudPipeline( PointCloud<Point2> instance) {
		context = instance;
		this.store = new FileModel(context.config, false);
	}

	public CloudPipeline(@NotNull Settings2 parameter) {
		this.context = new PointCloud<>(Point2.class, null, parameter);
		this.store = new FileModel(parameter, false);
	}

	public static void offerPage(List<Packet> list, int budget, Packet page) {
		synchronized (list) {

			if (list == null || list.size() >= budget)
				return;
			page.reset();

			list.add(page);
		}
	}

	public static Packet pollPage(List<Packet> list) {
		synchronized (list) {
			if (list == null || list.isEmpty())
				return null;

			return list.remove(0);
		}

	}

	public static void addNewPage(List<Packet> list, Child updatedFormat) {
		synchronized (list) {
			if (list == null)
				return;
			list.add(new Packet("", ByteBuffer.allocateDirect(PAGE_POINTS * updatedFormat.getPointSize()),
					PAGE_POINTS));

		}
	}

	public static void discardPage(List<Packet> list) {
		synchronized (list) {
			if (list == null || list.isEmpty())
				return;

			Packet page = list.remove(0);
			page = null;
		}
	}

	public CompletableFuture<Exception> startPipelineAsync( Tracker tracker,  Consumer<String> logHandler) {
		return CompletableFuture.completedFuture(tracker).thenCombineAsync(CompletableFuture.completedFuture(logHandler),
				this::runPipeline);
	}

	public Exception runPipeline( Tracker tracker,  Consumer<String> logHandler) {
		if (tracker == null) {
			Tracker tracker1 = new Tracker();
			return runPipeline(tracker1, logHandler);
		}
		if (logHandler == null) {
			Consumer<String> logHandler1 = System.out::println;
			return runPipeline(tracker, logHandler1);
		}
		getConfig().logHandler = logHandler;
		context.setTimestamp(getConfig().date.getTime());

		long pipelineStart = System.currentTimeMillis();
		logHandler.accept(STRINGS[44]);
		logHandler.accept(STRINGS[56]);

		startTime = System.currentTimeMillis();

		List<Job> jobs = prepareScan();

		if (CollectionUtils.isEmpty(jobs)) {
			return new IllegalArgumentException(STRINGS[11]);
		}
		totalPages = scanPlan.totalPoints;

		minPageSize = totalPages;
		logHandler.accept(STRINGS[87] + getIndexType().name());
		logHandler.accept(STRINGS[34] + minPageSize);
		logHandler.accept(STRINGS[93] + jobs.size());


		AtomicBoolean done = new AtomicBoolean(false);

		context.prepare();

		long maxMemory = Runtime.getRuntime().maxMemory();
		pageBudget = DEFAULT_PAGE_COUNT;

		try {
			for (int i = 0; i < pageBudget; i++) {
				pages.add(new Packet("", ByteBuffer.allocateDirect(PAGE_POINTS * getConfig().format.getPointSize()),
						PAGE_POINTS));
			}
		} catch (Exception e) {
			busy = false;
			Log.logger.debug(Log.stackTrace(e));
			logHandler.accept(STRINGS[59] + e.getMessage());
			return e;
		}


		busy = true;

		logHandler.accept(STRINGS[83]);

		ErrorAccumulator result = ErrorAccumulator.isValid(context.config.bounds) ?
				ErrorAccumulator.from(context.config.bounds) :
				ErrorAccumulator.from(getIndexType().computeBounds(jobs, getConfig()));

		// Root bounds sized to a power-of-two multiple of levels * spacing
		ErrorAccumulator createResult = createResult(result.getCenter(), result.getExtent(), getConfig().levels,
				getConfig().spacing);

		logHandler.accept(STRINGS[79] + createResult);

		context.rootNode = createResult;

		writerPool.submit(() -> {
			try {
				DataProperties dataProperties = new DataProperties();
				dataProperties.put(STRINGS[75], getConfig().sourcePath.getFileName());

				NodeWriter.write(createResult, new FileOutputStream(context.getOutputFile()), getConfig().levels,
						StoreMode.FLAT, getConfig(), dataProperties);
				store.scanDirectory(getConfig().outputDir);

				logHandler.accept(STRINGS[6] + store.getTotalSize() + STRINGS[14]);

			} catch (IOException e) {
				busy = false;
				Log.logger.error(STRINGS[17]);
				Log.logger.error(Log.stackTrace(e));
				logHandler.accept(STRINGS[10]);
			}
		});

		logHandler.accept("");
		logHandler.accept(STRINGS[47]);

		try {
			tree = new Point2(createResult, getConfig());
		} catch (Throwable e) {
			Log.logger.debug(Log.stackTrace(e));
			logHandler.accept(STRINGS[59] + e.getMessage());
			busy = false;
			return new Exception(e);
		}

		CountDownLatch latch = new CountDownLatch(2);
		Sink root = (Sink) tree.getRoot();

		try {
			if (root instanceof Sink) {
				dispatcher = new TransferScheduler(
						loaderPool, PAGE_POINTS, pendingPages, pages, getConfig(), root);
				dispatcher.setReporter(tracker, logHandler);

				Thread progressThread = new Thread(() -> {
					Exception dispatcherException = null;

					while (dispatcherException == null && isBusy()) {
						if (!dispatcher.hasStarted()) {
							continue;
						}

						System.out.printf(STRINGS[23]);

						progress = dispatcher.getProgress();
						minPageSize = dispatcher.getTotalPoints();

						loadProgress = (float) (totalBytesWritten + totalBytesLoaded)
								/ (minPageSize * getConfig().format.getPointSize());

						tracker.accept(progress, loadProgress);
						logHandler.accept(STRINGS[30] + pages.size() +
								STRINGS[3] + dispatcher.getBuffer().size() +
								STRINGS[86] + pendingPages.size() +
								STRINGS[58] + DateFormatter.shortElapsed(startTime) + "\r");

						System.out.printf(String.format(STRINGS[80], 100 * progress, 100 * loadProgress) + STRINGS[96]);

						// Stop once the dispatcher is done, otherwise wait a second
						try {
							if (dispatcher.isDone()) {
								dispatcherException = dispatcher.getException();
							} else {
								Thread.sleep(1000);
							}
						} catch (InterruptedException e) {
							dispatcherException = e;
						}
					}

					if (dispatcherException != null) {
						logHandler.accept(STRINGS[52] + dispatcherException.getMessage());
					}
				});

				progressThread.start();

				Thread memoryMonitor = new Thread(() -> {
					boolean keepRunning = true;

					while (keepRunning) {
						// The check below still runs once after the loop is told to stop
						keepRunning = isBusy() && !dispatcher.isDone();

						Runtime runtime = Runtime.getRuntime();
						long freeMemory = runtime.freeMemory() + (maxMemory - runtime.totalMemory());
						String elapsedTime = DateFormatter.elapsed(this.getStartTime());

						if (freeMemory < maxMemory * 0.05 && !dispatcher.paused) {
							String message = String.format(STRINGS[82], freeMemory);
							Log.logger.debug(message + elapsedTime);
							CloudPipeline.appendToFile(getConfig().outputDir.toString(), STRINGS[36],
									message + elapsedTime + "\n");
							logHandler.accept(STRINGS[91] + message);
							dispatcher.paused = true;
						} else if (dispatcher.paused && freeMemory > maxMemory * 0.3) {
							// Resume once enough memory has been freed
							String message = String.format(STRINGS[72], freeMemory);
							CloudPipeline.appendToFile(getConfig().outputDir.toString(), STRINGS[48],
									message + elapsedTime + "\n");
							Log.logger.debug(message + elapsedTime + "\n");
							logHandler.accept(STRINGS[88] + message);
							dispatcher.paused = false;
						}
					}
				});

				memoryMonitor.start();


				// Start processing pipeline
				CompletableFuture<Boolean> processFuture = dispatcher.start(new ArrayDeque<>(jobs), minPageSize,
						pageBudget, threadCount)
						.thenApplyAsync(success -> {
							Log.logger.info(STRINGS[41]);
							return true;
						})
						.exceptionally(ex -> {
							Log.logger.error(STRINGS[13]);
							Log.logger.error(Log.stackTrace(ex));
							Log.logger.error(STRINGS[8]);
							logHandler.accept(STRINGS[59] + Log.stackTrace(ex));
							return false;
						})
						.thenApplyAsync(result1 -> {
							done.set(true);
							latch.countDown();
							return result1;
						});

				Consumer<Long> callback = byteCount -> {
					float progress1 = (float) byteCount / (minPageSize * getConfig().format.getPointSize());
				};
				Future<Boolean> drainFuture = writerPool.submit(
						() -> processQueue(latch, pendingPages, pages, this, done, getConfig(),
								context, tracker, logHandler));

				latch.await();

				// Check results
				boolean processSuccess = processFuture.get();
				boolean poolSuccess = drainFuture.get();

				if (!processSuccess) {
					String errorMsg = STRINGS[4];
					Log.logger.error(errorMsg);
					logHandler.accept(STRINGS[59] + errorMsg);
				}

				if (!poolSuccess) {
					String errorMsg = STRINGS[38];
					Log.logger.error(errorMsg);
					logHandler.accept(STRINGS[59] + errorMsg);
				}
			} else {
				String errorMessage = STRINGS[12];
				Log.logger.error(errorMessage);
				logHandler.accept(STRINGS[59] + errorMessage);
				busy = false;
				return new IllegalArgumentException(errorMessage);
			}

		} catch (InterruptedException e) {
			busy = false;
			Log.logger.error(STRINGS[2]);
			Thread.currentThread().interrupt();
			return e;
		} catch (ExecutionException e) {
			busy = false;
			Log.logger.error(STRINGS[18]);
			Log.logger.error(Log.stackTrace(e));
			return e;
		} catch (Throwable e) {
			busy = false;
			Log.logger.error(STRINGS[74]);
			Log.logger.error(Log.stackTrace(e));
			return new Exception(e);
		}

		progress = dispatcher.getProgress();
		loadProgress = (((float) (totalBytesWritten + totalBytesLoaded) / (minPageSize * getConfig().format.getPointSize())));


		System.out.println(STRINGS[53]);
		Log.logger.debug(String.format(STRINGS[68], (System.currentTimeMillis() - pipelineStart) / 1000.0));
		logHandler.accept(String.format(STRINGS[81], (System.currentTimeMillis() - pipelineStart) / 1000.0));

		Log.logger.debug(String.format(STRINGS[94], minPageSize));

		logHandler.accept(String.format(STRINGS[95], minPageSize));

		writeTreeDump(tree, context.getOutputFile());

		context.complete();
		context.cleanup();

		busy = false;

		String fullTime = DateFormatter.elapsed(startTime);
		Log.logger.info(STRINGS[71] + fullTime);

		System.out.println(STRINGS[65]);
		System.out.println(STRINGS[21]);


		return dispatcher.getException();
	}

	private ErrorAccumulator createResult(Point3d originPoint, double maxDistance, int maxLevels, double minDistance) {
		double baseRadius = minDistance * maxLevels;
		int treeDepth = computeLevels(maxDistance, maxLevels, minDistance);
		double errorAdjusted = baseRadius * Math.pow(2.0, treeDepth);

		ErrorAccumulator output = new ErrorAccumulator();
		output.setCenter(originPoint);
		output.setRadius(errorAdjusted / 2.0);

		return output;
	}
	private static int computeLevels(double maxDistance, int maxLevels, double minDistance) {
		return (int) Math.ceil(Math.log(maxDistance / maxLevels / minDistance) / Math.log(2));
	}

	private void writeTreeDump(Point2 tree, File treeDumpFile) {


		try (PrintWriter treeWriter = new PrintWriter(new BufferedOutputStream(new FileOutputStream(treeDumpFile, true)))) {

			tree.getRoot().traverse(TraversalOrder.BREADTH_FIRST, currentSink -> {
				Context2 manager = (Context2) currentSink;
				manager.getName();
				long pageFileSize = manager.getByteSize();

				return true;
			});
		} catch (IOException e) {
			Log.logger.error(STRINGS[26]);
			Log.logger.error(Log.stackTrace(e));
		} catch (Throwable e) {
			Log.logger.error(STRINGS[46]);
			Log.logger.error(Log.stackTrace(e));
		}
	}

	private synchronized List<Job> prepareScan() {
		if (scanPlan == null) {

			scanPlan = buildPlan();
		}

		PartVisitor scanPlan = this.scanPlan;
		List<Job> plans = scanPlan.jobs;

		if (loaderPool == null) {
			Path sourceRoot = scanPlan.sourceRoot;
			Path sinkRoot = getConfig().outputDir.getRoot();

			loaderPool = IoExecutors.forRoot(sourceRoot);
			writerPool = IoExecutors.forRoot(sinkRoot);
			scanPool = IoExecutors.forRoot(sourceRoot);
			singlePool = Executors.newSingleThreadExecutor();

			int reserved = IoExecutors.reservedCount() + 1;
			int auto = Runtime.getRuntime().availableProcessors() - reserved;

			if (auto < 1) {
				Log.logger.warn(STRINGS[73]);
				auto = 1;
			}

			if (auto > getConfig().maxThreads) {
				Log.logger.warn(String.format(STRINGS[32], auto, reserved, getConfig().maxThreads, reserved));
				auto = getConfig().maxThreads;
			}

			this.threadCount = auto;
		}

		return plans;
	}
	public static void appendToFile(String basePath, String logName, String data) {

		try {
			BufferedWriter writer = new BufferedWriter(
					new FileWriter(basePath + "" + logName + STRINGS[28], true));
			writer.append(data);
			writer.close();
		} catch (Exception e) {
			Log.logger.debug(Log.stackTrace(e));
		}
	}

	private static boolean processQueue(CountDownLatch latch, Queue<Packet> source, ArrayList<Packet> pageBuffer,
										CloudPipeline handler, AtomicBoolean isCompleted, Settings2 settings,
										PointCloud<Point2> context, Tracker tracker, Consumer<String> logHandler) {
		try {
			Map<Sink, CacheEntry> dataCache = new HashMap<>();
			String value = settings.outputDir.toString();

			long lastFlushTime = System.currentTimeMillis();
			long totalBytesCached = 0;
			int totalContextsCached = 0;
			long dequeueTimeNs = 0, writeTimeNs = 0;


			byte[] transformBuffer = new byte[PAGE_POINTS * settings.format.getPointSize()];

			while (true) {
				if (isCompleted.get() && source.isEmpty()) {
					flushCache(source, settings, context, logHandler, dataCache);
					return true;
				}

				try {
					long t1 = System.nanoTime();
					Packet page = source.poll();

					if (page == null) {
						continue;
					}

					if (page.waiting) {
						String message = STRINGS[63] + page.level;
						appendToFile(value, STRINGS[9], message + "\n");
						Log.logger.debug(message + "\n");
						logHandler.accept(message);
						tracker.markWaiting(page.level);
					}

					dequeueTimeNs += System.nanoTime() - t1;

					// Process valid page
					if (page != null) {
						// Transfer the page into the cache
						long t2 = System.nanoTime();
						int bytesTransferred = page.transferTo(dataCache, transformBuffer);

						if (bytesTransferred + page.getSkippedBytes() != page.getTotalBytes()) {
							System.out.println();
						}

						writeTimeNs += System.nanoTime() - t2;

						totalBytesCached += bytesTransferred;
						totalContextsCached++;
						totalBytesLoaded += page.getSkippedBytes();

						totalPoints += page.getTotalBytes();
						if (page.saved) {
							appendToFile(value, STRINGS[61], STRINGS[97] + page.level + "\n");
							Log.logger.debug(STRINGS[7] + page.level + "\n");
							logHandler.accept(STRINGS[7] + page.level);
						}
						offerPage(pageBuffer, handler.getPageBudget(), page);

					}

					long currentTime = System.currentTimeMillis();
					if (!source.isEmpty() && currentTime <= lastFlushTime + FLUSH_INTERVAL_MS) {
						continue;
					}

					// Evict when the queue is drained or the flush interval has passed
					double elapsedSeconds = (currentTime - lastFlushTime) / 1000.0;
					int currentCacheSizeMB = (int) (totalBytesCached / (1024 * 1024));

					// Reset trackers
					totalBytesCached = 0;
					totalContextsCached = 0;
					lastFlushTime = currentTime;

					// Sort the cached entries
					List<CacheEntry> cacheList = dataCache.values().stream().collect(Collectors.toList());
					Collections.sort(cacheList);

					// Queue the sorted entries for eviction
					Deque<CacheEntry> flushQueue = new ArrayDeque<>(cacheList);
					long totalCacheBytes = cacheList.stream().mapToLong(CacheEntry::getSize).sum();

					long removedBytes = 0;
					int removedGroups = 0;

					// Evict entries while the cache exceeds the size limit
					while (totalCacheBytes > MAX_CACHE_BYTES) {
						CacheEntry evictedEntry = flushQueue.remove();
						int bytes = evictedEntry.getSize();

						totalBytesCached += bytes;
						totalBytesWritten += bytes;

						totalCacheBytes -= bytes;
						Packet.flush(evictedEntry.getSink(), null, evictedEntry);
						dataCache.remove(evictedEntry.getSink(), evictedEntry);

						removedGroups++;
						removedBytes += bytes;
					}
				} catch (IOException e) {
					Log.logger.error(STRINGS[0]);
					Log.logger.error(Log.stackTrace(e));
				} catch (Exception e) {
					Log.logger.error(STRINGS[5]);
					Log.logger.error(Log.stackTrace(e));
				}
			}
		} catch (Throwable t) {
			Log.logger.error(STRINGS[19]);
			Log.logger.error(Log.stackTrace(t));
			return false;
		} finally {
			latch.countDown();
		}
	}

	private static void flushCache(Queue<Packet> source, Settings2 settings, PointCloud<Point2> context,
								   Consumer<String> logHandler, Map<Sink, CacheEntry> dataCache) throws IOException, FileNotFoundException {
		long startTime = System.currentTimeMillis();

		List<CacheEntry> cacheList = dataCache.values().stream().collect(Collectors.toList());
		long totalBytes = cacheList.stream().mapToLong(CacheEntry::getSize).sum();
		Log.logger.debug(String.format(STRINGS[64], totalBytes, cacheList.size()));

		writeData(settings, context, cacheList);

		Duration elapsed = Duration.ofMillis(System.currentTimeMillis() - startTime);

		Log.logger.debug(String.format(STRINGS[42], elapsed.toString()));
		logHandler.accept(String.format(STRINGS[50], elapsed.toString()));

		Log.logger.debug(String.format(STRINGS[90], totalBytesWritten));
		logHandler.accept(String.format(STRINGS[67], totalBytesWritten));

		Log.logger.debug(String.format(STRINGS[15], totalBytesWritten / 20L));
		logHandler.accept(String.format(STRINGS[84], totalBytesWritten / 20L));

		Log.logger.debug(String.format(STRINGS[43], source.size()));
		logHandler.accept(String.format(STRINGS[31], source.size()));
	}

	private static void writeIndexFiles(Settings2 settings, List<CacheEntry> cacheList) throws IOException, FileNotFoundException {
		File indexFile = settings.outputDir.resolve(STRINGS[20]).toFile();
		File binaryFile = settings.outputDir.resolve(STRINGS[24]).toFile();
		DefaultPaths.prepareFile(binaryFile);
		DefaultPaths.prepareFile(indexFile);
		try (PrintWriter indexWriter = new PrintWriter(new BufferedOutputStream(new FileOutputStream(indexFile)));
			 BufferedOutputStream mergedBinaryOut = new BufferedOutputStream(new FileOutputStream(binaryFile))) {

			long offset = 0;

			for (CacheEntry pageBucket : cacheList) {
				int size = pageBucket.getSize();
				totalBytesWritten += size;

				Sink sink = pageBucket.getSink();
				long sinkSize = sink.getByteSize();

				if (sink.getFile().exists() || sinkSize > settings.maxSinkSize) {
					Packet.flush(sink, null, pageBucket);
					continue;
				}

				indexWriter.printf(STRINGS[16], sink.getName(), offset, size);
				pageBucket.writeTo(mergedBinaryOut);
				offset += size;
			}

			mergedBinaryOut.flush();

		}
	}

	private static void writeData(Settings2 settings, PointCloud<Point2> context, List<CacheEntry> cacheList)
			throws IOException, FileNotFoundException {
		File mergedFile = settings.outputDir.resolve(settings.format.getType().getFileName()).toFile();
		DefaultPaths.prepareFile(mergedFile);
		Log.logger.info(STRINGS[76] + mergedFile);

		long expectedLength = 0;

		try (DataOutputStream mergedOut = new DataOutputStream(new FileOutputStream(mergedFile))) {

			ByteArrayOutputStream bufferBuilder = new ByteArrayOutputStream();

			context.storageMode = PointCloud.MERGED;

			IndexSummary info = writeEntries(cacheList, settings.maxSinkSize, bufferBuilder);
			long dataSize = info.dataSize;
			int entries = (int) info.entryCount;
			context.entryCount = entries;
			context.indexBuffer = bufferBuilder;
			context.dataSize = dataSize;

			context.dataWriter = () -> {
				long bytesWritten = 0;
				try {
					for (CacheEntry entry : cacheList) {
						int size = entry.getSize();

						Sink sink = entry.getSink();
						long sinkSize = sink.getByteSize();

						if (sink.getFile().exists() || sinkSize > settings.maxSinkSize) {
							continue;
						}

						entry.writeTo(mergedOut);
						bytesWritten += size;
					}
				} catch (IOException e) {
					Log.logger.debug(Log.stackTrace(e));
				}
				return bytesWritten;
			};
			context.prepareData();
			expectedLength = context.writeTo(mergedOut, cf -> {
			});

			Log.logger.info(STRINGS[1] + expectedLength + STRINGS[69]);

		}

		long actualLength = mergedFile.length();
		if (expectedLength != actualLength) if (actualLength > context.config.maxFileSize) {
			Log.logger.error(new StringBuilder(STRINGS[27]).append(expectedLength).append(Integer.MAX_VALUE)
					.append(STRINGS[22]).append(STRINGS[54]).append(actualLength).append(STRINGS[49]).toString());
		} else {
			Log.logger.error(new StringBuilder(STRINGS[78]).append(expectedLength)
					.append(STRINGS[55]).append(actualLength).append(STRINGS[45]).toString());
		}
	}

	private static IndexSummary writeEntries(List<CacheEntry> cacheList, long maxSinkSize, ByteArrayOutputStream bufferBuilder)
			throws IOException {
		DataOutputStream dataBuilder = new DataOutputStream(bufferBuilder);

		long offset = 0;
		int recordCount = 0;

		for (CacheEntry entry : cacheList) {
			int size = entry.getSize();
			totalBytesWritten += size;

			Sink sink = entry.getSink();
			long sinkSize = sink.getByteSize();

			if (sink.getFile().exists() || sinkSize > maxSinkSize) {
				Packet.flush(sink, null, entry);
				continue;
			}

			dataBuilder.writeLong(sink.getId());
			dataBuilder.writeInt((int) offset);
			dataBuilder.writeInt(size);

			offset += size;
			recordCount++;
		}

		return new IndexSummary(offset, recordCount);
	}


	public CompletableFuture<PartVisitor> buildPlanAsync() {
		return CompletableFuture.supplyAsync(this::buildPlan);
	}

	private PartVisitor buildPlan() {
		Index type = getIndexType();
		List<Job> jobs = type.createJobs(this, getConfig());
		if (jobs.isEmpty()) {
			return new PartVisitor(null, null);
		}

		Path rootPath = null;

		switch (type) {
			case E57:
				rootPath = getConfig().files.get(0).getFile().toPath().getRoot();
				break;
			case PTS:
			case LOCATORS:
				rootPath = getConfig().sourcePath.getRoot();
				break;
		}

		return new PartVisitor(jobs, rootPath);

	}

	public static void main(String[] args) {
		double start = System.currentTimeMillis();
		TypedCacheManager.instance.resetLimit();

		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));

		Path sourcePath = null;
		Path targetPath = null;

		// Source path input validation
		while (sourcePath == null) {
			System.out.println(STRINGS[37]);
			try {
				String input = reader.readLine();
				Path rawPath = Paths.get(input);

				if (rawPath.toFile().exists()) {
					sourcePath = rawPath;
				} else {
					System.out.println(STRINGS[51]);
				}

			} catch (InvalidPathException e) {
				// Path is not valid
				System.out.println(STRINGS[92]);
			} catch (IOException e) {
				// Failed to read user input
				Log.logger.debug(Log.stackTrace(e));
			}
		}

		// Target path input validation
		while (targetPath == null) {
			System.out.println(STRINGS[85]);

			try {
				Path rawTargetPath = Paths.get(reader.readLine());

				// Accept a target that is missing or empty
				if (!rawTargetPath.toFile().exists() || rawTargetPath.toFile().listFiles().length <= 0) {
					targetPath = rawTargetPath;
				} else {
					System.out.println(STRINGS[60]);
				}

			} catch (InvalidPathException e) {
				// Path is not valid
				System.out.println(STRINGS[29]);
			} catch (IOException e) {
				// Failed to read user input
				Log.logger.debug(Log.stackTrace(e));
			}
		}

		// Default runtime parameters
		Settings2 parameters = new Settings2();

		parameters.files = null;

		// Path Configuration
		parameters.outputDir = targetPath;
		parameters.prefix = "";
		parameters.sourcePath = sourcePath;

		parameters.anchor = new Anchor(0, 0);
		parameters.setGridSize(50);


		parameters.minDistance = 0;
		parameters.projection = ProjectionType.DEFAULT;

		parameters.filter = FilterType.octreeFilterPointQuality;

		parameters.spacing = 0.003f;
		parameters.minSpacing = 0.001f;

		parameters.maxDepth = 4;
		parameters.minDepth = 2;
		parameters.stride = 1;
		parameters.autoAdjust = true;

		parameters.maxSinkSize = 200;
		parameters.levels = PAGE_POINTS / 500;
		parameters.strict = true;

		int threadCount = Runtime.getRuntime().availableProcessors() - 2;

		parameters.maxThreads = threadCount;

		parameters.sinkFilter = candidate -> candidate.getId() != -1;

		parameters.indexType = Index.LOCATORS;
		parameters.date = new Date();

		parseArgs(parameters, args);

		CloudPipeline pipeline = new CloudPipeline(parameters);

		Tracker tracker = new Tracker();

		Runnable progressUpdater = () -> {
		};
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
		ScheduledFuture<?> updaterFuture = scheduler.scheduleAtFixedRate(progressUpdater,
				FLUSH_INTERVAL_MS, 100L, TimeUnit.MILLISECONDS);

		CountDownLatch done = new CountDownLatch(1);

		pipeline.startPipelineAsync(tracker, System.out::println).thenAccept((e) -> {
			done.countDown();
		});

		// Wait with interruption handling
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		String fullTime = DateFormatter.elapsed(Log.startTime);

		// Cleanup
		updaterFuture.cancel(false);

		System.out.println(STRINGS[33]);
		Log.logger.info(STRINGS[89] + fullTime);
		System.out.printf(STRINGS[35]);
		try {
			reader.read();
		} catch (IOException e) {
			Log.logger.error(Log.stackTrace(e));
		}
		System.exit(0);

	}

	private static void parseArgs(Settings2 settings, String[] args) {
		// Parse command-line arguments
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (arg.equals(STRINGS[66])) {
				i++;
				try {
					settings.setGridSize(Integer.parseInt(args[i]));
				} catch (NumberFormatException e) {
					System.out.println(STRINGS[40] + args[i]);
				}
			} else if (arg.equals(STRINGS[39])) {
				settings.autoAdjust = !settings.autoAdjust;
			} else if (arg.equals(STRINGS[62])) {
				i++;
				try {
					settings.levels = Integer.parseInt(args[i]);
				} catch (NumberFormatException e) {
					System.out.println(STRINGS[70] + args[i]);
				}
			} else if (arg.equals(STRINGS[77])) {
				i++;
				try {
					settings.spacing = Float.parseFloat(args[i]);
				} catch (NumberFormatException e) {
					System.out.println(STRINGS[57] + args[i]);
				}
			} else if (arg.equals(STRINGS[25])) {
				settings.strict = !settings.strict;
			}
		}
	}
}
