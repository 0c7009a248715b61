package unnamed;

import annotations.NotNull;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/**
 * Exports a point cloud into an output folder and reports progress to listeners.
 */
public class PointCloudExporter {

	protected final static Path defaultInput;
	protected final static Path defaultOutput;
	protected final static long minFreeSpace = 100 * 1024 * 1024 * 4;

	protected Project project;
	protected PointCloud<Point2> source;
	protected PointCloud<Point2> target;

	protected NodeCache2 stats;
	protected DataOutputStream output;
	@Deprecated
	protected PrintWriter writer;
	long totalWork = 0;

	// assume setup with default progress listener
	Consumer<Float> progressListener = (percent)->{};
	Consumer<String> messageListener = Log.logger::debug;

	// progress stats
	private long startTime;

	public long getStartTime() {
		return startTime;
	}

	public float getProgress() {
		return target.getProgress();
	}

	private boolean running = false;

	private static final String[] strings;

	// strings are stored XOR-encoded in two blocks of length-prefixed chunks
	static {
		String[] decoded = new String[21];
		int count = 0;
		String encoded = "XAr-:$]{\u00138dy'\u000b-\u0013|,<$\\(\u0005L\\s/f\nx\\t$<\"BgFy\u0013MKm%:5\u000enZs#;)Kl\u0013t$h KRs$'5\u000ekAx+<$\u000e|[xj'4ZxFij..BlVoj\u000e_At>!/I(_x<--\u000e\u000fMKm%:5\u000ek\\p:$$Zm)F\\ij-/A}Tuj.3Km\u0013y#;*\u000e{C|)-aHgA=> $\u000emKm%:5\u0007(_x<--]\u00142\u0013m%!/Z(Pq%=%\u000e{\\h8+$\u0006mKm%:5";
		int encodedLength = encoded.length();
		char chunkLength = '\u0016';
		int position = -1;
		int key = 34;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int n = 0;
			do {
				int mask;
				switch (n % 7) {
					case 0:
						mask = 42;
						break;
					case 1:
						mask = 17;
						break;
					case 2:
						mask = 63;
						break;
					case 3:
						mask = 104;
						break;
					case 4:
						mask = 106;
						break;
					case 5:
						mask = 99;
						break;
					default:
						mask = 12;
						break;
				}
				chars[n] = (char) (chars[n] ^ (key ^ mask));
				n++;
			} while (n < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			encoded = ">,\u0011U^Ht\u0014&\u0012^V\u0001t\r71\u0017_@O=\u001c.GD]\u001b\u0007\u0002;\bZWX \t\u0011%\bEV\u0015 \n=\u0004:\u0006*u\b\u001f0\u0014E@M1\u000b\u001f&!\u0002\u0010]N \u0002<\u0013\u0010BZ \u001ai\u000eC\u0012U;\u0006i\u0006\u0010TT8\u0016,\u0015\u000e>,\u0011U^Ht\u0005;\u000eDF^:\b\u001f0\u0014E@M1\u000b\u001d& \nY\\\\t\u0016,\u0013Q[W'R(\u0015U\u0012R:R=\u000fU\u0012W;\u0015";
			encodedLength = encoded.length();
			chunkLength = '\u000e';
			position = -1;
			key = 88;
			lastBlock = true;
		}
		strings = decoded;
		defaultInput = Paths.get(System.getenv(strings[15]), strings[16], strings[13]);
		defaultOutput = Paths.get(strings[19], strings[10], strings[2]);
	}

	public boolean isRunning() {
		return running;
	}

	public PointCloudExporter(PointCloud<? extends Project> incloud, Path outPath) throws IOException {
		if(incloud.pointClass == Point2.class){
			source = (PointCloud<Point2>)incloud;
		}
		checkOutputPath(incloud.getProject(),outPath);
		target = openOutputCloud(outPath, source);
	}

	/**
	 * Exporter writing into an existing point cloud.
	 * @param cloud target cloud, opened here
	 * @param project project providing the source data
	 */
	public PointCloudExporter(PointCloud<Point2> cloud,
							  Project project) throws IOException {
		checkOutputPath(project, cloud.getPath());
		this.target = cloud;
		this.target.open();
	}

	private void checkOutputPath(@NotNull Project project, Path outPath) throws IOException {
		this.project = project;
		Folder dataFolder = project.getDataFolder();

		// assert the output folder is available
		// and has enough disk space
		long free = outPath.toAbsolutePath().getRoot().toFile().getFreeSpace();
		File outFile = outPath.toFile();
		if(!outFile.exists() && !outFile.mkdirs()){
			throw new IOException(strings[4]+outFile);
		} else if(!outFile.isDirectory()) throw new IllegalArgumentException(strings[17]);
		// little extra leeway for other files
		long bytesNeeded = dataFolder.getNodeCount()
				* dataFolder.getNodeSize();
		if(free < 1.01f * bytesNeeded + minFreeSpace) throw new IllegalArgumentException(strings[7]);
	}

