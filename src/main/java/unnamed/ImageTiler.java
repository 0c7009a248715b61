package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.Layout;
import geometry.Matrix4;
import geometry.Translation;

import app.image.FailureCause;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Date;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.io.FilenameUtils;

public class ImageTiler
{
	private static int overlap = 0;
	public int columns = -1;
	public boolean blendEdges = true;
	public boolean debugOutput = false;
	public int maxDimension = 4096;
	private String suffix;
	@Nullable2
	private TilingTask task;
	private static int maxTileSize = 1024;
	private static int baseTileWidth = 128;
	private static int filterRadius = 0;
	private int invocations = 0;
	float progress;
	Book book;
	@NotNull
	private Path rootDir;
	@NotNull
	private File sourceFile;
	private int number;
	@NotNull
	private String name;
	public ItemInfo info;
	private String tilePrefix;
	public String creator = "";
	public String notes = "";
	public int quality = 0;
	public String label = "";
	public Date timestamp = new Date();
	private int brightness = 0;
	private int levelStep = 1;
	private int maxLevel = 255;
	public int splitThreshold = 35000;
	private double bias = -1.25;
	private Layout origin = new Layout(0.0D, 0.0D, 0.0D);
	private Translation axisX = new Translation(1.0D, 0.0D, 0.0D);
	private Translation axisY = new Translation(0.0D, 1.0D, 0.0D);
	private Translation axisZ = new Translation(0.0D, 0.0D, 1.0D);
	public int minWidth = 5000;
	@NotNull
	private ListEntry progressReporter = NullProgressReporter.INSTANCE;
	private static Session[] sessions;
	private static final String[] strings;

	static
	{
		String[] decoded = new String[50];
		int count = 0;
		String data = "jgNTd6fN\u0005{\\fl@\u0011ygDR}:\u007f\tbSM`+mG/\u0001\u0012czHJ}1o\taIA47iEcDW\u0005]|MAg\u0004ePgp\u0018}}D\u0004v0gB5IEg\u007ffF5EKw*eL{U\u001fjzTHp\u007ffFa\u0001H{>l\taIA4,xE|U\u0004}2iNp\u0001\u0005vaHHq\u0005]|MAp\u000fygDR}:\u007f\tgDW}%mM\u0018jtOJ{+([p@@4+`L5RMn:(Fs\u0001\r~gHP}1o\taHHq,\u0007{p@@}1o\u0004\u0007\u007fQC\u0013mpCQs\u007faDtFA4,i_pE\u001e4\u000ekyDJp6fN5D@s:{\u0004mzOA\u0015mg@S}1o\taIA43mOa\u0001Lu3n\u0004ePgp\u0006}|MMz8\u000fdpLKf&([pMAu,mM\u0012`x@Cq\u000baEpS\u0004w>dEf\u001b\u0004\bjgNTd6fN\n`x@Cq\u000baEpS";
		int length = data.length();
		char chunkLength = '\u0008';
		int position = -1;
		setSessions(new Session[3]);
		int key = 55;
		boolean secondBlock = false;
		// the data holds length-prefixed chunks; each character is masked with the block key and a rotating table
		while (true)
		{
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int n = 0; n < chars.length; n++)
			{
				int mask;
				switch (n % 7)
				{
				case 0:
					mask = 30;
					break;
				case 1:
					mask = 34;
					break;
				case 2:
					mask = 22;
					break;
				case 3:
					mask = 19;
					break;
				case 4:
					mask = 35;
					break;
				case 5:
					mask = 104;
					break;
				default:
					mask = 63;
					break;
				}
				chars[n] = (char)(chars[n] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < length)
			{
				chunkLength = data.charAt(position);
			}
			else if (!secondBlock)
			{
				data = "0)\u0006\u001e3\u007f!G/\u0007\u000fzu#\u0005.\bJ3|'\u0000>\r5>\u000e\u000e3\u007f!G2\u0002\u000b=t\r.6\u000e\r?14\u0002(\u0006\u0010?u\b!2\u0001\u0003)y#\u0003\u0019$4\u001a\u0006>1(\b/O\u00065p\"G/\u0007\u000fzx+\u0006<\nJ\u00055\u0012(\"\u000e\b5>\u001c\u0003 x(\u0000\u0004I1\u001f\r\u001c$4\u001a\u0006>1(\b/O\u00065p\"G/\u0007\u000fz}#\u0001/O\u0002;} \u0016+4\u000e\u000e3\u007f!G/\u0007\u000fzc/\u00003\u001bJ2p*\u0001\r/:\u0003\u001c?bf\r4\u0006\u0004?u\u0013#>\r\u001f=1/\n:\b\u000fzc#\u00142\u0015\u000f>\u00130)\u0006\u001e3\u007f!G/\u0007\u000fza4\u0002-\u0006\u000f-\r32\u0003\u000fz4\"G4\tJ\u007fu\u00077)\n\u001c3t1\u000532\u0003\u000fz\u001d$4\u001a\u0006>1(\b/O\u00065p\"G/\u0007\u000fzc/\u00003\u001bJ2p*\u0001\u00145>\u001c\u0003 x(\u0000{\u001b\u0002?16\u0015>\u0019\u0003?f\u00068/\u0007\u001f7s!5>\u001c\u0003 x(\u0000{\u001b\u0002?1/\n:\b\u000fze)G,\u0007\u00056tf\u00132\u0003\u000f)\u000b\u0017)\u0000\t?b5\u0002?-\u0013\u001e*>\u0002\u0005(hf\u0015>\u0003\u000f;b#\u0003{\u000e\f.t4G)\n\u00193k/\t<\u000e.6\u000e\r?1*\b:\u000b\u000f>+f\u0016#)\u000e\u001d3\u007f!G/\u0007\u000fzc/\u00003\u001bJ2p*\u0001\u0015+4\u000e\u000e3\u007f!G/\u0007\u000fz}#\u0001/O\u0002;} ";
				length = data.length();
				chunkLength = '\u0017';
				position = -1;
				key = 121;
				secondBlock = true;
			}
			else
			{
				break;
			}
		}
		strings = decoded;
	}

