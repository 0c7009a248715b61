package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import app.RenderMode;
import app.image.TypedCacheManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.jogamp.vecmath.Tuple3d;

public class ImageRegion extends RegionBase
{
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	private static final ImageFormat format;

	private CoordinateFrame frame = null;
	private CoordinateFrame sourceFrame = null;
	public List<Point3d> corners = null;
	public CoordinateFrame placement = null;
	public List<Point3d> altCorners = null;
	public CoordinateFrame altPlacement = null;
	public double scaleX = 0.0, scaleY = 0.0;
	public double margin = 0.0;
	private double widthRatio = 0.0;
	private double heightRatio = 0.0;
	private double widthFactor = 0.0;
	private double heightFactor = 0.0;
	public boolean locked = false, flipped = false;
	public int count = 0;
	public boolean saved = false, dirty = false;
	public double targetSize = 0.0;
	public int pageCount = 0, level = 0, order = 0;
	public double tolerance = 0.05;
	public Path baseDir = null;
	public String baseName = null;
	public double threshold = 0.005, stepSize = 1d / 10d;
	public Grid grid = null;
	public double extentX = 0.0, extentY = 0.0;
	public String previewName = null, imageName = null;
	public boolean processed = false;
	public double offsetX = 0.0, offsetY = 0.0;
	public ObjectProperties metadata = new ObjectProperties();
	public double minSize;
	public RenderMode renderMode = RenderMode.STANDARD;
	public int strategy = 1;
	public double acceptance = Config3.cosLimitA, padding = Config3.minLength;
	public int divisions = Config3.bufferSize;
	public boolean keepPreview = Config3.useCompression;
	public boolean enabled = false;
	public boolean relaxed = Config3.enableTicks;
	public int iterations = Config3.markerStepA;
	public double zoom = Config3.marginLeft;
	public int samples = Config3.gridCountX;
	public boolean verbose = Config3.defaultVerbose;
	/** Width over height that the picture keeps; 0 leaves it free. */
	public double aspect = 0.0;

	public void initialize(CoordinateFrame g, AccessRight gj)
	{
		frame = new CoordinateFrame(g);
		this.setPosition(new Point3d(frame.getCenter()), gj);
	}

	public void setSourceFrame(CoordinateFrame v)
	{
		sourceFrame = v;
	}

	public Basis getSourceSize()
	{
		return new Basis(sourceFrame.getAxes());
	}

	public double getWidth()
	{
		return Math.max(widthRatio * scaleX, this.minSize);
	}

	public double getHeight()
	{
		return Math.max(heightRatio * scaleY, this.minSize);
	}

	public double getFactoredWidth()
	{
		return widthFactor * scaleX;
	}

	public double getFactoredHeight()
	{
		return heightFactor * scaleY;
	}

	public double getClampedWidth()
	{
		return Math.min(2.0 * scaleX, this.getWidth());
	}

	public double getClampedHeight()
	{
		return Math.min(2.0 * scaleY, this.getHeight());
	}

	public int toPixelX(int i)
	{
		return (int) (0.5 * this.getFactoredWidth() * i / this.getClampedWidth());
	}

	public int toPixelY(int i)
	{
		return (int) (0.5 * this.getFactoredHeight() * i / this.getClampedHeight());
	}

	public double getWidthFactor()
	{
		return widthFactor;
	}

	public double getHeightFactor()
	{
		return heightFactor;
	}

	public void setWidthRatio(double d)
	{
		widthRatio = d;
	}

	public void setHeightRatio(double d)
	{
		heightRatio = d;
	}

	public void setWidthFactor(double d)
	{
		widthFactor = d;
	}

	public void setHeightFactor(double d)
	{
		heightFactor = d;
	}

	public void setScaleX(double d)
	{
		scaleX = d;
	}

	public void setScaleY(double d)
	{
		scaleY = d;
	}

	public void setOffsetX(double d)
	{
		offsetX = d;
	}

	public void setOffsetY(double d)
	{
		offsetY = d;
	}

	public BufferedImage loadImage()
	{
		if (baseDir == null || imageName == null) return null;
		Path path = baseDir.resolve(imageName);
		if (path == null) return null;
		BufferedImage result = null;
		try {
			result = ImageIO.read(path.toFile());
		} catch (IOException e) {
			Log.logger.error(strings[4] + String.valueOf(path.toString()));
		}
		return result;
	}