	private PointCloud<Point2> openOutputCloud(Path outPath, PointCloud<Point2> source) {
		PointCloud<Point2> outCloud = new PointCloud<>(Point2.class, null, PointFormat.FORMAT_POINT_CLOUD_DEFAULT,
				outPath, source);
		outCloud.setBounds(source.getBounds());
		outCloud.setAttributes(source.getAttributes());
		// error accumulator taken from the project
		outCloud.errorAccumulator = ErrorAccumulator.of(project.getErrors(false));
		outCloud.open();
		// write format info
		outCloud.writeFormat(outCloud.getAttributes(), project.getMetadata(), TypedFlag.DEFAULT);
		return outCloud;
	}

	public static void main(String[] args) {
		// load default project or source path defined as argument
		Path sourcePath = null;
		if(args.length >= 1){
			sourcePath = Paths.get(args[0]);
		}
		if(sourcePath == null || !sourcePath.toFile().exists()){
			sourcePath = defaultInput;
		}

		// check if point cloud data is available
		PointFormat fm = PointFormat.FORMAT_POINT_CLOUD_DEFAULT;
		File[] fInputAll = { sourcePath.resolve(fm.getDirectoryName()).toFile() };
		if(fInputAll.length == 0) return;
		Log.logger.info(sourcePath+strings[9]);

		// prepare output location
		Path outPath = null;
		if(args.length >= 2){
			outPath = Paths.get(args[1]);
		}
		if(outPath == null || !outPath.toFile().exists()){
			outPath = defaultOutput;
		}
		Log.logger.info(strings[12]+outPath);
		if(!DefaultPaths.checkPath(outPath, true)) return;

		ProgressSink bufferedLog = new ProgressSink();
		PointCloudExporter lazExportObject = null;
		try {
			PointCloud sourceCloud = new PointCloud<>(Point2.class, sourcePath);
			sourceCloud.load();
			lazExportObject = new PointCloudExporter(sourceCloud, outPath);
			lazExportObject.runWithListeners(bufferedLog, System.out::println);
		} catch (IOException ex){
			Log.logger.error(Log.describe(ex));
		}
	}

	/**
	 * Runs the export without external listeners.
	 * @return always true
	 */
	public boolean run(){
		return runWithListeners(null, null);
	}

	/**
	 * Runs the export.
	 * @param progressListener optional external listener to display the estimated progress of the current run
	 * @param messageListener optional external listener of log messages
	 * @return always true
	 */
	public boolean runWithListeners(Consumer<Float> progressListener,
									Consumer<String> messageListener){
		setListeners(progressListener, messageListener);
		traverseDepthFirst();
		project.update();
		return true;
	}

	private void setListeners(Consumer<Float> progressListener, Consumer<String> messageListener){
		Folder f = project.getDataFolder();
		totalWork = f.getNodeCount() *
				target.getLayout(f.getFormat()).getPointCount();
		this.progressListener = progressListener != null
				? progressListener : (percent) -> {};
		this.messageListener = messageListener != null
				? messageListener : System.out::println;
		startTime = System.currentTimeMillis();
		running = true;
	}

	private boolean writeCloud(){
		File outFile = target.getPath().resolve(strings[14]).toFile();
		try {
			target.write(new FileOutputStream(outFile), progressListener);
		} catch (IOException ex){
			Log.logger.error(Log.describe(ex));
			return false;
		}
		try (ProgressTask progressMonitor = new ProgressTask(this)){
			// prints the progress once a second while running
			Thread consoleScreenUpdate = new Thread(()-> {
				boolean stillGoing = true;
				while(stillGoing){
					stillGoing = isRunning();
					target.setProgress(progressMonitor.getProgress());
					System.out.println(String.format(strings[0] + design.formatElapsed(startTime), getProgress()));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.logger.debug(Log.describe(e));
					}
				}
			});
			consoleScreenUpdate.start();
			// process the project data folder level by level
			project.getDataFolder().traverse(TraversalOrder.LEVEL_BY_LEVEL, progressMonitor);
			running = false;
			target.setProgress(progressMonitor.getProgress());
			String elapsed = design.formatElapsed(startTime);
			// always show runtimes in the console
			System.out.println(strings[6]);
			Log.logger.info(strings[3] + elapsed);
			System.out.println(strings[20]);
			System.out.println(strings[1]);
			project.getDataFolder().traverse(TraversalOrder.LEVEL_BY_LEVEL, progressMonitor);
		} catch (IOException ex){
			Log.logger.error(Log.describe(ex));
		}
		return true;
	}

	private boolean traverseDepthFirst() {
		try (PointVisitor progressMonitor = new PointVisitor(this)){
			target.reset();
			Project treeDataSource = this.target.usesProject()
					? this.project
					: target.getProject();
			// traverse the source data depth-first
			treeDataSource.getDataFolder().traverse(TraversalOrder.DEPTH_FIRST, progressMonitor);
			if(!target.hasLevels()) return false;

			// then visit each level in turn
			target.levelCount = target.currentLevel;
			messageListener.accept(strings[11]+target.levelCount+strings[8]);
			for(short level = 0; level < target.levelCount; level ++){
				messageListener.accept(strings[5]+(level+1)+""+target.levelCount);
				target.currentLevel = level;
				progressMonitor.visitLevel(level);
				target.setProgress((level + 1.0f) / target.levelCount * 100.0f);
			}
			target.flush();
			target.finish();
			messageListener.accept(strings[18]);
		} catch (Exception ex){
			Log.logger.error(Log.describe(ex));
			return true;
		} finally {
			running = false;
		}
		return true;
	}

}