	public Layout getOrigin()
	{
		return this.origin;
	}

	public void setOrigin(Layout origin)
	{
		this.origin = origin;
	}

	private double getBias()
	{
		return this.bias;
	}

	public Path getTileDirectory()
	{
		return this.rootDir.resolve(getName());
	}

	public Path getOutputPath()
	{
		return getTileDirectory().resolve(Book.NAMING.fileName(getName(), true));
	}

	protected ImageTiler()
	{
		this.suffix = strings[43];
	}

	public ImageTiler(int num, @NotNull String name, @NotNull ItemInfo info, @NotNull File source, @NotNull Path rootDir)
	{
		this.suffix = strings[8];
		Session[] arrayOfSession = getSessions();
		this.number = num;
		this.name = Objects.requireNonNull(name);
		this.sourceFile = Objects.requireNonNull(source);
		this.rootDir = Objects.requireNonNull(rootDir);
		this.info = Objects.requireNonNull(info);
		if (Session.current() != null)
			setSessions(new Session[5]);
	}

	public ImageTiler(@NotNull Book book, @Nullable2 ListEntry progressReporter)
	{
		this(book.getNumber(), book.getName(), book.getInfo(), book.getSourcePath().toFile(), book.getPath().getParent());
		this.book = book;
		this.label = Book.labelOf(book);
		this.blendEdges = true;
		this.debugOutput = false;
		this.maxDimension = 4096;
		this.minWidth = this.maxDimension;
		if (progressReporter != null)
			this.progressReporter = progressReporter;
		setOrigin(book.getOrigin());
	}

	public ImageTiler(@NotNull TilingTask task, @NotNull Path rootDir)
	{
		this.suffix = strings[8];
		Session[] arrayOfSession = getSessions();
		this.task = Objects.requireNonNull(task);
		this.number = task.getNumber();
		this.name = task.getName();
		this.rootDir = Objects.requireNonNull(rootDir);
		this.info = task.getInfo();
		this.tilePrefix = "";
		this.sourceFile = this.task.getFile();
		if (arrayOfSession == null)
			Session.start(new String[5]);
	}

	public String getBaseName()
	{
		return FilenameUtils.getBaseName(this.sourceFile.getName());
	}

	public String getName()
	{
		return this.name;
	}

	@Nullable2
	protected Dimension readImageSize()
	{
		return ImageWriter.readSize(this.sourceFile);
	}

