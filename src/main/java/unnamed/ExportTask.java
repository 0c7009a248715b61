package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.jogamp.vecmath.Tuple3d;

/**
 * A background task that samples a thin patch around a point, rasterizes the samples,
 * fits a cluster in each raster bin and builds a surface line between the two extreme
 * cluster points along the principal axis of the clusters near the point.
 */
class ExportTask extends BackgroundTask {
	/** The project the collision world is built from. */
	private final Project grid;
	
	/** Supplies the root path of the raster output folder. */
	private final AccessRight workspace;
	
	/** The point at the centre of the sampled patch. */
	private final Geometry2.Layout origin;
	
	/** The assembly the new surface is built into. */
	private final Assembly target;
/**
 * Constructs a new ExportTask with the specified parameters.
 * 
 * @param dialog The progress dialog for this task
 * @param grid The project the collision world is built from
 * @param workspace Supplies the root path of the output folder
 * @param origin The point at the centre of the sampled patch
 * @param target The assembly the new surface is built into
 */
ExportTask(ProgressDialog2 dialog, Project grid, AccessRight workspace, Geometry2.Layout origin, Assembly target) {
    super(dialog);
    this.grid = grid;
    this.workspace = workspace;
    this.origin = origin;
    this.target = target;
}

/**
 * Executes the sampling and surface building in the background.
 * 
 * @return Always returns null indicating completion
 */
@Override
public Integer doInBackground() {
    super.doInBackground();
    ProgressDialog2 progressDialog = getDialog();
    ProgressDialog2.setMessage(progressDialog, Messages.get(labels[5], new Object[0]));
    if (progressDialog != null) {
        progressDialog.setIndeterminate(false);
    }

    int numTypes = 0;
    updateProgress(numTypes);

    CollisionWorld collisionWorld = new CollisionWorld(grid, null, true, labels[6]);
    Path cachePath = workspace.getRootPath().resolve(labels[3]);
    DefaultPaths.ensureDirectory(cachePath);

	String outputPath = cachePath.toString();   
    boolean visualize = true;
	
	Map<Integer, Context2> snapContextMap = new HashMap<Integer, Context2>();
	double patchRadius = 2.0;
	double verticalSpan = 0.05;
	AccessRight objectAccessRight = collisionWorld.getAccessRight();
	CoordinateFrame patchFrame = new CoordinateFrame();
	patchFrame.setOrigin((Tuple3d) this.origin);
	patchFrame.setDirection(GeometryUtil.zAxis(), false);
	ContourPatch bounds = ContourPatch.create(patchFrame, objectAccessRight,
		-patchRadius / 2, -patchRadius / 2, -verticalSpan / 2,
		patchRadius / 2, patchRadius / 2, verticalSpan / 2,
		"", 0f, false, false, false, false, false);

    List<Sample> snapPoints = collisionWorld.collect(bounds, (Function<Sample, Sample>) (sample) -> new Candidate(sample), snapContextMap);
	
    if (!CollectionUtils.isEmpty(snapPoints)) {
		List<Geometry2.Layout> surfacePoints = new ArrayList<>();
		ErrorAccumulator accumulator = new ErrorAccumulator();

		for (Sample sample : snapPoints) {
			Geometry2.Layout pt = patchFrame.fromWorld(sample.getPoint());
			accumulator.add(pt);
			surfacePoints.add(pt);
		}
		
		double minX = accumulator.min().x;
    	double minY = accumulator.min().y;
    	double maxX = accumulator.max().x;
    	double maxY = accumulator.max().y;
		double minZ = accumulator.min().z;
		double maxZ = accumulator.max().z;
	
		double rasterRes = 0.05;
		Geometry2.PixelPoint origin = new Geometry2.PixelPoint((float) minX, (float) minY);
		int numBinsX = (int) ((maxX - minX) / rasterRes) + 1;
		int numBinsY = (int) ((maxY - minY) / rasterRes) + 1;

		Raster raster = new Raster(origin, numBinsX, numBinsY, rasterRes, false);
		raster.populate(surfacePoints, 1, null, false, false);	
	
		ArrayList<Integer> indices = new ArrayList<Integer>();
		raster.forEachBin(bin -> {
			List<Integer> hits = bin.getItems();
			if (!CollectionUtils.isEmpty(hits)) {
				int numBins = 10;
				double binResZ = verticalSpan / numBins;
				double binMinZ = minZ;
				Histogram histogram = new Histogram(numBins, binResZ, binMinZ);
				for (Integer ndx : hits) {
					Geometry2.Layout pt = surfacePoints.get(ndx);
					histogram.addValue(pt.z);
				}
		
				int N = 1;
				boolean fit = false;
				double minP = 0.20;
		
				int highest = -1;
				Histogram filtered = histogram.filterPeaks(N, fit, minP);
				if (filtered != null) {
					int numBuckets = numBins * N;
					for (int i = numBuckets - 1; i >= 0; --i) {
						int count = filtered.getCount(i);
						if (count > 0) {
							highest = i;
							break;
						}
					}
				}
		
				if (highest != -1) {
					double zTarget = binMinZ + highest * binResZ;
					double h = .2 * verticalSpan;
					
					List<Geometry2.Layout> cluster = new ArrayList<>();
					ErrorAccumulator err = new ErrorAccumulator();
					for (int i : hits) {
						Geometry2.Layout pt = surfacePoints.get(i);
						double dz = Math.abs(pt.z - zTarget);
						if (dz < h) {
							indices.add(i);
							cluster.add(pt);
							err.add(pt);
						}
					}
			
					Cluster fiat = Cluster.build(cluster, 10, true);
					Geometry2.Translation normal = fiat != null ? fiat.axis : null;
					if (normal != null && normal.z < 0) {
						normal.negate();
					}
					bin.setCluster(fiat);
				}
			}
		});
    
    	raster.normalize();
		raster.finish();

		if (visualize && outputPath != null) {
			String name = outputPath + "" + labels[2] + ImageFormat.JPG.extension();
			raster.writeImage(name, 50, true);
		}

		double rx = patchFrame.projectX(this.origin);
		double ry = patchFrame.projectY(this.origin);
		double minSqrd = Double.POSITIVE_INFINITY;

		Bin closest = null;
		List<Bin> adjacent = new ArrayList<>();
		Geometry2.Dimension2 v = raster.locate(rx, ry);	// project onto raster to see where rx and ry map
		int delta = 2;
		List<Integer> keys = raster.neighbors(v.x, v.y, delta, delta);
		if (!CollectionUtils.isEmpty(keys)) {
			for (int key : keys) {
				List bins = (List) raster.getBuckets().get(key);
				if (!CollectionUtils.isEmpty(bins)) {
					for (Bin bin : (List<Bin>) bins) {
						if (!(bin.getPayload() instanceof Cluster)) {
							continue;
						}
						adjacent.add(bin);
						Geometry2.Anchor a = raster.pointOf(bin);
						double x = a.x;
						double y = a.y;
						double dsqr = (x - rx) * (x - rx) + (y - ry) * (y - ry);
						if (dsqr < minSqrd) {
							minSqrd = dsqr;
							closest = bin;
						}
					}
				}
			}
		}
		Log.logger.debug(labels[4] + adjacent.size() + labels[1]);
	
		List<Geometry2.Layout> pointsToFit = new ArrayList<>();
		for (Bin bin : adjacent) {
			if (bin.getPayload() instanceof Cluster) {
				Cluster nestedCluster = (Cluster) bin.getPayload();
				pointsToFit.add(nestedCluster.point);
			}
		}

		SolverContext coords2 = PrincipalAxisFitter.computePrincipalAxes(pointsToFit, null);
		Geometry2.Translation primaryAxis = coords2.items[coords2.index];
	
		List<Geometry2.Layout> vertices = new ArrayList<>();
		List<Double> scores = new ArrayList<>();
	
		// sort the points by their score against the primary axis
		for (Geometry2.Layout pt : pointsToFit) {
			double score = GeometryUtil.dot(pt.x, pt.y, pt.z, primaryAxis.x, primaryAxis.y, primaryAxis.z);
			int ndx = -1;
			for (int i = 0; i < scores.size(); ++i) {
				if (score < scores.get(i)) {
					ndx = i;
					break;
				}
			}
			if (ndx != -1) {
				vertices.add(ndx, pt);
				scores.add(ndx, score);
			} else {
				vertices.add(pt);
				scores.add(score);
			}
		}
		Geometry2.Layout minPt = vertices.get(0);
		Geometry2.Layout maxPt = vertices.get(vertices.size() - 1);

		Log.logger.debug( new StringBuilder(labels[7]).append(minPt).toString());
		Log.logger.debug( new StringBuilder(labels[0]).append(maxPt).toString());

		Surface newObj = new Surface(null, objectAccessRight);	

		List<Geometry2.Layout> line = new ArrayList<Geometry2.Layout>();
		line.add(patchFrame.toWorld(minPt));
		line.add(patchFrame.toWorld(maxPt));

		newObj.setPoints(line);					

		newObj.build(target, null, true, false, true, true);
    }

    // dispose of the objects gathered while collecting the samples
    for (Iterator it = snapContextMap.entrySet().iterator(); it.hasNext();) {
		Map.Entry e = (Map.Entry) it.next();
		Context2 r = (Context2) e.getValue();
		if (r != null) {
			r.dispose();
		}
	}


    updateProgress(Math.min(numTypes, 100));
    ProgressDialog2.dismiss(progressDialog);

    return null;
}
private static final String[] labels;

static {
    String[] decoded = new String[8];
    int count = 0;
    String packed = ";/wch56S6\u007fbc2xS\u000eS'tal%'\u001d20id(1\b\\5eyk'!\u0016\u0005\u0010'sch";
    int packedLength = ";/wch56S6\u007fbc2xS\u000eS'tal%'\u001d20id(1\b\\5eyk'!\u0016\u0005\u0010'sch"
            .length();
    int chunkLength = 15;
    int pos = -1;
    while (true) {
        pos++;
        decoded[count++] = decode(packed.substring(pos, pos + chunkLength), 55);
        pos += chunkLength;
        if (pos >= packedLength) {
            break;
        }
        chunkLength = packed.charAt(pos);
    }
    packed = "KW\u001b\u001b\u0017\u0018\u0014OM\u0007\u0019\u0017QRj\u0018\u001a\u001d\u0016\u0018OxJ\b\u0014\u0010]\u0006h@\u001e\u001a\u0001L\u000eAW\u0019\u0010\u0000L\u001c}W\u0007\u001b\u0007\u0002\u001c";
    packedLength = "KW\u001b\u001b\u0017\u0018\u0014OM\u0007\u0019\u0017QRj\u0018\u001a\u001d\u0016\u0018OxJ\b\u0014\u0010]\u0006h@\u001e\u001a\u0001L\u000eAW\u0019\u0010\u0000L\u001c}W\u0007\u001b\u0007\u0002\u001c".length();
    chunkLength = 6;
    pos = -1;
    while (true) {
        pos++;
        decoded[count++] = decode(packed.substring(pos, pos + chunkLength), 73);
        pos += chunkLength;
        if (pos >= packedLength) {
            break;
        }
        chunkLength = packed.charAt(pos);
    }
    labels = decoded;
}

// Each character is XORed with the key and an entry of a seven-step table.
private static String decode(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
        int mask;
        switch (index % 7) {
            case 0:
                mask = 68;
                break;
            case 1:
                mask = 113;
                break;
            case 2:
                mask = 39;
                break;
            case 3:
                mask = 60;
                break;
            case 4:
                mask = 58;
                break;
            case 5:
                mask = 113;
                break;
            default:
                mask = 117;
                break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
    } while (index < chars.length);
    return new String(chars).intern();
}
}
