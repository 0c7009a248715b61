package unnamed;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * The roles of a label sample in automatic grouping and matching (primary or secondary: bit
 * flags, also handed to the tasks as their limit), and the ray probe used to find the surface a
 * fit looks at.
 */
public final class Mode3 {
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    private Mode3() {
    }

    /**
     * Casts a ray from {@code origin} along {@code direction} through the samples: those within
     * {@link Config4#clusterRadius} of the ray count as hits. The result holds the number of hits
     * ahead (x), behind (y) and the distance to the nearest hit ahead (z, 0 when none).
     */
    public static Geometry2.Translation probe(Tuple3d origin, Tuple3d direction, List<Sample> samples) {
        Geometry2.Translation d = new Geometry2.Translation(direction);
        if (d.length() == 0) {
            return new Geometry2.Translation(0, 0, 0);
        }
        d.normalize();
        int ahead = 0;
        int behind = 0;
        double nearest = Double.MAX_VALUE;
        for (Sample s : samples) {
            double px = s.getX() - origin.x;
            double py = s.getY() - origin.y;
            double pz = s.getZ() - origin.z;
            double t = px * d.x + py * d.y + pz * d.z;
            double off2 = px * px + py * py + pz * pz - t * t;
            if (off2 > Config4.clusterRadius * Config4.clusterRadius) {
                continue;
            }
            if (t > 0) {
                ahead++;
                nearest = Math.min(nearest, t);
            } else {
                behind++;
            }
        }
        return new Geometry2.Translation(ahead, behind, ahead > 0 ? nearest : 0);
    }

    /** 0: the probe hit nothing; 1: mostly ahead; 2: mostly behind (the ray points the wrong way). */
    public static int classify(double ahead, double behind) {
        return ahead + behind == 0 ? 0 : behind > ahead ? 2 : 1;
    }
}