	final void updateProgress(BackgroundTask worker, boolean blend, float progress, float range, String status)
	{
		Session[] arrayOfSession = getSessions();
		if (worker == null)
			return;
		int before = worker.getProgress();
		float target = before;
		if (blend)
		{
			target = progress + range;
			if (arrayOfSession == null)
				target += range;
		}
		else
			target += range;
		if (before != (int)target)
		{
			int after = (int)target;
			worker.setProgress(after);
			if (this.task != null)
			{
				this.task.setProgress(after);
				if (status != null)
					this.task.setStatus(status);
			}
		}
	}

	public BufferedImage loadImage(BackgroundTask worker, float progress, Rectangle region, boolean silent)
	{
		Session[] arrayOfSession = getSessions();
		BufferedImage image = null;
		int baseProgress = 0;
		if (worker != null)
			baseProgress = worker.getProgress();
		this.progress = baseProgress;
		try (FileInputStream in = new FileInputStream(this.sourceFile))
		{
			ImageReader reader = ImageIO.getImageReadersBySuffix(FilenameUtils.getExtension(this.sourceFile.toString()).toUpperCase()).next();
			reader.setInput(ImageIO.createImageInputStream(in), false);
			reader.addIIOReadProgressListener(new ImageProgressListener(this, progress, worker, silent, reader));
			if (region == null)
			{
				image = reader.read(0);
			}
			else
			{
				ImageReadParam param = reader.getDefaultReadParam();
				param.setSourceRegion(region);
				try
				{
					image = reader.read(0, param);
				}
				catch (Exception e)
				{
					Log.logger.debug(Log.stackTrace(e));
				}
			}
			reader.removeAllIIOReadProgressListeners();
			if (reader.getInput() != null)
			{
				if (reader.getInput() instanceof ImageInputStream)
					((ImageInputStream)reader.getInput()).close();
			}
			reader.dispose();
			return image;
		}
		catch (Exception e)
		{
			Log.logger.error(Log.stackTrace(e));
			return null;
		}
	}

	public static SizedItem[] defaultSizes()
	{
		return new SizedItem[] { new SizedItem(0.0F, 1.0F), new SizedItem(1.0F, 14.0F), new SizedItem(14.0F, 20.0F), new SizedItem(20.0F, 30.0F),
				new SizedItem(30.0F, 70.0F, 50), new SizedItem(70.0F, 85.0F), new SizedItem(85.0F, 100.0F) };
	}

