package unnamed;

import geometry.Point3f;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds profile curves: a polyline traced from a start point along a direction, in equal steps,
 * that ends before the first point inside an excluding body of the collision world. A traced
 * curve is also written to {@code <folder>/<name>.xyz}, one "x y z" line a point.
 */
public final class CurveFactory {
    /** Result keys of {@link #create(Geometry2.Layout, AccessRight)}. */
    public static final String SUCCESS = "success";
    public static final String MESSAGE = "message";
    public static final String CURVE = "curve";
    /** Steps of a slice whose mode gives none. */
    private static final int DEFAULT_STEPS = 10;

    private CurveFactory() {
    }

    /**
     * Traces a curve of {@code length} from {@code start} along {@code dir} in {@code count} steps;
     * reversed unless {@code childToParent}. Null when fewer than two points are free.
     */
    public static Curve create(Tuple3d start, Tuple3d dir, double length, CollisionWorld world, int count,
            Path folder, String name, Map<?, ?> scratch, boolean childToParent, Object settings) {
        if (start == null || dir == null || count < 1) {
            return null;
        }
        Vector3d d = new Vector3d(dir);
        if (d.lengthSquared() == 0) {
            return null;
        }
        d.normalize();
        double step = length / count;
        List<Point3f> pts = new ArrayList<>();
        for (int i = 0; i <= count; i++) {
            double x = start.x + d.x * step * i, y = start.y + d.y * step * i, z = start.z + d.z * step * i;
            if (world != null && world.isExcluded(x, y, z)) {
                break;
            }
            pts.add(new Point3f((float) x, (float) y, (float) z));
        }
        if (pts.size() < 2) {
            return null;
        }
        if (!childToParent) {
            Collections.reverse(pts);
        }
        Curve curve = new Curve(null, settings);
        curve.setName(name);
        curve.setPoints(pts);
        if (folder != null) {
            write(curve, folder.resolve(name + ".xyz"));
        }
        return curve;
    }

    /**
     * A slice curve: from point {@code plane} along {@code height} over {@code sliceHeight}, in
     * {@code mode} steps (10 when mode is not positive); the first slice runs child to parent.
     */
    public static Curve createSlice(Tuple3d plane, Tuple3d height, double sliceHeight, CollisionWorld world, int mode,
            Path folder, String name, Map<?, ?> watchers, boolean first, Object options) {
        return create(plane, height, sliceHeight, world, mode > 0 ? mode : DEFAULT_STEPS, folder, name, watchers,
                first, options);
    }

    /**
     * Checks a curve origin: the result holds {@link #SUCCESS} (a Boolean), {@link #MESSAGE} (why
     * it failed, else empty) and, on success, {@link #CURVE}: a one-point curve at the origin in the
     * frame of {@code access}.
     */
    public static PropertyBag create(Geometry2.Layout origin, AccessRight access) {
        PropertyBag r = new PropertyBag();
        boolean ok = origin != null && Double.isFinite(origin.x + origin.y + origin.z);
        r.put(SUCCESS, ok);
        r.put(MESSAGE, ok ? "" : "No valid origin for the curve");
        if (ok) {
            Curve c = new Curve(null, access);
            c.setPoints(List.of(new Point3f(origin)));
            r.put(CURVE, c);
        }
        return r;
    }

    private static void write(Curve curve, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (BufferedWriter w = Files.newBufferedWriter(file)) {
                for (Point3f p : curve.getPoints(false)) {
                    w.write(String.format(Locale.ROOT, "%.6f %.6f %.6f%n", p.x, p.y, p.z));
                }
            }
        } catch (IOException e) {
            Log.logger.error("Cannot write " + file + ": " + e.getMessage());
        }
    }
}
