package unnamed;

import java.util.Iterator;
import java.util.stream.Stream;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.PointArray;

/** The point geometry of a set of samples, with the tree node it comes from and its level. */
public class GeometryData {
    public final Object source;
    public final int level;
    public final Geometry geometry;
    private final int vertexCount;

    /**
     * Builds a point array of at most {@code count} samples, at their world positions with
     * {@code world}, coloured with their colours or, with {@code grey}, in grey.
     */
    public GeometryData(Stream<? extends Sample> samples, int count, Context2 source, boolean world, boolean grey,
            int level) {
        this.source = source;
        this.level = level;
        int n = 0;
        PointArray points = null;
        if (count > 0) {
            points = new PointArray(count, GeometryArray.COORDINATES | GeometryArray.COLOR_3);
            Iterator<? extends Sample> it = samples.iterator();
            while (n < count && it.hasNext()) {
                Sample s = it.next();
                points.setCoordinate(n, world ? s.getLocation() : s.getMidpoint());
                int rgb = grey ? 0x808080 : s.getRgb();
                points.setColor(n, new float[] {(rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f});
                n++;
            }
            points.setValidVertexCount(n);
        }
        this.vertexCount = n;
        this.geometry = points;
    }

    /** The name of the source node, or null. */
    public String getLabel() {
        return source instanceof Context2 ? ((Context2) source).getName() : null;
    }

    public boolean isValid() {
        return geometry != null && vertexCount > 0;
    }
}