	public boolean process(@NotNull BackgroundTask worker)
	{
		Session[] arrayOfSession = getSessions();

		ColorMap parentTracker = worker.getTracker();
		ColorMap tracker = null;

		if (parentTracker != null)
		{
			SizedItem task = parentTracker.getCurrent();
			if (task != null)
			{
				SizedItem tc = task.getLayout().getDelegate();
				if (tc == null)
					tc = task;
				tracker = new ColorMap(tc, defaultSizes());
			}
		}

		float readProgress = 0.14F;
		float cropProgress = 0.05F;
		float renderProgress = 0.1F;

		float pipelineProgress = 0.69F;
		int baseProgress = 0;
		if (worker != null)
			baseProgress = worker.getProgress();
		float progress = baseProgress;
		float range = 100.0F - baseProgress;
		updateProgress(worker, false, 0.0F, range * 0.01F, strings[26]);
		if (tracker != null)
			tracker.report(new Expression2(strings[13]));

		BufferedImage image = null;
		Dimension size = readImageSize();
		DocumentHandle doc = null;
		if (this.book != null)
		{
			doc = this.book.getDocument();
			if (doc == null)
			{
				this.progressReporter.warn(strings[6]);
				return false;
			}
			doc.setSize(size);
		}
		if (size == null)
		{
			String str = new StringBuilder(strings[11]).append(this.sourceFile).toString();
			this.progressReporter.warn(str);
			updateProgress(worker, false, 0.0F, -1.0F, str);
			return false;
		}
		if (size.width >= this.splitThreshold)
			image = loadSplitImage(worker, readProgress, size, image);
		else
			image = loadFullImage(worker, readProgress, image);
		if (image == null)
			return false;
		if (tracker != null)
			tracker.report(new Expression2(strings[31]));

		Path tileDir = getTileDirectory();
		Config6.createDirectories(tileDir);

		Path tilesDir = tileDir.resolve(strings[4]);
		Config6.createDirectories(tilesDir);

		int pageCols = size.width;
		int pageRows = size.height;
		Dimension pageSize = new Dimension(size);

		if (this.debugOutput)
		{
			Path test = tilesDir.resolve(this.name);
			Log.logger.debug(strings[25]);

			BufferedImage out = ImageWriter.resize(image, this.maxDimension, this.maxDimension / 2);
			Log.logger.debug(strings[36]);
			boolean success = ImageWriter.save(out, new StringBuilder(String.valueOf(test.toString())).append(this.suffix).append(this.task
					.getOutputFormat().getExtension()).toString(), ImageFormat.JPG);

			Log.logger.debug(new StringBuilder(strings[15]).append(success).toString());
		}
		updateProgress(worker, false, 0.0F, range * cropProgress, strings[23]);
		if (tracker != null)
			tracker.report(new Expression2(strings[0]));
		int tileStride = maxTileSize - 2 * overlap;
		int rawRows = Math.max(1, pageRows / tileStride);
		this.columns = (2 * rawRows);
		int targetCols = tileStride * this.columns;
		int targetRows = targetCols / 2;
		if (targetCols != pageCols)
		{
			this.progressReporter.info(strings[44]);
			image = ImageWriter.resize(image, targetCols, targetRows);
			Log.logger.debug(strings[27]);
			GcHelper.collect(true);
			Runtime runtime = Runtime.getRuntime();
			runtime.freeMemory();
			runtime.gc();
			Log.logger.debug(strings[46]);
			GcHelper.collect(true);
			pageCols = targetCols;
			pageRows = targetRows;
			pageSize.setSize(pageCols, pageRows);
		}
		updateProgress(worker, false, 0.0F, range * renderProgress, strings[16]);
		if (tracker != null)
			tracker.report(new Expression2(strings[20]));
		if (this.blendEdges)
		{
			BufferedImage leftEdge = null;
			if (overlap != 0)
				leftEdge = ImageWriter.crop(image, 0, 0, overlap, pageRows);
			BufferedImage rightEdge = null;
			if (overlap != 0)
				rightEdge = ImageWriter.crop(image, pageCols - 1 - overlap, 0, overlap, pageRows);
			if (leftEdge != null)
				leftEdge = ImageWriter.copy(leftEdge);
			if (rightEdge != null)
				rightEdge = ImageWriter.copy(rightEdge);
			Log.logger.debug(strings[12]);
			int baseProgress2 = 0;
			if (worker != null)
				baseProgress2 = worker.getProgress();
			this.progress = baseProgress2;
			range = 100 - baseProgress2;
			int totalTiles = this.columns * rawRows;
			int tilesDone = 0;

			ProgressTracker tt = null;
			if (tracker != null)
			{
				SizedItem oo = tracker.getCurrent();
				tt = oo.getLayout();
				oo.getLayout().trySetTotal(totalTiles);
			}

			for (tilesDone = 0; tilesDone < totalTiles; tilesDone++)
			{
				writeTile(image, overlap, this.columns, rawRows, tilesDone, tilesDir, this.tilePrefix, strings[14], getName(), leftEdge, rightEdge);

				float prog = tilesDone * 100 / totalTiles * pipelineProgress;
				updateProgress(worker, true, this.progress, prog, new StringBuilder(strings[40]).append(tilesDone).append("").toString());
				if (tt != null)
				{
					tt.increment(new Expression2(String.format(strings[38], tilesDone + 1, totalTiles)));
				}
			}
		}
		updateProgress(worker, false, 0.0F, range * 0.1F, strings[37]);
		if (tracker != null)
			tracker.report(new Expression2(strings[39]));

		int finalThumbCols = baseTileWidth * this.columns;
		if (size.width <= this.minWidth)
			finalThumbCols = size.width;
		if (finalThumbCols < this.minWidth)
			finalThumbCols = this.minWidth;
		int finalThumbRows = finalThumbCols / 2;

		GcHelper.collect(true);
		this.progressReporter.info(strings[42]);
		BufferedImage finalImage = ImageWriter.resize(image, finalThumbCols, finalThumbRows);
		this.progressReporter.info(strings[10]);
		GcHelper.collect(true);
		Runtime runtime = Runtime.getRuntime();
		runtime.freeMemory();
		runtime.gc();

		Log.logger.debug(strings[21]);
		GcHelper.collect(true);

		finalImage = ImageWriter.resizeFiltered(finalImage, finalThumbCols, finalThumbRows, filterRadius);
		File target = tilesDir.resolve(Extension.of(this.sourceFile).apply(DocumentHandle.fileName(CacheSlot.PREVIEW, this.name, true), true)).toFile();
		boolean ok = false;

		ok = ImageWriter.write(finalImage, target, ImageFormat.forFile(target));
		this.progressReporter.info(new StringBuilder(strings[2]).append(ok).toString());
		int output = 0;

		String prefix = "";

		Matrix4 matrix = MatrixOps.compose(this.axisX, this.axisY, this.axisZ, this.origin);

		if (this.book != null)
		{
			this.book.setDisplayMode(DisplayMode2.UHD);
			this.book.setTransform(matrix);
			doc.setSourceSize(size);
			doc.setSize(pageSize);
			doc.setColumns(this.columns);
			doc.setOverlap(overlap);
			doc.setBias(this.bias);
			doc.setOutput(output);
			this.book.setProcessed(true);
			doc.setMode(strings[9]);
			this.book.setBrightness(this.brightness);
			this.book.setLevelStep(this.levelStep);
			this.book.setMaxLevel(this.maxLevel);
			this.book.setNotes(this.notes);
			this.book.setCreator(new Browser(this.creator, Path.class));
			this.book.setTimestamp(this.timestamp);

			this.book.setBaseName(getBaseName());
			this.book.getProperties().set(strings[45], (Object)strings[24]);
			this.book.setDirty(false);
		}
		if (this.book == null || arrayOfSession == null)
		{
			Matrix4 inv = CoordinateConverter.invert(matrix);
			Exporter2.export(this.number, DisplayMode2.UHD, tileDir.resolve(Book.NAMING.fileName(getName(), false)), getName(), inv, size, pageSize, this.columns, overlap, this.bias, output, true, prefix, strings[32], this.brightness, this.levelStep, this.maxLevel, this.notes, this.creator, this.quality, this.label, this.timestamp, null, this.info, getBaseName(), FailureCause.UNDEFINED, null);
		}
		image = null;

		updateProgress(worker, true, this.progress, 100.0F, strings[17]);
		if (tracker != null)
			tracker.report(new Expression2(strings[28]));
		return true;
	}

