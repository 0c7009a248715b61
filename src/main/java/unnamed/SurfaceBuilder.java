package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Logger;

public class SurfaceBuilder extends BaseModel {

	public static final int TYPE_CODE = 100004;

	private static final float MIN_AREA = 500f;

	public static final int DIM_COUNT = 3;

	public static final int PASS_PRIMARY = 0;

	public static final int PASS_SECONDARY = 1;

	public static final int PASS_CONSTANT = 2;

	private static final String[] lookupStrings;

	// Decodes the message table at class load.
	static {
		String[] strings = new String[45];
		int count = 0;
		String[] blocks = { "y\u0006#FXFa\u0002\u0005=A]Gh\u0007|\u000eJK~\u0003a\u0010\u001eA\u0019Mq\u0012-9@\\\u0002b\t4>J\n\u0004\\XAa\u0002a9@\u0019\r\u0003[KDe\u0005$pOKGeF\tp\u0006QMh\u00032j\u000e\u0006\u0012[PN`F\u000e\u0017\\PF$\u000031C\\\u0002e\u0012a\b$KAVq\u0014$4\u0019\u001eA\u0019Qq\u0014'1M\\\u0002g\t4<J\u0019@aF#%GUV\u0007|\u000eJVa\u0016a\u0005#Z@Na\u0003p\u0013\u0019\u0003\"ON\u0013\u0004\\XAm\b&pZQG$\t4$BPLa\u0003pC\u000b\b#[KDe\u0005$\u000f\u0003pCJ\u000f\u0003[KDe\u0005$pO]Fa\u0002{p\u0004'GKG", "\"`z$Q5\u0015\u0010i|a\u0002\"\u0012\u001fd{$D!\u000e\u001am{\u0003Vel\u0006V meUi\u00168g?vC3\u0013\u0013z?bM2G\u0002`z$E2\u000e\u0012\u0003Vp?\u0005\u001bgkkP\b\u0010ivhQ!\u0001\u0013\u0005\u0014}vhF\u0006\u001egshM7\n8G@Ww\u0012!7KZ\u000e9}khK.\u0002V|meA%\u0003\b8G@Fw\t+2\u0006\u0015dpwG$\u00188g?gG,\u000b\u0005(~vM5\t\u0012(klG`\u0014\u0013m{\t\u0001amaD2\u0006\u001bm\u0010%}mbC#\u0002Ve~`G`\u000e\u0018(\t\u0002z~gGn\u0013\u000e|\u0005\u0013~zjV\tZ(|aL4\u0015\u0013(\u00174}vhF)\t\u0011(klG`\u0014\u0003zyeA%IX&\u001c\"`z$D)\u0015\u0005|?pK,\u0002V`~w\u0002.\bVgmmE)\t\u001e\"`z$Q%\u0002\u0012(vw\u0002/\u0012\u0002{v`G`\u0013\u001em?vC3\u0013\u0013z\u0006\u0005asaL4" };
		char[] firstChunkLengths = { '\u0001', '\u0018' };
		int[] blockKeys = { 13, 43 };
		int[] cycleKeys = { 93, 35, 52, 47, 9, 107, 76 };
		for (int block = 0; block < blocks.length; block++) {
			String data = blocks[block];
			char chunkLength = firstChunkLengths[block];
			int pos = -1;
			while (true) {
				pos++;
				char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
				int i = 0;
				do {
					chars[i] = (char) (chars[i] ^ (blockKeys[block] ^ cycleKeys[i % 7]));
					i++;
				} while (i < chars.length);
				strings[count++] = new String(chars).intern();
				pos += chunkLength;
				if (pos >= data.length()) {
					break;
				}
				chunkLength = data.charAt(pos);
			}
		}
		lookupStrings = strings;
	}

	public SurfaceBuilder() {
		allocate(DIM_COUNT);
	}

	@Override
	public int getModelType() {
		return TYPE_CODE;
	}

	@Override
	public double evaluate(int pass, double x, double y, double z,
		double[] coeff, double[] point, double min) {

		switch (pass) {
			case PASS_PRIMARY:
				return evalPrimary(x, y, z, coeff, point, min);
			case PASS_SECONDARY:
				return evalSecondary(x, y, z, coeff, point, min);
			case PASS_CONSTANT:
				// Compute nothing, quickly return a negative number.
				return evalConstant(x, y, z, coeff, point, min);
		}

		return 0;
	}