	public double computeThreshold(double d)
	{
		double result = threshold;

		String[] guard = BaseModel.getStrings();
		double area = this.getWidth() * this.getHeight();
		if (area > d)
		{
			int factor;
			if (area < 4.0 * d && guard == null)
			{
				factor = 2;
			} else if (area < 8.0 * d && guard == null)
			{
				factor = 3;
			} else if (area < 12.0 * d)
			{
				factor = (guard != null) ? 5 : 4;
			} else
			{
				factor = 5;
			}
			result = result * factor;
		}
		return result;
	}

	public void copyFrom(ImageRegion other)
	{
		this.widthRatio = other.widthRatio;
		this.heightRatio = other.heightRatio;
		this.widthFactor = other.widthFactor;
		this.heightFactor = other.heightFactor;
		this.locked = other.locked;
		this.flipped = other.flipped;
		this.count = other.count;
		this.targetSize = other.targetSize;
		this.level = other.level;
		this.order = other.order;
		this.tolerance = other.tolerance;
		this.hasOutput = other.hasOutput;
		this.outputDir = other.outputDir;
		this.baseDir = other.baseDir;
		this.baseName = other.baseName;
		this.threshold = other.threshold;
		this.stepSize = other.stepSize;
		this.extentX = other.extentX;
		this.extentY = other.extentY;
		this.previewName = other.previewName;
		this.imageName = other.imageName;
		this.processed = other.processed;
		this.offsetX = other.offsetX;
		this.offsetY = other.offsetY;
		this.minSize = other.minSize;
		this.renderMode = other.renderMode;
		this.strategy = other.strategy;
		this.acceptance = other.acceptance;
		this.padding = other.padding;
		this.divisions = other.divisions;
		this.keepPreview = other.keepPreview;
		this.enabled = other.enabled;
		this.relaxed = other.relaxed;
		this.iterations = other.iterations;
		this.zoom = other.zoom;
		this.samples = other.samples;
		this.origin = other.origin;
	}

	public ImageRegion[] generateChildren(boolean doExport, int idx, Map<Context2, Context2> exportMap, int margin, double depthFactor, double defaultDepth, boolean relaxed, boolean includeAlt, String suffix, int id, double t1, boolean bypass, double t2, boolean[] mask)
	{
		String[] guard = BaseModel.getStrings();
		boolean invalid = this.getSource() == null;

		invalid |= (count == 0);
		invalid |= (targetSize == 0.0);
		invalid |= (sourceFrame == null);
		saved = false;
		if (invalid) return null;
		if (baseDir != null && baseName != null) Config6.ensureDirectory(baseDir.resolve(baseName).getParent());
		if (hasOutput) Config6.clearDirectory(outputDir);
		ImageRegion[] children = this.findCandidates(margin, depthFactor, defaultDepth, relaxed, mask, includeAlt, id);

		int[] numbering = { 1, 2 };
		for (int i = 0; i < 2; i++) {
			ImageRegion child = children[i];
			if (child != null || guard != null) {
				String appendix = "";
				if (relaxed) {
					appendix += String.valueOf(numbering[i]);
					if (guard != null) {
						appendix = (suffix != null) ? suffix : "";
					}
				} else {
					appendix = (suffix != null) ? suffix : "";
				}
				child.baseName = baseName + appendix;
				if (relaxed) {
					child.metadata.set(strings[2], numbering[i]);
				}
				if (includeAlt && (!relaxed || guard != null)) {
					child.metadata.set(strings[0], id);
				}
				child.scaleX = this.scaleX;
				child.scaleY = this.scaleY;
				child.threshold = (bypass) ? t2 : this.computeThreshold(t1);
				child.origin = this.origin;
				child.exportImages(bypass, this.verbose);
			}
		}
		return children;
	}