	public BufferedImage loadFullImage(BackgroundTask worker, float progress, BufferedImage image)
	{
		try
		{
			image = loadImage(worker, progress, null, false);
			if (image != null)
			{
				this.progressReporter.info(new StringBuilder(strings[47]).append(getBaseName()).toString());
				return image;
			}
		}
		catch (Exception e)
		{
			Log.logger.error(Log.stackTrace(e));
		}
		this.progressReporter.warn(new StringBuilder(strings[29]).append(getBaseName()).toString());
		return null;
	}

	@Deprecated
	public BufferedImage loadSplitImage(BackgroundTask worker, float basePercent, Dimension imageSize, BufferedImage image)
	{
		try
		{
			int columns = imageSize.width;
			int rows = imageSize.height;
			int midColumn = (int)(0.5D * columns);
			Rectangle gauche = new Rectangle(0, 0, midColumn, rows);
			Log.logger.info(strings[49]);
			image = loadImage(worker, basePercent, gauche, false);
			if (image == null)
			{
				this.progressReporter.warn(strings[33]);
				return null;
			}
			GcHelper.collect(true);
			Rectangle droite = new Rectangle(midColumn, 0, columns - midColumn, rows);
			Log.logger.debug(strings[34]);
			BufferedImage rightImage = loadImage(worker, basePercent, droite, false);
			if (rightImage == null)
			{
				this.progressReporter.warn(strings[41]);
				return null;
			}
			GcHelper.collect(true);
			Log.logger.debug(strings[3]);
			BufferedImage out = new BufferedImage(columns, rows, 1);
			GcHelper.collect(true);
			Graphics2D combined = out.createGraphics();
			combined.setComposite(AlphaComposite.getInstance(2, 1.0F));
			combined.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			Log.logger.debug(strings[18]);
			combined.drawImage(image, 0, 0, midColumn, rows, null);
			GcHelper.collect(true);
			Log.logger.debug(strings[48]);
			combined.drawImage(rightImage, midColumn, 0, columns - midColumn, rows, null);
			GcHelper.collect(true);
			combined.dispose();
			Log.logger.debug(strings[35]);
			GcHelper.collect(true);
			image = null;
			rightImage = null;
			Runtime runtime = Runtime.getRuntime();
			runtime.freeMemory();
			runtime.gc();
			Log.logger.debug(strings[21]);
			GcHelper.collect(true);
			return out;
		}
		catch (Exception e)
		{
			this.progressReporter.warn(new StringBuilder(strings[7]).append(getBaseName()).toString());
		}
		return null;
	}