	@Override
	public double residual(double x, double y, double z,
		double[] coeff, double[] point, double constant) {

		double t = coeff[2];

		return constant - t;
	}

	@Override
	public double dotWeights(double x, double y, double z, double[] coeff, double[] point) {

		double dot;

		double dx = x * point[0];
		double dy = y * point[1];
		double dz = z * point[2];

		dot = dx + dy + dz;

		return dot;
	}

	@Override
	public double[] toPoint(double[] array) {
		double[] res = Projection.project(array[0], array[1]);
		return res;
	}

	/**
	 * Evaluate for the {@linkplain #PASS_PRIMARY primary pass}: the distance
	 * to the reference point stored in {@code point[3..5]}.
	 */
	private static double evalPrimary(double vx, double vy, double vz,
		double[] coef, double[] point, double constant) {

		double minX = point[3];
		double minY = point[4];
		double minZ = point[5];

		double dist = GeometryUtil.distance(vx, vy, vz, minX, minY, minZ);

		return dist;
	}

	/**
	 * Evaluate for the {@linkplain #PASS_SECONDARY secondary pass}: the scaled
	 * distance to the reference point stored in {@code point[6..8]}.
	 */
	private static double evalSecondary(double vx, double vy, double vz,
		double[] coef, double[] point, double constant) {

		double minX = point[6];
		double minY = point[7];
		double minZ = point[8];

		double dist = GeometryUtil.distance(vx, vy, vz, minX, minY, minZ);

		// Scale the distance.
		double scaleZ = point[13];
		dist *= scaleZ;

		return dist;
	}

	/**
	 * Evaluate for the {@linkplain #PASS_CONSTANT constant pass}.
	 */
	private static double evalConstant(double vx, double vy, double vz, double[] coeff, 
		double[] point, double constant) {

		double dist = -1;

		return dist;
	}

	public static BaseModel create(Geometry2.Layout coords, Geometry2.Translation origin, List<Sample> points, short[] cols) {

		if (coords == null || origin == null || CollectionUtils.isEmpty(points))
			return null;

		SurfaceBuilder builder = new SurfaceBuilder();

		double[] coefs = computeCoords(coords.x, coords.y, coords.z, origin.x, origin.y, origin.z);

		builder.setCoefficients(coefs);

		double[] res = new double[points.size()];

		builder.initialize(points, cols, res);

		return builder;
	}

	/**
	 * Compute the coefficients for the point (x, y, z) with respect to the
	 * projection of the given origin.
	 *
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param z the z coordinate
	 * @param lat first origin coordinate
	 * @param lon second origin coordinate
	 * @param alt third origin coordinate
	 * @return an array of three coefficients
	 */
	public static double[] computeCoords(double x, double y, double z,
		double lat, double lon, double alt) {

		double[] res = new double[DIM_COUNT];

		double[] streak = Projection.project(lat, lon, alt);

		double shift0 = streak[16];
		double shift1 = streak[17];

		double m0 = streak[0];
		double m1 = streak[1];
		double m2 = streak[2];

		res[0] = shift0;

		res[1] = shift1;

		res[2] = x * m0 + y * m1 + m2 * z;

		return res;
	}