	private ImageRegion[] findCandidates(int ci, double depthFactor, double defaultDepth, boolean reverse, boolean[] select, boolean isLeaf, int param)
	{
		String[] guard = BaseModel.getStrings();
		int intersections = 500;
		double step = depthFactor * this.margin;
		if (step == 0.0) step = defaultDepth;
		if (!locked) {
			Solver solver = Solver.fitPlane(frame.getOriginPoint(), context, 1d / 10d, this.getStyle(), 2, null, false, 0, true, true);
			if (solver != null && solver.normal != null) {
				if (solver.error < 0.01) {
					frame = frame.withNormal(frame.getOriginPoint(), solver.normal);
				}
			}
		}
		ContourPatch polygon = ContourPatch.create(frame, context, 1.0 * this.getWidth() / 2.0, 1.0 * this.getHeight() / 2.0, step / 2.0, "", -1.0f, false, false, false, false, false);
		Constraint constraint = new Constraint(polygon);
		List nodes = new ArrayList<>();
		nodes.add(constraint);
		grid = new Grid(this.getStyle(), nodes, Cell::new);

		double sy = step / (2 * intersections + 1);
		double start = -step / 2.0;
		int k = (int) (0.5 * step / sy);

		int excess = (int) Math.ceil(targetSize / sy);
		if (strategy == 3) {
			excess = 20;
		}
		grid.populate(frame, sy, intersections, excess, 0.5 * this.getFactoredWidth(), 0.5 * this.getFactoredHeight());
		Histogram hist = grid.getHistogram();

		ImageRegion[] out = new ImageRegion[2];
		out[0] = null;
		out[1] = null;

		FlagHolder flag = new FlagHolder();
		Counter from = new Counter();
		Counter to = new Counter();
		ImageRegion[] tmp = new ImageRegion[1];

		Consumer<ImageRegion[]> consumer = result -> {
			result[0] = null;
			result[0] = this.findCandidate(from.get(), to.get(), ci, k, flag.get(), strategy, 0.5 * this.getFactoredWidth(), 0.5 * this.getFactoredHeight());
		};
		Point3f origin = new Point3f(frame.getCenter());
		from.set(intersections);

		if (reverse) {
			for (int i = 0; i < 2; i++) {
				if (select[i]) {
					flag.set(false);
					to.set(i == 0 ? hist.getCounts().length - 1 : 0);
					consumer.accept(tmp);
					out[i] = tmp[0];
				}
			}
			if (guard == null) return out;
		}
		flag.set(true);
		if (isLeaf) {
			to.set((param == 1) ? 2 * intersections : 0);
			consumer.accept(tmp);
			out[0] = tmp[0];
			if (guard == null) return out;
		}
		ImageRegion fromEnd = null;
		ImageRegion fromStart = null;
		to.set(2 * intersections);
		consumer.accept(tmp);
		fromEnd = tmp[0];
		if (strategy != 3) {
			to.set(0);
			consumer.accept(tmp);
			fromStart = tmp[0];
		}
		if (fromEnd != null && fromEnd.placement != null) {
			out[0] = fromEnd;
			double bestDist = GeometryUtil.planeDistance(origin, fromEnd.placement.getCenter(), fromEnd.placement.getAxes());
			if (fromStart == null || fromStart.placement == null || !(GeometryUtil.planeDistance(origin, fromStart.placement.getCenter(), fromStart.placement.getAxes()) < bestDist)) {
				return out;
			}
			out[0] = fromStart;
			if (guard == null) return out;
		}
		out[0] = fromStart;
		return out;
	}

