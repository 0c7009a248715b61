package unnamed;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

public class SphereFitter extends BaseModel {
	public static final double RATIO =     0.100000000000000000;
	public static final int    LIMIT =     100003;
	public static final int    FLAG_RADIUS =  1;
	public static final int    FLAG_CENTER =  0x00000002;
	public static final int    FLAG_WEIGHTED =  0x00000004;
	public static final int    PARAM_X =      0;
	public static final int    PARAM_Y =      1;
	public static final int    PARAM_Z =      2;
	public static final int    PARAM_RADIUS =       3;
	private static final String[] STRING_TABLE;

	static {
		String[] table = new String[68];
		int count = decodeChunks("t)\u0016\t_-\u0007S+\u0017\rA;<\u000fN4_\u001bC6yr>_\u000e\\+rd\br>\f\u0001W+}l\u0004 :\u000bH\u0006s+\u0017\rA;\u0002o0\b 6_\tD?e)\u0016N4_\u001bR3ll>\fHR*<t3\u001aH@;yd\u0005s/\u0010\u001aV\u001aL>\u001e\u001bGsoq.\u001e\u001aV-<s4\u0013\u001eV~za2\u0013\rW\u000eA7\u0018\rQ,}i8_\u000eZ*&\u0006c>\u0011\u001cV,\u0019D2\f\u001cR0\u007fe(_\u0007U8<t3\u001aH@.te)\u001aR\t,{\r\tW7is{\tN\u0014 ;c\u0016YR\u001e\u0018F2\u000bHG6no.\u0018\u0000\u0013?pl{\f\t^.pe(E\u000b,{\r\r@7xu:\u0013H\u0017F2\u000bHU,sm{\u001eH@*}r/_\u0005\\:yla\ts/\r\u001dP*ir>\u0012L>\u001e\u001bGsoq.\u001e\u001aV-<f2\u000bR\br>\f\u0001W+}l\u0005D4\u0011\r\u001d&T3\u001aH@+nf:\u001c\r\u00137o /\u0010\u0007\u00138}r{\u0019\u001a\\3<t3\u001aH@;yd{W\t,{\r\tW7is{\u0016N4_\u000b_+ot>\rHR*<t3\u001aH@;yd\u0015T3\u001aH@.te)\u001aHU7h =\u001e\u0001_;x\u0019F2\u000bHG6no.\u0018\u0000\u00138su)_\u001bR3ll>\fR\u0005d>\u001d\u001dT\u0002,{\u001dT4\u0010HU;k (\u001e\u0005C2ys{\u0010\u0006\u0013*te{\f\u0018[;ne\u000eS+\u0017\rA;<a?\u001b\rWd<\u0005S>\u001a\f\u0013\u0006s+\u0017\rA;\t,{\r\tW7is{\u0006r:\u001b\u0001F-\u0007C>\u0011\u001cA;<\u001eN4_\u000b_+ot>\r\u001b\u00137r /\u0017\r\u0013-ya)\u001c\u0000\u0013?ne:\u0006r>\u000f\u0007A*\u000eI/\u001a\u001aR*uv>_\u000eZ*&\u0016A7\u0018\rQ,}i8_\u001b\\2je{\u0019\tZ2yd\u001aN4_\u001bR3ll>\fHR,su5\u001bHG6y (\u001a\rW\u0019D2\f\u001cR0\u007fe(_\u0007U8<t3\u001aH@.te)\u001aR\u0002,{\u0005p7\u001e\u0006V\u0014N4_\u000bR0xi?\u001e\u001cV~oa6\u000f\u0004V-\u0006c>\u0011\u001cV,", 66, table, 0);
		decodeChunks("q9\u0018\u0002E.\t/x\u000e\nT4jpx\u0011M7\\\u0018Q0oo=\u000fKD2?e1\b\tE9\u000f\u001f\u0010;vwb\u0006e1\u0010\u0007U9(E7\t\u0019\u001d-pj6\bKD/vb4\u000fK_3?bx\u000f\u001bX8mfx\u0013\r\u0010/~g1\t\u0018\u0010\bP9\u0011\u001b\\8l9\t9x\u001f\u000e^)mfx\u0013E1\b\u001fY3x#9\\\u0018@5zq=RE\u001e\u001cW0\u0019KC8zgx\u0010\u0002U.?l6\\\u001fX8?p-\u000e\rQ>z\u0007w*\u0015\u0006]8{\u0017@7\u000e\u0005U/?e1\bK_;y9x\u001f\u000e^)mfx\u000f@7\u000e\u0005U/?p9\u0011\u001b\\8l9\fP,\u001d\u0019D}rl<\u0019\u0007\n\u0002l3\u000b/x\u000e\u000eC4{v9\u0010K\u0010M7\\\u0018U8{#(\u0013\u0018Y)vl6\u0006q9\u0018\u0002E.\u0007@=\u0012\u001fB8?\u0005p(\u001d\bU\u0006`4\u0013\u0018U9", 65, table, count);
		STRING_TABLE = table;
	}

	/**
	 * Splits a blob into length-prefixed chunks and stores each decoded chunk in the table.
	 */
	private static int decodeChunks(String blob, int seed, String[] table, int count) {
		int length = blob.length();
		char pieceLength = '\u0006';
		int offset = -1;
		while (true) {
			offset++;
			table[count++] = decodeChunk(blob.substring(offset, offset + pieceLength), seed);
			offset += pieceLength;
			if (offset >= length) {
				return count;
			}
			pieceLength = blob.charAt(offset);
		}
	}

