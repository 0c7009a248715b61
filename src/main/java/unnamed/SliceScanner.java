package unnamed;

import geometry.Point3d;
import geometry.Vector3d;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds pipe cross-sections: the scan points in a thin slice across a trial axis are fitted with a
 * circle (algebraic least squares in the slice plane); a circle whose radius the tolerance accepts
 * is a section, reported as a {@link ScanSample} (centre, radius as {@code sliceHeight}, RMS
 * residual as {@code sliceWidth}, the slice frame as its transform).
 */
public final class SliceScanner {
    /** The trial axes when none is given: the three axes and the four space diagonals. */
    public static final List<Vector3d> searchDirections = List.of(new Vector3d(1, 0, 0), new Vector3d(0, 1, 0),
            new Vector3d(0, 0, 1), unit(1, 1, 1), unit(1, 1, -1), unit(1, -1, 1), unit(-1, 1, 1));

    /** Relative radius difference up to which two radii count as the same. */
    public static final double RADIUS_MATCH = 0.25;

    private SliceScanner() {
    }

    private static Vector3d unit(double x, double y, double z) {
        Vector3d v = new Vector3d(x, y, z);
        v.normalize();
        return v;
    }

    public static boolean isRadiusMatch(double a, double b) {
        return Math.abs(a - b) <= RADIUS_MATCH * Math.max(Math.abs(a), Math.abs(b));
    }

    /**
     * The best section through {@code center} over the trial axes (the given ones, else
     * {@link #searchDirections}), from the scan points within {@code lengthLimit / 2} of it.
     */
    public static ScanSample sample(Point3d center, Vector3d[] axes, double lengthLimit, double gridSpacing,
            double sliceHeight, Tolerance tolerance, AccessRight access, List<Flags2> flags, List<BaseElement> seeds,
            boolean isVirtual, int mode, Path debugPath, String name, boolean interactive,
            Map<Context2, Context2> index, int smoothLevel) {
        Route probe = new Route(null, access);
        probe.setOrigin(center, access, false);
        probe.setDimension(0.5 * lengthLimit, false);
        probe.finish();
        List<RegionTuple> region = new ArrayList<>();
        region.add(new RegionTuple(probe));
        List<Sample> samples = ContourMerger.merge(region, flags, seeds, access, smoothLevel, isVirtual, mode, null, 0,
                Candidate::new, index);
        ScanSample best = null;
        for (Vector3d axis : axes != null ? List.of(axes) : searchDirections) {
            Frame frame = new Frame();
            frame.setOrigin((org.jogamp.vecmath.Tuple3d) center);
            frame.setAxis((geometry.Directional) axis, false);
            ScanSample s = sampleAt(frame, lengthLimit, lengthLimit, null, access, samples, tolerance, null, null,
                    interactive, gridSpacing, sliceHeight, gridSpacing, 0.0, Double.POSITIVE_INFINITY, 3);
            if (s != null && (best == null || s.sliceWidth < best.sliceWidth)) {
                best = s;
            }
        }
        if (best != null && debugPath != null) {
            CollectionUtils.writeFile(debugPath, name + " " + best.getX() + " " + best.getY() + " " + best.getZ() + " "
                    + best.sliceHeight, true);
        }
        return best;
    }

    /**
     * The section in the slice of {@code frame} (its xy plane, {@code sliceHeight} thick, within
     * {@code width} x {@code height}): null with fewer than {@code minCount} points, a degenerate fit,
     * a radius outside [{@code minRadius}, {@code maxRadius}] or one the tolerance refuses.
     */
    public static ScanSample sampleAt(Frame frame, double width, double height, Object filter, AccessRight access,
            List<? extends Sample> samples, Tolerance tolerance, Object marker, Object visitor, boolean interactive,
            double gridSpacing, double sliceHeight, double resolution, double minRadius, double maxRadius,
            int minCount) {
        if (samples == null) {
            return null;
        }
        List<double[]> pts = new ArrayList<>();
        double sx = 0, sy = 0;
        for (Sample s : samples) {
            Point3d p = frame.toLocal(new Point3d(s.getX(), s.getY(), s.getZ()));
            if (Math.abs(p.z) <= 0.5 * sliceHeight && Math.abs(p.x) <= 0.5 * width && Math.abs(p.y) <= 0.5 * height) {
                pts.add(new double[] {p.x, p.y});
                sx += p.x;
                sy += p.y;
            }
        }
        int n = pts.size();
        if (n < Math.max(3, minCount)) {
            return null;
        }
        // Kasa fit around the centroid: solve for u, v, c in x^2 + y^2 = 2ux + 2vy + c
        double mx = sx / n, my = sy / n;
        double suu = 0, svv = 0, suv = 0, suuu = 0, svvv = 0, suvv = 0, svuu = 0;
        for (double[] p : pts) {
            double u = p[0] - mx, v = p[1] - my;
            suu += u * u;
            svv += v * v;
            suv += u * v;
            suuu += u * u * u;
            svvv += v * v * v;
            suvv += u * v * v;
            svuu += v * u * u;
        }
        double det = suu * svv - suv * suv;
        if (Math.abs(det) < 1e-18) {
            return null;
        }
        double bu = 0.5 * (suuu + suvv), bv = 0.5 * (svvv + svuu);
        double uc = (bu * svv - bv * suv) / det, vc = (bv * suu - bu * suv) / det;
        double r = Math.sqrt(uc * uc + vc * vc + (suu + svv) / n);
        if (r < minRadius || r > maxRadius || tolerance != null && !tolerance.accepts(r)) {
            return null;
        }
        double cx = uc + mx, cy = vc + my, sum = 0;
        for (double[] p : pts) {
            double d = Math.hypot(p[0] - cx, p[1] - cy) - r;
            sum += d * d;
        }
        ScanSample s = new ScanSample();
        s.setTransform(frame);
        s.startU = cx;
        s.startV = cy;
        s.sliceHeight = r;
        s.sliceWidth = Math.sqrt(sum / n);
        s.distance = Math.hypot(cx, cy);
        return s;
    }
}