	private ImageRegion findCandidate(int leftBin, int rightBin, int margin, int selection, boolean allowMax, int strategy, double pad, double shift)
	{
		String[] guard = BaseModel.getStrings();
		Histogram hist = grid.getCurrentHistogram();
		double binWidth = hist.getBinWidth();
		int bins = hist.getBinCount();
		double start = hist.getMin();
		int tolerance = (int) Math.ceil(targetSize / binWidth);

		int dir = rightBin < leftBin ? -1 : 1;
		int[] counts = hist.getCounts();
		int max = 0;
		for (int i = 0; i < counts.length; i++) {
			if (counts[i] > max) max = counts[i];
		}
		int minThreshold = Math.max((int) (0.2 * max), margin);
		boolean peaksOnly = true;
		int jFin = -1;

		// Without the guard each case ends at its break.
		switch (strategy) {
		case 2:
			if (allowMax && selection != -1) {
				jFin = findPeakNear(counts, selection, tolerance, bins, minThreshold);
			}
			jFin = findPeakInRange(counts, leftBin, rightBin, bins, jFin, false, 0);
			if (guard == null) break;
		case 3:
			jFin = findPeakInRange(counts, rightBin, (dir > 0) ? Math.max(leftBin - tolerance, 0) : Math.min(leftBin + tolerance, counts.length - 1), bins, -1, true, minThreshold);
			peaksOnly = false;
			if (guard == null) break;
		default:
			if (allowMax && selection != -1) jFin = findPeakNear(counts, selection, tolerance, bins, minThreshold);
			if (jFin == -1) jFin = findPeakInRange(counts, leftBin, rightBin, bins, jFin, true, minThreshold);
		}
		if (jFin == -1) return null;
		int shift2 = jFin - selection;
		grid.select(jFin, this.targetSize);

		CoordinateFrame plane = grid.frameAt(frame, this.getFactoredWidth(), this.getFactoredHeight(), this.context, this.getSource(), this.count, start + (jFin + 0.5) * binWidth, this.flipped, this.locked, peaksOnly);
		if (plane == null) return null;
		grid.populate(plane, binWidth, bins, shift2, pad, shift);

		double width = this.getWidth(), depth = this.getHeight();
		List<Point3d> planeCorners = new ArrayList<>();
		planeCorners.add(plane.pointAt(-width / 2.0, -depth / 2.0, 0.0));
		planeCorners.add(plane.pointAt(-width / 2.0, depth / 2.0, 0.0));
		planeCorners.add(plane.pointAt(width / 2.0, depth / 2.0, 0.0));
		planeCorners.add(plane.pointAt(width / 2.0, -depth / 2.0, 0.0));

		ImageRegion candidate = new ImageRegion();
		candidate.copyFrom(this);
		candidate.setSourceFrame(sourceFrame);
		candidate.initialize(plane, this.context);
		candidate.applyStyle(getStyle());
		candidate.corners = planeCorners;
		candidate.extentX = width;
		candidate.extentY = depth;
		candidate.placement = plane;
		candidate.grid = grid;

		return candidate;
	}

