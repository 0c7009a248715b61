package unnamed;

import geometry.Point3f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jogamp.vecmath.Vector3f;

/** Joins two polylines end to end where their ends meet closely and run on in nearly the same direction. */
public final class Joiner {
    private Joiner() {
    }

    /**
     * The points of {@code a} and {@code b} joined at the closest pair of ends that lie within {@code maxDistance}
     * and whose directions differ by at most {@code maxAngle} degrees; null when no pair of ends qualifies.
     */
    public static List<Point3f> join(Curve a, Curve b, double maxDistance, double maxAngle) {
        List<Point3f> pa = a.getPoints(false);
        List<Point3f> pb = b.getPoints(false);
        if (pa.size() < 2 || pb.size() < 2) {
            return null;
        }
        double best = Double.MAX_VALUE;
        List<Point3f> joined = null;
        for (int ea = 0; ea < 2; ea++) {
            for (int eb = 0; eb < 2; eb++) {
                List<Point3f> first = new ArrayList<>(pa);
                List<Point3f> second = new ArrayList<>(pb);
                if (ea == 0) {
                    Collections.reverse(first); // a's start joins: a runs backwards into it
                }
                if (eb == 1) {
                    Collections.reverse(second); // b's end joins: b runs backwards out of it
                }
                Point3f end = first.get(first.size() - 1);
                Point3f start = second.get(0);
                double d = end.distance(start);
                if (d > maxDistance || d >= best) {
                    continue;
                }
                Vector3f out = new Vector3f();
                out.sub(end, first.get(first.size() - 2));
                Vector3f in = new Vector3f();
                in.sub(second.get(1), start);
                if (out.length() == 0 || in.length() == 0
                        || Math.toDegrees(out.angle(in)) > maxAngle) {
                    continue;
                }
                best = d;
                joined = first;
                joined.addAll(d == 0 ? second.subList(1, second.size()) : second);
            }
        }
        return joined;
    }
}