	private static SurfaceResult buildGeometry(CoordinateFrame grid, List<Profile> profiles,
		CircleFitter box, double scale, Geometry2.Point3f seed, int passLimit, boolean smooth, boolean fuse,
		boolean smoothZ, Path outPath) {

		long time = System.currentTimeMillis();

		// Create the raster for this grid.
		Raster raster = Raster.create(grid, profiles, box, scale, outPath);
		if (raster == null) {
			Log.logger.debug(lookupStrings[25]);
			return null;
		}

		// Find the seed square.
		Geometry2.Point3f seedPoint = grid.toLocal(seed);

		Bin bin = raster.cellAt(seedPoint.x, seedPoint.y);
		if (bin == null || bin.getIndex() == -1) {
			Log.logger.debug(lookupStrings[43]);
			return null;
		}

		int seedCode = bin.getIndex();

		boolean debug = false;

		List<Integer> codes = new ArrayList<Integer>();
		codes.add(seedCode);
		raster.restrict(codes);

		if (smooth) {
			double f = .2;
			raster.setSmoothing(f);
		}

		List<Bin> squares = null;

		if (debug) {
			squares = raster.collectCells(bin);
		} else {
			squares = raster.getIndexMap().get(seedCode);
		}

		if (squares == null) {
			Log.logger.debug(lookupStrings[35]);
			return null;
		}

		// Trace positions.
		Log.logger.debug(lookupStrings[16]);
		Path tracePath = (outPath != null) ? outPath.resolve(lookupStrings[38]) : null;
		String debugPath = (tracePath != null) ? tracePath.toString() : null;
		List<Loop> binLists = raster.trace(squares, grid, passLimit, fuse, smoothZ, debugPath);

		Log.logger.debug(lookupStrings[5] +
			(System.currentTimeMillis() - time) + lookupStrings[19]);
		time = System.currentTimeMillis();

		if (binLists == null || binLists.isEmpty()) {
			Log.logger.debug(lookupStrings[4]);
			return null;
		}

		String postfix = (binLists.size() > 1) ? lookupStrings[7] +
			(binLists.size() - 1) + lookupStrings[0] : "";
		Log.logger.debug(lookupStrings[32] + postfix);

		double cellSize = scale / 16;

		double offX = box.getMin().x * scale;
		double stretchX = box.getMax().x * scale;
		double offY = box.getMin().y * scale;
		double stretchY = box.getMax().y * scale;

		final int squaresWidth = (int) ((stretchX - offX + 1) / cellSize);
		final int squaresHeight = (int) ((stretchY - offY + 1) / cellSize);

		// Map the traced loops back to world coordinates.
		List<Loop> loops = new ArrayList<Loop>();

		for (Loop lay : binLists) {

			Loop loop = new Loop();

			loops.add(loop);

			for (int i = 0; i < lay.getSize(); i++) {

				Geometry2.Point3f p = lay.getPoint(i);

				double u = grid.getU(p.x, p.y, p.z);
				double v = grid.getV(p.x, p.y, p.z);

				loop.addPoint(new Geometry2.Point3f(grid.toWorld(u, v, 0.0)));
			}
		}

		List<Loop> graphicLoops = new ArrayList<Loop>();

		for (Loop loop : loops) {

			Loop res = smooth ? PlaneSolver.simplify(loop, false) : loop;

			if (res.getSize() <= 3) {
				if (CollectionUtils.isEmpty(graphicLoops)) {
					return null;
				} else {
					continue;
				}
			}

			graphicLoops.add(res);
		}

		SurfaceResult result = new SurfaceResult(null);

		result.loops = graphicLoops;

		Log.logger.debug(lookupStrings[37] +
			(System.currentTimeMillis() - time) + lookupStrings[23]);
		time = System.currentTimeMillis();

		return result;
	}

	public static BuildResult build(BuildParams params, int accuracy,
		List<BaseElement> items, boolean smoothZ, int maxInsertZ,
		boolean includeRaw, boolean needEvent, Options3 opts, String description) {

		String[] values = BaseModel.getStrings();

		BuildResult result = buildInternal(params, accuracy, items, smoothZ, maxInsertZ, includeRaw, 
			needEvent, opts, description);

		if (result == null) {
			if (needEvent) {
				DetectFinding f = new DetectFinding();
				f.setKind(CheckKind.DETECT);
				f.setSource(null);
				f.setStatus(CheckStatus.DONE_FAIL);
				Event2 e = new Event2(f);
				Dispatcher.dispatch(e);
			}

			return null;
		}

		CoordinateFrame grid = result.frame;
		CircleFitter box = result.bounds;
		List<Profile> loops = result.loops;

		if (grid == null || box == null || loops == null)
			return null;

		// Create the surface.
		boolean tex = params.smooth;

		SurfaceResult surfRes = buildGeometry(grid, loops, box, Config4.GRID_SCALE, 
			grid.getOrigin(), Config4.PASS_LIMIT, tex, params.closed, params.shaded, 
			params.outputPath);

		result.surface = surfRes;

		if (needEvent) {
			DetectFinding f = new DetectFinding();
			f.setKind(CheckKind.DETECT);
			f.setSource(null);

			if (result.surface != null) {
				f.setStatus(CheckStatus.ONGOING);
				f.setWeight(PlaneSolver.computeArea(result.surface.describe(false)));

				if (values != null) {
					f.setStatus(CheckStatus.DONE_FAIL);
				}
			} else {
				f.setStatus(CheckStatus.DONE_FAIL);
			}

			Event2 e = new Event2(f);
			Dispatcher.dispatch(e);
		}

		return result;
	}