	private boolean exportImages(boolean specialMode, boolean verbose)
	{
		imageName = null;
		previewName = null;
		if (baseDir == null || baseName == null || format == null) return false;

		boolean ok = true;
		if (corners == null) ok = false;
		if (placement == null) ok = false;
		if (extentX == 0.0) ok = false;
		if (extentY == 0.0) ok = false;
		if (!ok) return false;

		boolean gap = specialMode;

		threshold = Math.max(Math.max(extentX, extentY) / divisions, threshold);
		Book book;
		Config2 config;
		Renderer renderer = new Renderer(placement, context, extentX, extentY, threshold, divisions, false, false, true, iterations);
		List items = grid.getList();
		Map map = grid.getMap();
		book = (!CollectionUtils.isEmpty(items) && items.get(0) != null) ? (Book) ((PendingItem) items.get(0)).getItem() : null;
		config = (book != null) ? book.getConfig() : null;
		if (book != null) {
			String bookName = String.valueOf((config != null) ? config.getLabel() : "") + "" + String.valueOf(book.getTitle());
			if (!gap || keepPreview) {
				renderer.addEntry(map, bookName, true);
			}
		}
		threshold = renderer.getThreshold();
		if (gap ? !renderer.fillFrom(items, 0.5 * targetSize, acceptance, false, false, null) : !grid.fill(renderer, acceptance, false, false, null)) return false;

		renderer.finish();

		BufferedImage img = renderer.getImage();
		BufferedImage preview = renderer.getPreview();

		if (img != null) {
			imageName = baseName + format.getExtension();
			if (verbose) {
				double[] ps = new double[img.getHeight() * img.getWidth()];
				int w = img.getWidth(), h = img.getHeight();
				int neighbor = 5;
				for (int x = 0; x < w; x++) {
					for (int y = 0; y < h; y++) {
						double colour = Renderer.sample(preview, x, y);
						if (colour == Double.POSITIVE_INFINITY) continue;
						double dx = 0, dy = 0;
						int dxCount = 0, dyCount = 0;
						// Step over empty samples until a filled one is found.
						for (int k = 0; k < neighbor; k++) {
							if (x + 1 + k < w) {
								dx = Renderer.sample(preview, x + 1 + k, y);
								dxCount++;
							} else break;
							if (dx != Double.POSITIVE_INFINITY) break;
						}
						for (int k = 0; k < neighbor; k++) {
							if (y + 1 + k < h) {
								dy = Renderer.sample(preview, x, y + 1 + k);
								dyCount++;
							} else break;
							if (dy != Double.POSITIVE_INFINITY) break;
						}
						double gradX = (dxCount == 0 || dx == Double.POSITIVE_INFINITY) ? 0.0 : (dx - colour) / dxCount;
						double gradY = (dyCount == 0 || dy == Double.POSITIVE_INFINITY) ? 0.0 : (dy - colour) / dyCount;
						double magnitude = Math.sqrt(gradY * gradY + gradX * gradX);
						if (magnitude == 0.0) continue;
						ps[y * w + x] = 1.0e3 * magnitude;
					}
				}
				BufferedImage colAlias = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				int difference;
				double skipth = 3.0;
				double scale = 1.0e2;
				for (int x = 0; x < w; x++) {
					for (int y = 0; y < h; y++) {
						double d = Math.abs(ps[y * w + x]);
						if (d <= skipth) continue;
						int min = (int) (Math.min(d, scale) / scale * 255d);
						difference = ColorUtil.pack(0, min, 0, 0);
						colAlias.setRGB(x, y, difference);
						img.setRGB(x, y, difference);
					}
				}
				ImageWriter.write(colAlias, baseDir.resolve(strings[3]).toFile(), format);

				ps = new double[img.getHeight() * img.getWidth()];
				w = img.getWidth();
				h = img.getHeight();
				neighbor = 2;
				for (int x = 0; x < w; x++) {
					for (int y = 0; y < h; y++) {
						int color = img.getRGB(x, y);
						double colour = ImageWriter.luminance(color);
						double dx = 0, dy = 0;
						int dxCount = 0, dyCount = 0;
						// Step over black pixels until a lit one is found.
						for (int k = 0; k < neighbor; k++) {
							if (x + 1 + k < w) {
								dx = ImageWriter.luminance(img.getRGB(x + 1 + k, y));
								dxCount++;
							} else break;
							if (dx != 0.0) break;
						}
						for (int k = 0; k < neighbor; k++) {
							if (y + 1 + k < h) {
								dy = ImageWriter.luminance(img.getRGB(x, y + 1 + k));
								dyCount++;
							} else break;
							if (dy != 0.0) break;
						}
						double gradX = (dxCount == 0) ? 0.0 : (dx - colour) / dxCount;
						double gradY = (dyCount == 0) ? 0.0 : (dy - colour) / dyCount;
						ps[y * w + x] = Math.sqrt(gradY * gradY + gradX * gradX);
					}
				}
				colAlias = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				double yMin = Config3.minimumRange;
				double yMax = Config3.maximumRange;
				for (int x = 0; x < w; x++) {
					for (int y = 0; y < h; y++) {
						double d = Math.abs(ps[y * w + x]);
						if (d <= yMin) continue;
						if (d >= yMax) continue;
						int intensity = (int) (Math.min(d, yMax) / yMax * 255d);
						difference = ColorUtil.pack(0, 0, intensity, 0);
						colAlias.setRGB(x, y, difference);
					}
				}
				ImageWriter.write(colAlias, baseDir.resolve(strings[1]).toFile(), format);
			}
			File result = baseDir.resolve(imageName).toFile();
			ImageWriter.write(img, result, format);
			TypedCacheManager.forFile(result).refresh();
		}
		if (preview != null) {
			previewName = baseName + strings[5] + ImageFormat.PNG.getExtension();
			File result = baseDir.resolve(previewName).toFile();
			ImageWriter.write(preview, result, ImageFormat.PNG);
			TypedCacheManager.forFile(result).refresh();
		}
		saved = true;
		return true;
	}

	public static boolean refineAlignment(BufferedImage source, double width, CoordinateFrame planeA, double depth, CoordinateFrame planeB, List<Point3f> corners, double frameWidth, double frameHeight, Anchor anchorA, Anchor anchorB)
	{
		Solver solution = Solver.solve(Renderer.buildResidual(source, width, planeA, depth, planeB, anchorA, anchorB), Config4.SOLVER_MODE, true);
		if (solution.error > 1.0e-5) return false;
		double srcZ = planeA.depthOf(solution.param);
		Point3d cntrB = planeB.getOriginPoint();
		double dstZ = planeA.depthOf(cntrB);
		Vector3d shift = new Vector3d(0.0, 0.0, srcZ - dstZ);
		Point3d cntdRpl = GeometryUtil.translate(cntrB, planeA.toWorld(shift.x, shift.y, shift.z));
		planeB.assign(buildFrame(solution.normal, cntdRpl, planeA.getNormal(), corners, frameWidth, frameHeight));
		return true;
	}