	public void writeTile(BufferedImage source, int numPixels, int columnTiles, int rowTiles, int tileNum, Path baseDir, String tilePrefix, String suffix, String subDir, BufferedImage leftTile, BufferedImage rightTile)
	{
		int imgType = source.getType();
		int tileSize = source.getWidth() / columnTiles;

		int inRow = tileNum / columnTiles;
		int inCol = tileNum - columnTiles * inRow;

		int x = tileSize * (columnTiles - 1 - inCol);
		int y = tileSize * (rowTiles - 1 - inRow);
		int w = tileSize + 2 * numPixels;

		boolean wrap = false;
		boolean lastColumn = false;
		String wrapText = "";
		boolean readIn = numPixels != 0;
		BufferedImage wrapFrom = null;
		Rectangle region;
		if (readIn)
		{
			if (inCol == columnTiles - 1)
			{
				wrap = true;
				wrapText = strings[5];
				if (inRow == rowTiles - 1)
				{
					region = new Rectangle(x, y, w - numPixels, w);
				}
				else if (inRow == 0)
				{
					lastColumn = true;
					region = new Rectangle(x, y - numPixels, w - numPixels, w - numPixels);
				}
				else
				{
					region = new Rectangle(x, y - numPixels, w - numPixels, w);
				}
			}
			else if (inCol == 0)
			{
				wrap = true;
				wrapText = strings[1];
				if (inRow == rowTiles - 1)
				{
					region = new Rectangle(x - numPixels, y, w - numPixels, w);
				}
				else if (inRow == 0)
				{
					lastColumn = true;
					region = new Rectangle(x - numPixels, y - numPixels, w - numPixels, w - numPixels);
				}
				else
				{
					region = new Rectangle(x - numPixels, y - numPixels, w - numPixels, w);
				}
			}
			else
			{
				if (inRow == rowTiles - 1)
				{
					region = new Rectangle(x - numPixels, y, w, w);
				}
				else
				{
					if (inRow == 0)
					{
						lastColumn = true;
						region = new Rectangle(x - numPixels, y - numPixels, w, w - numPixels);
					}
					else
					{
						region = new Rectangle(x - numPixels, y - numPixels, w, w);
					}
				}
			}
		}
		else
		{
			region = new Rectangle(x, y, w, w);
		}
		BufferedImage out = ImageWriter.crop(source, region.x, region.y, region.width, region.height);

		out = ImageWriter.copy(out);
		wrapFrom = null;
		if ((wrap) || (lastColumn))
		{
			Object rasterData = ImageWriter.getPixels(out);
			BufferedImage merge = new BufferedImage(w, w, imgType);
			int offX = 0;
			if (wrapText.equals(strings[19]))
				offX = numPixels;
			merge.getRaster().setDataElements(offX, 0, out.getWidth(), out.getHeight(), rasterData);

			int h = w;
			int pen = 0;
			int startY = y - numPixels;
			if (inRow == rowTiles - 1)
				startY = y;
			if (inRow == 0)
			{
				h = w - numPixels;
			}
			String str = wrapText;
			switch (str.hashCode())
			{
			case 2332679:
				if (!str.equals(strings[19]))
					break;
				wrapFrom = ImageWriter.crop(rightTile, 0, startY, numPixels, h);
				pen = 0;
				break;
			case 77974012:
				if (!str.equals(strings[30]))
					break;
				wrapFrom = ImageWriter.crop(leftTile, 0, startY, numPixels, h);
				pen = w - numPixels;
			}
			if (wrapFrom != null)
			{
				Object d2 = ImageWriter.getPixels(wrapFrom);
				merge.getRaster().setDataElements(pen, 0, numPixels, h, d2);
			}
			out = merge;
			wrapFrom = null;
		}
		File targetFile = DocumentHandle.tilePath(inRow, inCol, baseDir, tilePrefix, suffix, subDir, CacheSlot.TILE).toFile();
		ImageWriter.write(out, targetFile, ImageFormat.JPG);
	}

	public void recordCall()
	{
		this.invocations += 1;
		Log.logger.info(new StringBuilder(strings[22]).append(this.invocations).toString());
	}

	public static void setSessions(Session[] value)
	{
		sessions = value;
	}

	public static Session[] getSessions()
	{
		return sessions;
	}
}