	private static BuildResult buildInternal(BuildParams params, int accuracy,
		List<BaseElement> items, boolean forceGridX, int maxInsertZ,
		boolean includeRaw, boolean needEvent, Options3 opts, String description) {

		Geometry2.Layout coords = params.getLayout();
		if (coords == null)
			return null;

		AccessRight ar = (opts != null) ? opts.getAccessRight() : null;

		// Construct coordinate frame.
		CoordinateFrame grid = FrameFactory.create(params.getLayout(), params.translation, params.rotation, ar, 
			Config4.STREAK_ZONE, params.getFlags(), accuracy, items, forceGridX, maxInsertZ, true, 
			true, 0.0001);

		if (grid == null)
			return null;

		Logger logger = Log.logger;
		String[] values = lookupStrings;

		logger.debug(values[9] +
			grid.getOrigin() + values[3] +
			grid.getSize() + values[12] +
			grid.getStep() + values[40] +
			grid.getCenter());

		return assemble(grid, ar, Config4.GRID_SCALE, Config4.LIMIT_SIZE, 
			Config4.LIMIT_TOLERANCE, Config4.MAX_LEVEL, params.getFlags(), 
			accuracy, items, forceGridX, maxInsertZ, includeRaw, needEvent, opts, description,
			params.progress);
	}

	private static BuildResult assemble(CoordinateFrame grid, AccessRight ar,
		double scale, double limitSize, double limitTolerance, short level,
		List<Flags2> flags, int accuracy, List<BaseElement> items, boolean forceGridX,
		int maxInsertZ, boolean includeRaw, boolean needEvent, Options3 opts, String description,
		ProgressDialog2 progress) {

		List<Profile> all = new ArrayList<Profile>();
		Graphics2 rawGraphics = null;
		Group2 rawGroup = null;

		if (includeRaw && opts != null) {
			rawGroup = new Group2(null);
			rawGroup.children = new ArrayList<Anchor>();
			Label label = new Label("");
			rawGroup.children.add(label);
		}

		// Processed polygon records.
		Map<String, Tile> tiles = new HashMap<String, Tile>();

		boolean complete = false;

		// Collect batches in this box
		CircleFitter box = new CircleFitter();

		Tile firstPoly = null;
		boolean firstProcessed = true;

		while (!complete) {
			
			if (ProgressDialog2.isCancelled(progress)) {
				if (rawGraphics != null && AppContext3.getController() != null) {
					List<Anchor> list = new ArrayList<Anchor>();
					list.add(rawGraphics);
					AppContext3.getController().execute(CommandType.DELETE_ITEMS, list);
				}
				return null;
			}

			Tile tile = null;

			if (!firstProcessed) {

				Iterator<Map.Entry<String, Tile>> it = tiles.entrySet().iterator();

				while (it.hasNext()) {

					Map.Entry<String, Tile> entry = it.next();

					String generatedName = entry.getKey();

					tile = entry.getValue();
					if (tile.isDone()) {
						tile = null;
						continue;
					} else {
						break;
					}
				}
			} else {
				// Determine the first square.
				int baseX = 0, baseY = 0;

				String generatedName = baseX + "" + baseY;

				tile = new Tile((short) baseX, (short) baseY, level, (float) scale,
					(float) limitTolerance, (float) limitSize, grid);

				tile.setFrame(grid.getSpacing());

				firstPoly = tile;

				tiles.put(generatedName, tile);
			}

			// Stop if all tiles are processed.
			if (tile == null) {
				complete = true;
				continue;
			}

			boolean processed = false;

			List<Loop> points = tile.getPoints();

			if (firstProcessed || !CollectionUtils.isEmpty(points)) {
				processed = tile.expand(flags, ar, accuracy, items, forceGridX, maxInsertZ);
			}

			firstProcessed = false;

			if (!processed)
				continue;

			if (includeRaw && opts != null) {
				Anchor vol = (tile != null) ? tile.getPath() : null;
				String raw = lookupStrings[24];
				rawGraphics = Recorder.record(vol, rawGroup, rawGraphics, opts, description, raw);
			}

			CircleFitter vol = tile.getBounds();
			List<Profile> batch = tile.getLoops();

			if (CircleFitter.isValid(vol) && batch != null) {

				all.addAll(batch);

				box.include(vol.getMin());
				box.include(vol.getMax());

				tile.register(tiles);
			}

			// Test
			if (box != null && !complete) {
				float sizeX = (float) ((box.getMax().x - box.getMin().x) * scale);
				float sizeY = (float) ((box.getMax().y - box.getMin().y) * scale);

				if (sizeX * sizeY > MIN_AREA) {
					Log.logger.debug(lookupStrings[6] + sizeX +
						lookupStrings[26] + sizeY + lookupStrings[14] +
						(sizeX * sizeY) + lookupStrings[17]);
				}
			}

			// "Update" event.
			if (needEvent) {
				DetectFinding f = new DetectFinding();
				f.setKind(CheckKind.PROPAG);
				f.setStatus(CheckStatus.ONGOING);
				f.setSource(null);
				if (all != null) {
					double area = (double) all.size() * scale * scale;
					f.setWeight(area);
				}

				Event2 e = new Event2(f);
				Dispatcher.dispatch(e);
			}
		}

		if (box == null || !box.isComplete() || all == null)
			return null;

		BuildResult result = new BuildResult();

		result.bounds = box;
		result.loops = all;
		result.graphics = rawGraphics;
		result.frame = grid;
		result.firstTile = firstPoly;
		result.tiles = tiles;
		result.scale = scale;
		result.level = level;
		result.access = ar;

		Geometry2.Layout seedPoint = null;
		if (firstPoly != null) {
			seedPoint = firstPoly.getOrigin();
		}

		if (seedPoint == null) {
			Log.logger.error(lookupStrings[42]);
			return result;
		}

		short[] cellCoord = Profile.toIndices(seedPoint.x, seedPoint.y, seedPoint.z, grid, scale);

		result.slot = firstPoly.getSlot(cellCoord[0], cellCoord[1]);

		return result;
	}