	/** As {@link #refineAlignment}: fits {@code source} to the plane of {@code planeB}. */
	public static boolean fitImage(BufferedImage source, double width, CoordinateFrame planeA, double depth, CoordinateFrame planeB, List<Point3f> corners, double frameWidth, double frameHeight, Anchor anchorA, Anchor anchorB)
	{
		return refineAlignment(source, width, planeA, depth, planeB, corners, frameWidth, frameHeight, anchorA, anchorB);
	}

	/** As {@link #buildFrame}: replaces {@code corners} by those of the rectangle it fits to them. */
	public static CoordinateFrame fitCorners(Vector3d vec, Point3d c, Vector3d normal, List<Point3f> corners, double width, double height)
	{
		return buildFrame(vec, c, normal, corners, width, height);
	}

	public static CoordinateFrame buildFrame(Vector3d vec, Point3d c, Vector3d normal, List<Point3f> corners, double width, double height)
	{
		Point3d a = GeometryUtil.project(c, vec, corners.get(0), normal);
		Point3d b = GeometryUtil.project(c, vec, corners.get(1), normal);
		Point3d e = GeometryUtil.project(c, vec, corners.get(2), normal);
		GeometryUtil.project(c, vec, corners.get(3), normal);
		Vector3d imageX = GeometryUtil.vectorBetween(a, b);
		Vector3d imageY = GeometryUtil.vectorBetween(b, e);
		CoordinateFrame result = new CoordinateFrame();
		result.setAxes(imageX, imageY, true, true);
		result.setOrigin((Tuple3d) c);
		corners.clear();
		corners.add(new Point3f(result.pointAt(-0.5 * width, -0.5 * height, 0.0)));
		corners.add(new Point3f(result.pointAt(0.5 * width, -0.5 * height, 0.0)));
		corners.add(new Point3f(result.pointAt(0.5 * width, 0.5 * height, 0.0)));
		corners.add(new Point3f(result.pointAt(-0.5 * width, 0.5 * height, 0.0)));
		return result;
	}

	private static final String[] strings;

	// Decodes the string table: each chunk is prefixed by its length and XOR-masked.
	static {
		String[] decoded = new String[6];
		int decodedCount = 0;
		String data = "\u001dC\u0016\u0013UO* \u0002A\u0000xB;$\u000eA\u0015IM+g\r_\u0013\u0004\u0004F\\:";
		int length = data.length();
		char size = '\u0002';
		int pos = -1;

		CHARS: for (;;) {
			int key = 49;
			pos++;
			String chunk = data.substring(pos, pos + size);
			int stage = -1;
			for (;;) {
				char[] chars = chunk.toCharArray();
				int j = 0;
				do {
					char c;
					switch (j % 7) {
					case 0: {
						c = (char) 0x45;
						break;
					}
					case 1: {
						c = (char) 0x16;
						break;
					}
					case 2: {
						c = (char) 0x1f;
						break;
					}
					case 3: {
						c = (char) 0x7f;
						break;
					}
					case 4: {
						c = (char) 0x78;
						break;
					}
					case 5: {
						c = (char) 0x56;
						break;
					}
					default: {
						c = (char) 0x1e;
						break;
					}
					}
					chars[j] = (char) (chars[j] ^ (key ^ c));
					j++;
				} while (j < chars.length);
				String s = new String(chars).intern();
				switch (stage) {
				case 0:
					decoded[decodedCount++] = s;
					if ((pos += size) < length) {
						size = data.charAt(pos);
						break;
					}
					break CHARS;
				default:
					decoded[decodedCount++] = s;
					if ((pos += size) < length) {
						size = data.charAt(pos);
						continue CHARS;
					}
					data = "k-7RXz9x\u00002SAk?\"5&Q\u0012O>8X^kw~:7R\u0011v:m83\u0016\bS/$SGv2{";
					length = data.length();
					size = '\u0012';
					pos = -1;
					break;
				}
				key = 73;
				pos++;
				chunk = data.substring(pos, pos + size);
				stage = 0;
			}
		}
		strings = decoded;
		format = ImageFormat.JPG;
	}
}
