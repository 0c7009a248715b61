package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import geometry.ScenePoint;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple2d;
import org.jogamp.vecmath.Tuple3d;

/**
 * Turns picked pixels into outline points: each pixel (a {@link java.awt.Point}, a 2D or 3D tuple, or an
 * {@code int[]}/{@code double[]} of its coordinates) is taken as a point of the picture plane (z = 0) and moved into
 * the world by the transform.
 */
public final class PixelSelector {
    private PixelSelector() {
    }

    /**
     * Puts the picked points into {@code target}: the first replaces the point at {@code index} when that is a
     * point of the target; else they replace all the target's points ({@code replace}) or are appended. At most
     * {@code limit} points are taken (all for a negative limit), only those {@code accept} takes (all for null).
     * Returns whether the target changed.
     */
    public static boolean select(List<?> pixels, Matrix4d transform, int index, int limit, boolean replace,
            Predicate<ScenePoint> accept, List<ScenePoint> target) {
        if (pixels == null || transform == null || target == null) {
            return false;
        }
        List<ScenePoint> picked = new ArrayList<>();
        for (Object o : pixels) {
            if (limit >= 0 && picked.size() >= limit) {
                break;
            }
            Point3d p = toPoint(o);
            if (p == null) {
                continue;
            }
            transform.transform(p);
            ScenePoint s = new ScenePoint(p);
            if (accept == null || accept.test(s)) {
                picked.add(s);
            }
        }
        if (picked.isEmpty()) {
            return false;
        }
        if (index >= 0 && index < target.size()) {
            target.set(index, picked.get(0));
        } else {
            if (replace) {
                target.clear();
            }
            target.addAll(picked);
        }
        return true;
    }

    private static Point3d toPoint(Object o) {
        if (o instanceof java.awt.Point) {
            return new Point3d(((java.awt.Point) o).x, ((java.awt.Point) o).y, 0);
        } else if (o instanceof Tuple3d) {
            return new Point3d((Tuple3d) o);
        } else if (o instanceof Tuple2d) {
            return new Point3d(((Tuple2d) o).x, ((Tuple2d) o).y, 0);
        } else if (o instanceof int[] && ((int[]) o).length >= 2) {
            return new Point3d(((int[]) o)[0], ((int[]) o)[1], 0);
        } else if (o instanceof double[] && ((double[]) o).length >= 2) {
            double[] d = (double[]) o;
            return new Point3d(d[0], d[1], d.length > 2 ? d[2] : 0);
        }
        return null;
    }
}