	/**
	 * Builds a surface from the given data and inserts it.
	 *
	 * @param flags modelling flags
	 * @param coords the position
	 * @param origin the origin
	 * @param ar access right
	 * @param accuracy the accuracy level
	 * @param pointData option string
	 * @param opts options
	 * @param pageIndex index appended to the surface name
	 * @return an error code if the build failed and error codes were requested, otherwise null
	 */
	public static String generate(List<Flags2> flags, Geometry2.Layout coords, Geometry2.Translation origin, AccessRight ar,
		int accuracy, boolean forceGridX, int maxInsertZ, Path outPath, Object pointData, Options3 opts,
		int pageIndex) {

		BuildParams params = new BuildParams(false, false, false, Config4.HOR_MAX);

		params.set(coords, ar);
		params.translation = origin;
		params.setFlags(flags);
		params.outputPath = outPath;

		params.progress = (AppContext3.getController() != null) ? AppContext3.getController().getProgress() : null;

		String message = Messages.format(lookupStrings[41], new Object[] {});

		ProgressDialog2.setMessage(params.progress, message);

		params.progressScale = 100F;

		if (params.progress != null)
			params.progress.setIndeterminate(true);

		List<BaseElement> items = null;

		boolean includeRaw = false;
		boolean needEvent = true;
		boolean hollow = false;
		boolean failSafe = true;
		boolean silent = true;
		boolean extraStyle = false;
		boolean motor = false;

		if (pointData instanceof String) {
			PropertyBag bag = Primitives.parse((String) pointData);
			if (bag != null) {
				for (Map.Entry<String, String> entry : bag.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					String option = key.toLowerCase();
					if (option.equals(lookupStrings[13])) {
						extraStyle = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[44])) {
						silent = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[15])) {
						includeRaw = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[36]) || option.equals(lookupStrings[21])) {
						params.wireframe = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[27])) {
						motor = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[1])) {
						params.shaded = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[28])) {
						failSafe = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[39])) {
						needEvent = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[10])) {
						params.textured = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[30])) {
						hollow = (value == null || "".equals(value));
					} else if (option.equals(lookupStrings[34])) {
						params.closed = (value == null || "".equals(value));
					}
				}
			}
		}

		String shortName = lookupStrings[18] + pageIndex;

		AccessRight actualAr = (opts != null) ? opts.getAccessRight() : null;

		String partName = lookupStrings[8] + shortName;
		
		BuildResult res = build(params, accuracy, items, forceGridX, maxInsertZ, includeRaw, needEvent, opts, partName);

		if (res == null) {

			ProgressDialog2.close(params.progress);

			Log.logger.error(lookupStrings[22]);

			String errCode = null;
			if (hollow) {
				errCode = lookupStrings[33];
			}

			return errCode;
		}

		SurfaceResult surfRes = res.surface;
		
		Graphics2 raw = res.graphics;

		if (surfRes == null) {

			ProgressDialog2.close(params.progress);

			Log.logger.error(lookupStrings[11]);

			String errCode = null;
			if (hollow) {
				errCode = lookupStrings[31];
			}

			return errCode;
		}

		surfRes.properties.set(lookupStrings[29], res);

		// Create an anchor and a modifiable model.
		Anchor anc = surfRes.createAnchor(true, null, actualAr, false, false);

		BaseModel model = null;

		if (anc instanceof Surface) {
			Map<Loop, Context2> handleMap = new HashMap<Loop, Context2>();
			model = ((Surface) anc).buildModel(flags, items, forceGridX, maxInsertZ, handleMap, accuracy);

			for (Map.Entry<Loop, Context2> entry : handleMap.entrySet()) {
				Context2 borderHandle = entry.getValue();
				if (borderHandle != null) {
					borderHandle.finish();
				}
			}
		}

		double area = PlaneSolver.computeArea(surfRes.describe(false));

		// Switch to textured surface.
		if (params.textured && needEvent) {
			ProgressDialog2.setProgress(params.progress, 50.0);
			if (params.progress != null)
				params.progress.setIndeterminate(false);
			DetectFinding f = new DetectFinding();
			f.setKind(CheckKind.TEXTURING);
			f.setSource(null);
			f.setStatus(CheckStatus.ONGOING);
			Event2 event = new Event2(f);
			Dispatcher.dispatch(event);
		}

		Identifier built = (params.textured) ?
			Texturizer.apply(surfRes, opts.getAccessRight(), params, true) : surfRes;

		// Delete the raw graphics elements.
		if (raw != null) {
			List<Anchor> items2 = new ArrayList<Anchor>();
			items2.add(raw);
			AppContext3.getController().execute(CommandType.DELETE_ITEMS, items2);
		}

		if (built == null) {

			ProgressDialog2.close(params.progress);

			Log.logger.error(lookupStrings[11]);

			if (needEvent) {
				DetectFinding f = new DetectFinding();
				f.setKind(CheckKind.DETECT);
				f.setStatus(CheckStatus.DONE_FAIL);
				Event2 event = new Event2(f);
				Dispatcher.dispatch(event);
			}

			String errCode = null;
			if (hollow) {
				errCode = lookupStrings[31];
			}

			return errCode;
		}

		// Clear previous properties.
		if (built.properties != null) {
			built.properties.clear();
		}

		anc = built.createAnchor(true, AppContext3.getController(), opts.getAccessRight(), false, true);

		if (params.textured && anc instanceof Graphics2) {
			((Graphics2) anc).setSelected(true);
		}

		anc.setLabel(shortName, false);
		anc.setTimestamp(new Date());

		boolean warn = true;

		if (model != null) {
			String relevant = model.toString();
			anc.put(lookupStrings[2], relevant, false);
		}

		Config2 insContext = AppContext5.forOptions(opts);
		if (insContext == null) {
			insContext = AppContext2.getConfig();
		}

		ItemEditor editor = insContext.getItemEditor();
		Viewport viewport = insContext.getViewport();

		editor.insert(anc, opts, new Style2(failSafe,
			silent, extraStyle), warn, -1, null);

		if (motor) {
			AppContext2.getInstance().addItem(anc);
		}

		Log.logger.debug(lookupStrings[20] + anc.getName());

		// "Add" event.
		viewport.post(Event.ITEM_ADDED, opts, false, anc);

		// "Success" event.
		if (needEvent) {
			DetectFinding f = new DetectFinding();
			f.setKind(CheckKind.DETECT);
			f.setSource(null);
			f.setStatus(CheckStatus.DONE_SUCCESS);
			f.setWeight(area);
			Event2 event = new Event2(f);
			Dispatcher.dispatch(event);
		}

		ProgressDialog2.close(params.progress);
		
		return null;
	}

	@Override
	public int getKind() {
		return 5;
	}

}