	private static String decodeChunk(String chunk, int seed) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 7) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 42;
					break;
				case 4:
					key = 113;
					break;
				case 5:
					key = 28;
					break;
				default:
					key = 94;
					break;
			}
			chars[index] = (char) (chars[index] ^ (seed ^ key));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	@Override
	public int getModelType() {
		return LIMIT;
	}

	public SphereFitter() {
		allocate(4);
	}

	@Override
	public double residual(double px, double py, double pz, double[] paramsIn, double[] scratchIn, double valueIn) {
		return valueIn - paramsIn[3];
	}

	@Override
	public double distance(double px, double py, double pz, double[] paramsIn, double[] scratchIn) {
		double cx = paramsIn[0];
		double cy = paramsIn[1];
		double cz = paramsIn[2];
		return Math.sqrt((px - cx) * (px - cx)
				+ (py - cy) * (py - cy)
				+ (pz - cz) * (pz - cz));
	}

	@Override
	public double partialDerivative(int paramIndex, double px, double py, double pz,
			double[] paramsIn, double[] scratchIn, double distanceIn) {
		double cx = paramsIn[0];
		double cy = paramsIn[1];
		double cz = paramsIn[2];
		double nominalRadiusIn = paramsIn[3];
		switch (paramIndex) {
			case 0:
				return partialX(px, py, pz, cx, cy, cz, nominalRadiusIn, distanceIn);
			case 1:
				return partialY(px, py, pz, cx, cy, cz, nominalRadiusIn, distanceIn);
			case 2:
				return partialZ(px, py, pz, cx, cy, cz, nominalRadiusIn, distanceIn);
			case 3:
				return partialRadius(px, py, pz, cx, cy, cz, nominalRadiusIn);
			default:
				break;
		}
		return 0.000000000000000000;
	}

	private static double partialX(double px, double py, double pz, double cx, double cy, double cz, double nominalRadiusIn, double distanceIn) {
		return (cx - px) / distanceIn;
	}
	private static double partialY(double px, double py, double pz, double cx, double cy, double cz, double nominalRadiusIn, double distanceIn) {
		return (cy - py) / distanceIn;
	}
	private static double partialZ(double px, double py, double pz, double cx, double cy, double cz, double nominalRadiusIn, double distanceIn) {
		return (cz - pz) / distanceIn;
	}
	private static double partialRadius(double px, double py, double pz, double cx, double cy, double cz, double nominalRadiusIn) {
		return -1.0;
	}

	/**
	 * Writes (x, y, z, x²+y²+z²) into sums, adding to the existing values when accumulate is set.
	 */
	private static void accumulatePoint(double x, double y, double z, boolean accumulate, double[] sums) {
		if (accumulate) {
			sums[0] += x;
			sums[1] += y;
			sums[2] += z;
			sums[3] += x * x + y * y + z * z;
		} else {
			sums[0] = x;
			sums[1] = y;
			sums[2] = z;
			sums[3] = x * x + y * y + z * z;
		}
	}

	private static void accumulateMoments(double[] points, int pointCount, double[] totals) {
		for (int k = 0; k < totals.length; k = k + 1) {
			totals[k] = 0.000000000000000000;
		}
		if (pointCount == 0) {
			return;
		}
		for (int i = 0; i < pointCount; i = i + 1) {
			accumulatePoint(points[3 * i], points[3 * i + 1], points[3 * i + 2], true, totals);
		}
		for (int m = 0; m < totals.length; m = m + 1) {
			totals[m] /= (double) pointCount;
		}
	}

	private static Matrix buildNormalMatrix(double[] points, int pointCount) {
		double[] totals = new double[4];
		accumulateMoments(points, pointCount, totals);
		double[][] sums = new double[4][4];
		for (int i = 0; i < 4; i = i + 1) {
			for (int j = 0; j < 4; j = j + 1) {
				sums[i][j] = 0.000000000000000000;
			}
		}
		double[] point = new double[4];
		double[] delta = new double[4];
		for (int k = 0; k < pointCount; k = k + 1) {
			accumulatePoint(points[3 * k], points[3 * k + 1], points[3 * k + 2], false, point);
			for (int m = 0; m < point.length; m = m + 1) {
				delta[m] = point[m] - totals[m];
			}
			sums[0][0] += delta[0] * delta[0];
			sums[0][1] += delta[0] * delta[1];
			sums[0][2] += delta[0] * delta[2];
			sums[0][3] += delta[0] * delta[3];
			sums[1][1] += delta[1] * delta[1];
			sums[1][2] += delta[1] * delta[2];
			sums[1][3] += delta[1] * delta[3];
			sums[2][2] += delta[2] * delta[2];
			sums[2][3] += delta[2] * delta[3];
			sums[3][3] += delta[3] * delta[3];
		}
		sums[1][0] = sums[0][1];
		sums[2][0] = sums[0][2];
		sums[3][0] = sums[0][3];
		sums[2][1] = sums[1][2];
		sums[3][1] = sums[1][3];
		sums[3][2] = sums[2][3];
		for (int p = 0; p < 4; p = p + 1) {
			for (int q = 0; q < 4; q = q + 1) {
				sums[p][q] /= (double) pointCount;
			}
		}
		return new Matrix(sums);
	}

	public static double rmsResidual(Geometry2.Layout center, double radius, double[] points, int pointCount) {
		double sum = 0.000000000000000000;
		for (int k = 0; k < pointCount; k = k + 1) {
			double x = points[3 * k];
			double y = points[3 * k + 1];
			double z = points[3 * k + 2];
			double dist = Math.sqrt((x - center.x) * (x - center.x)
					+ (y - center.y) * (y - center.y)
					+ (z - center.z) * (z - center.z)) - radius;
			sum += dist * dist;
		}
		return Math.sqrt(sum / pointCount);
	}

	public static PropertyBag solveSphere(double[] points, int pointCount) {
		EigenvalueDecomposition eig = buildNormalMatrix(points, pointCount).eig();
		if (eig == null) {
			return null;
		}
		Matrix diag = eig.getD();
		if (diag == null) {
			return null;
		}
		double[] values = new double[4];
		for (int i = 0; i < 4; i = i + 1) {
			values[i] = diag.get(i, i);
		}
		// the eigenvector of the smallest eigenvalue holds the sphere coefficients
		double best = Double.POSITIVE_INFINITY;
		int bestIndex = -1;
		for (int k = 0; k < 4; k = k + 1) {
			if (values[k] < best) {
				best = values[k];
				bestIndex = k;
			}
		}
		double[] vector = new double[4];
		Matrix v = eig.getV();
		for (int m = 0; m < 4; m = m + 1) {
			vector[m] = v.get(m, bestIndex);
		}
		double a = vector[0];
		double b = vector[1];
		double c = vector[2];
		double d = vector[3];
		double absD = Math.abs(d);
		if (absD < Config4.epsilon) {
			return null;
		}
		double[] sums = new double[4];
		accumulateMoments(points, pointCount, sums);
		double rhs = 0.000000000000000000;
		for (int p = 0; p < 4; p = p + 1) {
			rhs += sums[p] * vector[p];
		}
		double scale = -1.0 / (2.0 * d);
		Geometry2.Layout center = new Geometry2.Layout(scale * a, scale * b, scale * c);
		double radius = Math.sqrt(a * a + b * b + c * c + 4.0 * rhs * d) / (2.0 * absD);
		PropertyBag result = new PropertyBag();
		result.put(STRING_TABLE[6], Boolean.valueOf(true));
		result.put(STRING_TABLE[46], center);
		result.put(STRING_TABLE[64], Double.valueOf(radius));
		result.put(STRING_TABLE[21], Double.valueOf(rmsResidual(center, radius, points, pointCount)));
		return result;
	}

	private static Matrix buildAlgebraicMatrix(double[] points, int pointCount) {
		double sxx = 0.000000000000000000;
		double syy = 0.000000000000000000;
		double szz = 0.000000000000000000;
		double sxy = 0.000000000000000000;
		double sxz = 0.000000000000000000;
		double syz = 0.000000000000000000;
		double sx = 0.000000000000000000;
		double sy = 0.000000000000000000;
		double sz = 0.000000000000000000;
		double sxw = 0.000000000000000000;
		double syw = 0.000000000000000000;
		double szw = 0.000000000000000000;
		double sw = 0.000000000000000000;
		double sww = 0.000000000000000000;
		for (int k = 0; k < pointCount; k = k + 1) {
			double x = points[3 * k];
			double y = points[3 * k + 1];
			double z = points[3 * k + 2];
			double xx = x * x;
			double yy = y * y;
			double zz = z * z;
			double w = (xx + yy + zz) / 2.0;
			sxx += xx;
			syy += yy;
			szz += zz;
			sxy += x * y;
			sxz += x * z;
			syz += y * z;
			sx += x;
			sy += y;
			sz += z;
			sxw += w * x;
			syw += w * y;
			szw += w * z;
			sw += w;
			sww += w * w;
		}
		double[][] m = new double[5][5];
		m[0][0] = sxx;
		m[1][0] = sxy;
		m[2][0] = sxz;
		m[3][0] = sx;
		m[4][0] = sxw;
		m[0][1] = sxy;
		m[1][1] = syy;
		m[2][1] = syz;
		m[3][1] = sy;
		m[4][1] = syw;
		m[0][2] = sxz;
		m[1][2] = syz;
		m[2][2] = szz;
		m[3][2] = sz;
		m[4][2] = szw;
		m[0][3] = sx;
		m[1][3] = sy;
		m[2][3] = sz;
		m[3][3] = pointCount;
		m[4][3] = sw;
		m[0][4] = sxw;
		m[1][4] = syw;
		m[2][4] = szw;
		m[3][4] = sw;
		m[4][4] = sww;
		// constraint matrix of the algebraic sphere fit
		double[][] c = new double[5][5];
		c[0][0] = 1.0;
		c[1][1] = 1.0;
		c[2][2] = 1.0;
		c[3][4] = -1.0;
		c[4][3] = -1.0;
		double[][] result = new double[5][5];
		for (int i = 0; i < 5; i = i + 1) {
			for (int j = 0; j < 5; j = j + 1) {
				result[i][j] = 0.000000000000000000;
				for (int p = 0; p < 5; p = p + 1) {
					result[i][j] += m[i][p] * c[p][j];
				}
				result[i][j] /= (double) pointCount;
			}
		}
		return new Matrix(result);
	}

	public static PropertyBag solveAlgebraic(double[] points, int pointCount) {
		Matrix normal = buildAlgebraicMatrix(points, pointCount);
		EigenvalueDecomposition eig = normal.eig();
		if (eig == null) {
			return null;
		}
		Matrix diag = eig.getD();
		if (diag == null) {
			return null;
		}
		double[] values = new double[5];
		for (int i = 0; i < 5; i = i + 1) {
			values[i] = diag.get(i, i);
		}
		double best = Double.POSITIVE_INFINITY;
		int bestIndex = -1;
		for (int k = 0; k < 5; k = k + 1) {
			if (Math.abs(values[k]) < best) {
				best = Math.abs(values[k]);
				bestIndex = k;
			}
		}
		double[] vector = new double[5];
		Matrix v = eig.getV();
		for (int m = 0; m < 5; m = m + 1) {
			vector[m] = v.get(m, bestIndex);
		}
		if (Math.abs(vector[3]) < Config4.epsilon) {
			return null;
		}
		vector[0] /= vector[3];
		vector[1] /= vector[3];
		vector[2] /= vector[3];
		vector[4] /= vector[3];
		vector[3] = 1.0;
		Geometry2.Layout center = new Geometry2.Layout(vector[0], vector[1], vector[2]);
		double radius = Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1] + vector[2] * vector[2]
				- 2.0 * vector[4]);
		PropertyBag result = new PropertyBag();
		result.put(STRING_TABLE[61], Boolean.valueOf(true));
		result.put(STRING_TABLE[12], center);
		result.put(STRING_TABLE[47], Double.valueOf(radius));
		result.put(STRING_TABLE[3], Double.valueOf(rmsResidual(center, radius, points, pointCount)));
		return result;
	}

	public static BaseModel createModel(Geometry2.Layout center, double radius, List<Sample> samples, short[] globalWeights) {
		if (center != null && !CollectionUtils.isEmpty(samples)) {
			BaseModel model = new SphereFitter();
			model.setCoefficients(packParams(center.x, center.y, center.z, radius));
			model.assignSamples(samples, globalWeights, new double[samples.size()]);
			return model;
		}
		return null;
	}

	public static double[] packParams(double cx, double cy, double cz, double radius) {
		double[] result = new double[4];
		result[PARAM_X] = cx;
		result[PARAM_Y] = cy;
		result[PARAM_Z] = cz;
		result[PARAM_RADIUS] = radius;
		return result;
	}

	public static String runFitAndReport(List<Flags2> nodes, Geometry2.Layout position, Geometry2.Translation normal,
		AccessRight viewport, int samples, boolean weighted, int iterations,
		Path prefix, Object settings, Options3 options, int index) {
		boolean hasForce2D = Config4.boundsEnabled;
		double force3D = Config4.boundY;
		double force2D = Config4.boundX;
		FitRequest request = new FitRequest(hasForce2D, force3D, force2D);
		request.setPosition(position, viewport);
		request.normal = normal;
		request.setNodes(nodes);
		request.outputPath = prefix;
		request.progress = AppContext3.getInstance() != null ? AppContext3.getInstance().getProgressDialog() : null;
		ProgressDialog2.start(request.progress, Messages.format(STRING_TABLE[55], new Object[0]));
		request.progressMax = 100.0f;
		request.progress.setBusy(true);
		boolean reportFailure = false;
		boolean noFilled = true;
		boolean noTrimmed = false;
		boolean noClosed = false;
		double radiusMultiplier = 2.0;
		boolean storeRoute = false;
		if (settings instanceof String) {
			PropertyBag config = Primitives.parse((String) settings);
			if (config != null) {
				Iterator it = config.entries().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					String token = key.toLowerCase();
					boolean empty = value == null || "".equals(value);
					if (token.equals(STRING_TABLE[51])) {
						noFilled = empty;
					} else if (token.equals(STRING_TABLE[57])) {
						noTrimmed = empty;
					} else if (token.equals(STRING_TABLE[67])) {
						noClosed = empty;
					} else if (token.equals(STRING_TABLE[35])) {
						radiusMultiplier = Double.parseDouble(value.trim());
					} else if (token.equals(STRING_TABLE[66])) {
						hasForce2D = true;
						force3D = Double.parseDouble(value.trim());
					} else if (token.equals(STRING_TABLE[44])) {
						hasForce2D = true;
						force2D = Double.parseDouble(value.trim());
					} else if (token.equals(STRING_TABLE[9])) {
						storeRoute = empty;
					} else if (token.equals(STRING_TABLE[38])) {
						reportFailure = empty;
					}
				}
				if (hasForce2D) {
					request.limits.configure(hasForce2D, force3D, force2D);
				}
			}
		}
		ScanFinding event0 = new ScanFinding();
		event0.setKind(CheckKind.DETECT);
		event0.setStatus(CheckStatus.ONGOING);
		Dispatcher.post(new Event2(event0));
		Map<Context2, Context2> cache = new HashMap<>();
		List<BaseElement> splitParts = null;
		String name = STRING_TABLE[1] + index;
		BaseModel slope = fitSphere(request, splitParts, weighted, iterations,
			options, (float) radiusMultiplier, 2, cache, samples);
		for (Map.Entry<Context2, Context2> cached : cache.entrySet()) {
			Context2 worker = cached.getValue();
			if (worker != null) {
				worker.release();
			}
		}
		if (slope == null) {
			ScanFinding event1 = new ScanFinding();
			event1.setKind(CheckKind.DETECT);
			event1.setStatus(CheckStatus.DONE_FAIL);
			Dispatcher.post(new Event2(event1));
			Log.logger.error(STRING_TABLE[2]);
			ProgressDialog2.finish(request.progress);
			return reportFailure ? STRING_TABLE[15] : null;
		}
		AccessRight viewportForResult = options != null ? options.getAccessRight() : request.access;
		Route route = new Route(null, viewportForResult);
		double[] params = slope.getCoefficients();
		route.setCenter(new Geometry2.Layout(params[0], params[1], params[2]), viewportForResult, false);
		route.setDimension(params[3], false);
		route.update();
		route.setName(name, false);
		route.setDate(new Date());
		boolean autoCorrect = true;
		BaseModel structure = route.createSplitParts(nodes, splitParts, weighted, iterations,
			cache, samples);
		if (structure != null) {
			route.setProperty(STRING_TABLE[19], structure.toString(), false);
		}
		Config2 ctx = AppContext5.getConfig(options);
		if (ctx == null) {
			ctx = AppContext2.getDefaultConfig();
		}
		ItemEditor builder = ctx.getEditor();
		Viewport guide = ctx.getViewport();
		builder.add(route, options, new Style2(noFilled, noTrimmed, noClosed), autoCorrect, -1, null);
		if (storeRoute) {
			AppContext2.getInstance().save(route);
		}
		ScanFinding event2 = new ScanFinding();
		event2.setKind(CheckKind.DETECT);
		event2.setStatus(CheckStatus.DONE_SUCCESS);
		event2.setValue(2.0F * route.getSize(false));
		Dispatcher.post(new Event2(event2));
		ProgressDialog2.finish(request.progress);
		Log.logger.debug(STRING_TABLE[31] + route.describe());
		guide.fire(Event.ITEM_ADDED, options, false, route);
		return null;
	}

	public static BaseModel fitSphere(FitRequest request, List<BaseElement> splitSegments, boolean callerOwnsSamples,
		int mode, Options3 contextOverride, float radiusMultiplier, int fitMode,
		Map<Context2, Context2> registry, int seed) {
		AccessRight access = contextOverride != null ? contextOverride.getAccessRight() : request.access;
		Geometry2.Layout center = request.getPosition() != null
				? AppContext5.transform(request.getPosition(), request.access, access) : null;
		if (center == null) {
			Log.logger.debug(STRING_TABLE[63]);
			return null;
		}
		double searchRadius = 2.0f * radiusMultiplier;
		Route initialProbe = new Route(null, access);
		initialProbe.setCenter(center, access, false);
		initialProbe.setDimension(0.5 * searchRadius, false);
		initialProbe.update();
		List<Constraint> cornerRoutes = new ArrayList<>();
		cornerRoutes.add(new Constraint(initialProbe));
		List<Sample> activeSamples = ContourMerger.collectSamples(cornerRoutes, request.getNodes(), splitSegments,
				access, seed, callerOwnsSamples, mode, null, 0, Candidate::new, registry);
		if (CollectionUtils.isEmpty(activeSamples)) {
			Log.logger.debug(STRING_TABLE[49]);
			return null;
		}
		Expansion tree = new Expansion(100, 0.009999999776482582, activeSamples, access);
		Visibility inside = tree.locate(center.x, center.y, center.z, 0.5 * radiusMultiplier);
		if (inside == null) {
			Log.logger.error(STRING_TABLE[8]);
			return null;
		}
		SphereSearch sphereSearch = new SphereSearch(tree, inside);
		List sampleList = sphereSearch.collect(Config4.clusterRadius);
		if (sampleList == null) {
			Log.logger.error(STRING_TABLE[41]);
			return null;
		}
		ClusterResult clustered = ClusterResult.analyze(sampleList, Config4.clusterRadius, false);
		if (clustered != null && clustered.axis != null) {
			sphereSearch.expand(1000);
			List<Sample> candidates = sphereSearch.getPoints();
			if (candidates == null) {
				Log.logger.error(STRING_TABLE[45]);
				return null;
			}
			Geometry2.Translation direction = new Geometry2.Translation(clustered.axis);
			Geometry2.Translation hit = Mode3.probe(center, direction, candidates);
			if (Mode3.classify(hit.x, hit.y) == 2) {
				direction.negate();
				hit = Mode3.probe(center, direction, candidates);
			}
			double distance = hit.z;
			if (distance == 0.000000000000000000) {
				Log.logger.error(STRING_TABLE[56]);
				return null;
			}
			double factor = 3.0;
			double limit = factor * distance;
			if (distance / factor > request.limits.getMaxDistance()) {
				Log.logger.error(STRING_TABLE[23] + distance + STRING_TABLE[7]);
				return null;
			}
			Geometry2.Translation straight = new Geometry2.Translation(direction);
			straight.negate();
			CoordinateFrame frame = new CoordinateFrame();
			frame.setOrigin((Tuple3d) center);
			frame.setDirection((Geometry2.DirectionVector) straight, false);
			List<Sample> localSamples;
			BaseModel model;
			if (fitMode == 1) {
				if (distance <= 0.1) {
					Geometry2.Layout point = GeometryUtil.offset(center, direction, -distance);
					double[] params = new double[4];
					params[0] = point.x;
					params[1] = point.y;
					params[2] = point.z;
					params[3] = distance;
					BaseModel small = new SphereFitter();
					small.setCoefficients(params);
					return small;
				}
				String localSearch = STRING_TABLE[5];
				double extent = 3.0 * distance;
				double tolerance = 0.001;
				int steps = 12;
				double step = 2.0 * distance / steps;
				List<List<ScanSample>> clusters = ClusterGroup.sliceSections(frame, extent, extent, activeSamples, localSearch,
						0.0, GeometryUtil.arcFactor * extent / 2.0, null, null, 0.0, request.outputPath,
						Config4.searchMode, step, 0.3 * step, tolerance, steps, 0.0, Double.POSITIVE_INFINITY,
						Config4.searchOptions);
				if (CollectionUtils.isEmpty(clusters)) {
					Log.logger.debug(STRING_TABLE[37]);
					return null;
				}
				localSamples = new ArrayList<>();
				for (List<ScanSample> points : clusters) {
					if (points == null) {
						continue;
					}
					for (ScanSample cell : points) {
						if (cell != null && !(cell.distance > limit) && !CollectionUtils.isEmpty(cell.indices)) {
							for (Object idx : cell.indices) {
								localSamples.add(activeSamples.get(((Integer) idx).intValue()));
							}
						}
					}
				}
				if (CollectionUtils.isEmpty(localSamples)) {
					Log.logger.debug(STRING_TABLE[26]);
					return null;
				}
				GeometryUtil.offset(center, direction, -distance);
				model = new SphereFitter();
				if (!((SphereFitter) model).fitFromPoints(localSamples)) {
					return null;
				}
			}
			else {
				int growth = 100000;
				double tolerance = 0.005;
				localSamples = candidates;
				BaseModel first = new SphereFitter();
				if (!((SphereFitter) first).fitFromPoints(localSamples)) {
					Log.logger.debug(STRING_TABLE[26]);
					return null;
				}
				double[] params = first.getCoefficients();
				first.getUpperLimit();
				double cx = params[PARAM_X];
				double cy = params[PARAM_Y];
				double cz = params[PARAM_Z];
				double radius = params[PARAM_RADIUS];
				double dx = center.x - cx;
				double dy = center.y - cy;
				double dz = center.z - cz;
				// the seed position must lie on the fitted sphere
				if (Math.abs(Math.sqrt(dx * dx + dy * dy + dz * dz) - radius) > tolerance * radius) {
					Log.logger.debug(STRING_TABLE[26]);
					return null;
				}
				int retries = 10;
				int trial = 0;
				BaseModel current = first;
				while (true) {
					BaseModel trialModel = refineRecursive(sphereSearch, growth, localSamples, current, access);
					if (trialModel == null) {
						break;
					}
					if (trialModel.getUpperLimit() > current.getUpperLimit()) {
						if (trial > retries) {
							break;
						}
						trial++;
						continue;
					}
					double[] trialParams = trialModel.getCoefficients();
					double tcx = trialParams[0];
					double tcy = trialParams[1];
					double tcz = trialParams[2];
					double tradius = trialParams[3];
					double ttx = center.x - tcx;
					double tty = center.y - tcy;
					double ttz = center.z - tcz;
					if (!(Math.abs(Math.sqrt(ttx * ttx + tty * tty + ttz * ttz) - tradius) > tolerance * tradius)) {
						current = trialModel;
					}
				}
				model = current;
			}
			if (model == null) {
				return null;
			}
			Route winner = new Route(null, access);
			double[] params = model.getCoefficients();
			winner.setCenter(new Geometry2.Layout(params[PARAM_X], params[PARAM_Y],
					params[PARAM_Z]), access, false);
			double radius = params[PARAM_RADIUS];
			winner.setDimension(radius, false);
			winner.update();
			double dotThreshold = 0.05;
			int requiredAnchors = (int) (12.566370614359172 * radius * radius
				/ (Config4.sampleSpacing * Config4.sampleSpacing));
			int anchorCount = 0;
			for (Sample anchor : localSamples) {
				if (Math.abs(winner.distanceTo(anchor.getPoint())) < Config4.surfaceTolerance) {
					anchorCount++;
				}
			}
			if ((double) anchorCount / requiredAnchors < dotThreshold) {
				Log.logger.debug(STRING_TABLE[30]);
				return null;
			}
			return model;
		}
		Log.logger.debug(STRING_TABLE[25]);
		return null;
	}

	/**
	 * Grows the sample set and refits the sphere on the samples within a shell around the previous fit.
	 */
	private static BaseModel refineRecursive(SphereSearch sphereSearch, int growth, List<Sample> samplesIn, BaseModel previousModel, AccessRight access) {
		if (sphereSearch.isExhausted()) {
			return null;
		}
		sphereSearch.grow(growth);
		List<Sample> newPoints = sphereSearch.takeNewPoints();
		if (CollectionUtils.isEmpty(newPoints)) {
			return null;
		}
		samplesIn.addAll(newPoints);
		double[] params = previousModel.getCoefficients();
		Geometry2.Layout center = new Geometry2.Layout(params[PARAM_X], params[PARAM_Y], params[PARAM_Z]);
		double radius = params[PARAM_RADIUS];
		Route outer = new Route(null, access);
		outer.setCenter(center, access, false);
		outer.setDimension(1.2 * radius, false);
		outer.update();
		Route inner = new Route(null, access);
		inner.setCenter(center, access, false);
		inner.setDimension(0.8 * radius, false);
		inner.update();
		List<Sample> filtered = new ArrayList<>();
		for (Sample sample : samplesIn) {
			double x = sample.getX();
			double y = sample.getY();
			double z = sample.getZ();
			if (!outer.contains(x, y, z) || inner.contains(x, y, z)) {
				continue;
			}
			filtered.add(sample);
		}
		return createModel(center, radius, filtered, null);
	}

	public static void main(String[] args) {
		Random noise = new Random(0L);
		Geometry2.Layout center = new Geometry2.Layout(100.000000000000000000, 0.000000000000000000, 0.000000000000000000);
		double radius = 1.000000000000000000;
		double area = 12.566370614359172 * radius * radius;
		double minSeparation = 0.005000000000000000;
		int maxSamples = (int) (area / (minSeparation * minSeparation));
		double noiseAmount = 0.001000000000000000;
		double[] points = new double[3 * maxSamples];
		double spread = 1.0;
		int idx = 0;
		for (int sample = 0; sample < maxSamples; sample = sample + 1) {
			double lat = (-0.5 + noise.nextDouble()) * spread * 2.0 * Math.PI;
			double lon = (-0.5 + noise.nextDouble()) * spread * Math.PI;
			double offset = noiseAmount * (-0.5 + noise.nextDouble()) * 2.0;
			points[idx + 0] = center.x + (radius + offset) * Math.cos(lat) * Math.cos(lon);
			points[idx + 1] = center.y + (radius + offset) * Math.sin(lat) * Math.cos(lon);
			points[idx + 2] = center.z + (radius + offset) * Math.sin(lon);
			idx += 3;
		}
		System.out.println(STRING_TABLE[20]);
		PropertyBag solvedSphere = solveSphere(points, maxSamples);
		if (solvedSphere == null) {
			System.out.println(STRING_TABLE[10]);
		}
		if (solvedSphere != null) {
			solvedSphere.getBoolean(STRING_TABLE[61], false);
			Geometry2.Layout solvedCenter = (Geometry2.Layout) solvedSphere.get(STRING_TABLE[12]);
			double solvedRadius = solvedSphere.getDouble(STRING_TABLE[47], 0.000000000000000000);
			double solvedResidual = solvedSphere.getDouble(STRING_TABLE[3], 0.000000000000000000);
			System.out.println(STRING_TABLE[36] + solvedCenter
				+ STRING_TABLE[48] + solvedRadius
				+ STRING_TABLE[17] + solvedResidual);
		}
		System.out.println(STRING_TABLE[11]);
		PropertyBag algebraic = solveAlgebraic(points, maxSamples);
		if (algebraic == null) {
			System.out.println(STRING_TABLE[40]);
		}
		if (algebraic != null) {
			algebraic.getBoolean(STRING_TABLE[61], false);
			Geometry2.Layout algebraicCenter = (Geometry2.Layout) algebraic.get(STRING_TABLE[12]);
			double algebraicRadius = algebraic.getDouble(STRING_TABLE[47], 0.000000000000000000);
			double algebraicResidual = algebraic.getDouble(STRING_TABLE[3], 0.000000000000000000);
			System.out.println(STRING_TABLE[65] + algebraicCenter
				+ STRING_TABLE[14] + algebraicRadius
				+ STRING_TABLE[62] + algebraicResidual);
		}
		System.out.println(STRING_TABLE[53]);
		List<Sample> samples = new ArrayList<>();
		for (int seedI = 0; seedI < maxSamples; seedI++) {
			samples.add(new Position2(points[3 * seedI + 0], points[3 * seedI + 1], points[3 * seedI + 2]));
		}
		System.out.println(STRING_TABLE[27]);
		List<Sample> fourSamples = new ArrayList<>();
		fourSamples.add(samples.get(0));
		fourSamples.add(samples.get(1));
		fourSamples.add(samples.get(2));
		fourSamples.add(samples.get(3));
		SphereFitter fourModel = new SphereFitter();
		fourModel.fitFromPoints(fourSamples);
		if (fourModel != null) {
			double[] fourParams = fourModel.getCoefficients();
			BaseModel createdModel = createModel(new Geometry2.Layout(
				fourParams[0], fourParams[1], fourParams[2]), fourParams[3],
				fourSamples, null);
			createdModel.getUpperLimit();
			double[] createdParams = createdModel.getCoefficients();
			Log.logger.debug(STRING_TABLE[65]
				+ createdParams[PARAM_X] + STRING_TABLE[43]
				+ createdParams[PARAM_Y] + STRING_TABLE[29]
				+ createdParams[PARAM_Z] + STRING_TABLE[14]
				+ createdParams[PARAM_RADIUS] + STRING_TABLE[62]
				+ fourModel.getUpperLimit());
		}
		System.out.println(STRING_TABLE[16]);
		SphereFitter allModel = new SphereFitter();
		allModel.fitFromPoints(samples);
		if (allModel != null) {
			double[] allParams = allModel.getCoefficients();
			Log.logger.debug(STRING_TABLE[65]
				+ allParams[0] + STRING_TABLE[29]
				+ allParams[1] + STRING_TABLE[29]
				+ allParams[2] + STRING_TABLE[14]
				+ allParams[3] + STRING_TABLE[62]
				+ allModel.getUpperLimit());
		}
		System.out.println(STRING_TABLE[59]);
		List<Sample> cornerSamples = new ArrayList<>();
		cornerSamples.add(new Position2(-20.933936501996442, 0.9287282470814026, 6.548711827855398));
		cornerSamples.add(new Position2(-21.51858421167419, 0.011133721687282216, 6.598995239586808));
		cornerSamples.add(new Position2(-19.81517871410115, 0.1546376737120947, 5.849390354664491));
		cornerSamples.add(new Position2(-23.537619431789544, 0.002103257255721802, 3.064570158566127));
		SphereFitter cornerModel = new SphereFitter();
		cornerModel.fitFromPoints(cornerSamples);
		double[] cp = cornerModel.coefficients;
		double cx = cp[PARAM_X];
		double cy = cp[PARAM_Y];
		double cz = cp[PARAM_Z];
		double cr = cp[PARAM_RADIUS];
		String cornerMismatch = STRING_TABLE[58]
			+ cx + STRING_TABLE[29] + cy
			+ STRING_TABLE[29] + cz
			+ STRING_TABLE[24] + cr
			+ STRING_TABLE[62]
			+ cornerModel.getUpperLimit();
		String cornerDetail = STRING_TABLE[13];
		int badCount = 0;
		for (Sample cornerSample : cornerSamples) {
			double dist = Math.abs(GeometryUtil.distance(cornerSample.getX(), cornerSample.getY(), cornerSample.getZ(),
				cx, cy, cz) - cr);
			if (dist > 0.001) {
				cornerDetail = cornerDetail + " " + dist;
				badCount++;
			}
		}
		if (badCount > 0) {
			System.out.println(cornerMismatch);
			System.out.println(cornerDetail);
		}
		int trials = 1000;
		double testRadius = 20.0;
		double testX = -500.0;
		double testY = 1000.0;
		double testZ = 20.0;
		System.out.println(STRING_TABLE[52]
			+ testRadius + STRING_TABLE[4]
			+ testX + STRING_TABLE[29]
			+ testY + STRING_TABLE[29]
			+ testZ + "");
		for (int rangeIndex = 0; rangeIndex < trials; rangeIndex++) {
			long rangeSeed = rangeIndex;
			Random rangeRandom = new Random(rangeSeed);
			List<Sample> stableSamples = new ArrayList<>();
			for (int stableIndex = 0; stableIndex < 4; stableIndex++) {
				double theta = (-0.5 + rangeRandom.nextDouble()) * 2.0 * Math.PI;
				double phi = (-0.5 + rangeRandom.nextDouble()) * Math.PI;
				stableSamples.add(new Position2(testX + testRadius * Math.cos(theta) * Math.cos(phi),
					testY + testRadius * Math.sin(theta) * Math.cos(phi),
					testZ + testRadius * Math.sin(phi)));
			}
			SphereFitter stableModel = new SphereFitter();
			stableModel.fitFromPoints(stableSamples);
			double[] stableParams = stableModel.coefficients;
			double rx = stableParams[PARAM_X];
			double ry = stableParams[PARAM_Y];
			double rz = stableParams[PARAM_Z];
			double rr = stableParams[PARAM_RADIUS];
			String stableMismatch = STRING_TABLE[32]
				+ rangeSeed + STRING_TABLE[54]
				+ rx + STRING_TABLE[29]
				+ ry + STRING_TABLE[29]
				+ rz + STRING_TABLE[34]
				+ rr + STRING_TABLE[62]
				+ stableModel.getUpperLimit();
			String stableDetail = STRING_TABLE[42];
			int stableBad = 0;
			for (Sample stableSample : stableSamples) {
				double dist = Math.abs(GeometryUtil.distance(stableSample.getX(), stableSample.getY(),
					stableSample.getZ(), rx, ry, rz) - rr);
				if (dist > 0.001) {
					stableDetail = stableDetail + " " + dist;
					stableBad++;
				}
			}
			if (stableBad > 0) {
				System.out.println(stableMismatch);
				System.out.println(stableDetail);
			}
		}
		System.out.println(STRING_TABLE[18]);
		Geometry2.Layout local = new Geometry2.Layout(center.x + radius, center.y, center.z);
		double startRadius = 0.01;
		System.out.println(STRING_TABLE[60]);
		BaseModel startModel = createModel(local, startRadius, samples, null);
		double startResidual = startModel.getUpperLimit();
		double[] startParams = startModel.getCoefficients();
		System.out.println(STRING_TABLE[65]
			+ startParams[PARAM_X] + STRING_TABLE[29]
			+ startParams[PARAM_Y] + STRING_TABLE[29]
			+ startParams[PARAM_Z] + STRING_TABLE[14]
			+ startParams[PARAM_RADIUS] + STRING_TABLE[62]
			+ startResidual);
		System.out.println(STRING_TABLE[50]);
		AccessRight access = null;
		Expansion startTree = new Expansion(100, 0.05, samples, access);
		Options3 noOptions = null;
		FitRequest request = new FitRequest(true, 0.0, 2.0);
		request.setIndex(startTree);
		request.setPosition(new Geometry2.Layout(center.x + radius, center.y, center.z), access);
		request.normal = null;
		request.outputPath = Paths.get(STRING_TABLE[33], STRING_TABLE[28], STRING_TABLE[0]);
		double searchRadius = 2.0;
		BaseModel fastModel = fitSphere(request, null, false, 0, noOptions, (float) searchRadius, 1, null, 0);
		if (fastModel != null) {
			double[] fastParams = fastModel.getCoefficients();
			Log.logger.debug(STRING_TABLE[65]
				+ fastParams[PARAM_X] + STRING_TABLE[29]
				+ fastParams[PARAM_Y] + STRING_TABLE[29]
				+ fastParams[PARAM_Z] + STRING_TABLE[14]
				+ fastParams[PARAM_RADIUS] + STRING_TABLE[62]
				+ fastModel.getUpperLimit());
		}
		System.out.println(STRING_TABLE[39]);
		BaseModel iterativeModel = fitSphere(request, null, false, 0, noOptions, (float) searchRadius, 2, null, 0);
		if (iterativeModel != null) {
			double[] iterativeParams = iterativeModel.getCoefficients();
			Log.logger.debug(STRING_TABLE[65]
				+ iterativeParams[PARAM_X] + STRING_TABLE[29]
				+ iterativeParams[PARAM_Y] + STRING_TABLE[29]
				+ iterativeParams[PARAM_Z] + STRING_TABLE[14]
				+ iterativeParams[PARAM_RADIUS] + STRING_TABLE[62]
				+ iterativeModel.getUpperLimit());
		}
		System.out.println(STRING_TABLE[22]);
	}

	/**
	 * Fits a sphere through exactly four samples or by linear least squares through more.
	 */
	public boolean fitFromPoints(List<Sample> samplesIn) {
		if (CollectionUtils.isEmpty(samplesIn) || samplesIn.size() < 4) {
			return false;
		}
		double[] params;
		if (samplesIn.size() != 4) {
			double sumX = 0.000000000000000000;
			double sumY = 0.000000000000000000;
			double sumZ = 0.000000000000000000;
			int count = 0;
			for (Sample sample : samplesIn) {
				sumX += sample.getX();
				sumY += sample.getY();
				sumZ += sample.getZ();
				count++;
			}
			double meanX = sumX / count;
			double meanY = sumY / count;
			double meanZ = sumZ / count;
			double[][] a = new double[3][3];
			double[][] rhs = new double[3][1];
			for (Sample sample : samplesIn) {
				double x = sample.getX();
				double y = sample.getY();
				double z = sample.getZ();
				double s = x * x + y * y + z * z;
				a[0][0] += x * (x - meanX);
				a[0][1] += x * (y - meanY);
				a[0][2] += x * (z - meanZ);
				a[1][0] += y * (x - meanX);
				a[1][1] += y * (y - meanY);
				a[1][2] += y * (z - meanZ);
				a[2][0] += z * (x - meanX);
				a[2][1] += z * (y - meanY);
				a[2][2] += z * (z - meanZ);
				rhs[0][0] += s * (x - meanX);
				rhs[1][0] += s * (y - meanY);
				rhs[2][0] += s * (z - meanZ);
			}
			double inv = 2.0 / count;
			for (int k = 0; k < 3; k = k + 1) {
				for (int m = 0; m < 3; m = m + 1) {
					a[k][m] *= inv;
				}
			}
			for (int q = 0; q < 3; q = q + 1) {
				rhs[q][0] /= (double) count;
			}
			Matrix am = new Matrix(a);
			Matrix at = am.transpose();
			Matrix solution = at.times(am).inverse().times(at).times(new Matrix(rhs));
			double cx = solution.get(0, 0);
			double cy = solution.get(1, 0);
			double cz = solution.get(2, 0);
			double residual = 0.000000000000000000;
			for (Sample sample : samplesIn) {
				double x = sample.getX();
				double y = sample.getY();
				double z = sample.getZ();
				residual += (x - cx) * (x - cx)
					+ (y - cy) * (y - cy)
					+ (z - cz) * (z - cz);
			}
			params = packParams(cx, cy, cz, Math.sqrt(residual / count));
		}
		else {
			params = solveCircumsphere(samplesIn.get(0).getPoint(), samplesIn.get(1).getPoint(),
				samplesIn.get(2).getPoint(), samplesIn.get(3).getPoint());
		}
		if (params == null) {
			return false;
		}
		setCoefficients(params);
		attachSamples(samplesIn, null);
		return true;
	}

	@Override
	public int getDimension() {
		return 4;
	}

	/**
	 * Sphere through four points, solved with the determinant form of the sphere equation.
	 */
	private static double[] solveCircumsphere(Geometry2.Layout w1,
									   Geometry2.Layout w2,
									   Geometry2.Layout w3,
									   Geometry2.Layout w4) {
		double x1 = w1.x;
		double y1 = w1.y;
		double z1 = w1.z;
		double x2 = w2.x;
		double y2 = w2.y;
		double z2 = w2.z;
		double x3 = w3.x;
		double y3 = w3.y;
		double z3 = w3.z;
		double x4 = w4.x;
		double y4 = w4.y;
		double z4 = w4.z;
		double s1 = x1 * x1 + y1 * y1 + z1 * z1;
		double s2 = x2 * x2 + y2 * y2 + z2 * z2;
		double s3 = x3 * x3 + y3 * y3 + z3 * z3;
		double s4 = x4 * x4 + y4 * y4 + z4 * z4;
		Geometry2.Matrix4 m0 = new Geometry2.Matrix4();
		m0.m00 = x1;
		m0.m01 = y1;
		m0.m02 = z1;
		m0.m03 = 1.000000000000000000;
		m0.m10 = x2;
		m0.m11 = y2;
		m0.m12 = z2;
		m0.m13 = 1.000000000000000000;
		m0.m20 = x3;
		m0.m21 = y3;
		m0.m22 = z3;
		m0.m23 = 1.000000000000000000;
		m0.m30 = x4;
		m0.m31 = y4;
		m0.m32 = z4;
		m0.m33 = 1.000000000000000000;
		Geometry2.Matrix4 m1 = new Geometry2.Matrix4();
		m1.m00 = s1;
		m1.m01 = y1;
		m1.m02 = z1;
		m1.m03 = 1.000000000000000000;
		m1.m10 = s2;
		m1.m11 = y2;
		m1.m12 = z2;
		m1.m13 = 1.000000000000000000;
		m1.m20 = s3;
		m1.m21 = y3;
		m1.m22 = z3;
		m1.m23 = 1.000000000000000000;
		m1.m30 = s4;
		m1.m31 = y4;
		m1.m32 = z4;
		m1.m33 = 1.000000000000000000;
		Geometry2.Matrix4 m2 = new Geometry2.Matrix4();
		m2.m00 = s1;
		m2.m01 = x1;
		m2.m02 = z1;
		m2.m03 = 1.000000000000000000;
		m2.m10 = s2;
		m2.m11 = x2;
		m2.m12 = z2;
		m2.m13 = 1.000000000000000000;
		m2.m20 = s3;
		m2.m21 = x3;
		m2.m22 = z3;
		m2.m23 = 1.000000000000000000;
		m2.m30 = s4;
		m2.m31 = x4;
		m2.m32 = z4;
		m2.m33 = 1.000000000000000000;
		Geometry2.Matrix4 m3 = new Geometry2.Matrix4();
		m3.m00 = s1;
		m3.m01 = x1;
		m3.m02 = y1;
		m3.m03 = 1.000000000000000000;
		m3.m10 = s2;
		m3.m11 = x2;
		m3.m12 = y2;
		m3.m13 = 1.000000000000000000;
		m3.m20 = s3;
		m3.m21 = x3;
		m3.m22 = y3;
		m3.m23 = 1.000000000000000000;
		m3.m30 = s4;
		m3.m31 = x4;
		m3.m32 = y4;
		m3.m33 = 1.000000000000000000;
		Geometry2.Matrix4 m4 = new Geometry2.Matrix4();
		m4.m00 = s1;
		m4.m01 = x1;
		m4.m02 = y1;
		m4.m03 = z1;
		m4.m10 = s2;
		m4.m11 = x2;
		m4.m12 = y2;
		m4.m13 = z2;
		m4.m20 = s3;
		m4.m21 = x3;
		m4.m22 = y3;
		m4.m23 = z3;
		m4.m30 = s4;
		m4.m31 = x4;
		m4.m32 = y4;
		m4.m33 = z4;
		double d0 = m0.determinant();
		double d1 = -m1.determinant();
		double d2 = m2.determinant();
		double d3 = -m3.determinant();
		double d4 = m4.determinant();
		if (Math.abs(d0) < Config4.epsilon) {
			return null;
		}
		double cx = -d1 / (2.0 * d0);
		double cy = -d2 / (2.0 * d0);
		double cz = -d3 / (2.0 * d0);
		double r = (d1 * d1 + d2 * d2 + d3 * d3 - 4.0 * d0 * d4) / (4.0 * d0 * d0);
		if (r < 0.000000000000000000) {
			return null;
		}
		return packParams(cx, cy, cz, Math.sqrt(r));
	}

	public static GeoPoint intersectRay(Geometry2.Layout center,
										Geometry2.Translation direction,
										Geometry2.Layout sphereCenter,
										double sphereRadius) {
		double t = raySphereDistance(center.x, center.y, center.z,
			direction.x, direction.y, direction.z,
			sphereCenter.x, sphereCenter.y, sphereCenter.z, sphereRadius);
		if (t == Double.POSITIVE_INFINITY) {
			return null;
		}
		double x = center.x + t * direction.x;
		double y = center.y + t * direction.y;
		double z = center.z + t * direction.z;
		double nx = (x - sphereCenter.x) / sphereRadius;
		double ny = (y - sphereCenter.y) / sphereRadius;
		double nz = (z - sphereCenter.z) / sphereRadius;
		GeoPoint contactPoint = new LineCounter();
		contactPoint.setPosition((float) x, (float) y, (float) z, 0);
		contactPoint.setNormal(NormalCodec.encode(nx, ny, nz, 10));
		return contactPoint;
	}

	/**
	 * Distance along a unit ray to the nearest non-negative sphere hit, or positive infinity.
	 */
	public static double raySphereDistance(double px, double py, double pz,
									double dx, double dy, double dz,
									double cx, double cy, double cz,
									double radius) {
		double ox = px - cx;
		double oy = py - cy;
		double oz = pz - cz;
		double a = dx * ox + dy * oy + dz * oz;
		double b = ox * ox + oy * oy + oz * oz - radius * radius;
		double discriminant = a * a - b;
		if (discriminant < 0.000000000000000000) {
			return Double.POSITIVE_INFINITY;
		}
		double sqrtDisc = Math.sqrt(discriminant);
		double t1 = -a - sqrtDisc;
		if (t1 < 0.000000000000000000) {
			t1 = Double.POSITIVE_INFINITY;
		}
		double t2 = -a + sqrtDisc;
		if (t2 < 0.000000000000000000) {
			t2 = Double.POSITIVE_INFINITY;
		}
		double closestSurf = Math.min(t1, t2);
		if (closestSurf == Double.POSITIVE_INFINITY) {
			return Double.POSITIVE_INFINITY;
		}
		return closestSurf;
	}

	public static boolean boxIntersectsSphere(ErrorAccumulator bounds,
		double x, double y, double z, double radius) {
		Geometry2.Layout w1 = new Geometry2.Layout();
		Geometry2.Layout w2 = new Geometry2.Layout();
		bounds.getBounds(w1, w2);
		double radiusSquared = radius * radius;
		double distanceSum = 0.000000000000000000;
		double[] point = new double[3];
		point[0] = x;
		point[1] = y;
		point[2] = z;
		double[] minPoint = new double[3];
		minPoint[0] = (float) w1.x;
		minPoint[1] = (float) w1.y;
		minPoint[2] = (float) w1.z;
		double[] maxPoint = new double[3];
		maxPoint[0] = (float) w2.x;
		maxPoint[1] = (float) w2.y;
		maxPoint[2] = (float) w2.z;
		for (int i = 0; i < 3; i++) {
			if (point[i] < minPoint[i]) {
				distanceSum += (point[i] - minPoint[i])
					* (point[i] - minPoint[i]);
			}
			else if (point[i] > maxPoint[i]) {
				distanceSum += (point[i] - maxPoint[i])
					* (point[i] - maxPoint[i]);
			}
		}
		return distanceSum <= radiusSquared;
	}
}
