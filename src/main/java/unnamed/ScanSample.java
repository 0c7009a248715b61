package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A circle fitted to a slice of scan points: its centre (u, v) in the slice frame, its radius
 * ({@code sliceHeight}) and width, the fit, and the points it was fitted to.
 */
public class ScanSample extends Sample {
    public double startU;
    public double startV;
    public double sliceHeight;
    public double sliceWidth;
    /** Distance of the slice from the search centre. */
    public double distance;
    public Owner fit;
    public List<Integer> pointIndices = new ArrayList<>();
    public Collection<Integer> indices = new ArrayList<>();
    public List<Sample> points;
    private CoordinateFrame frame;

    public ScanSample() {
    }

    public CoordinateFrame getTransform() {
        return frame;
    }

    public void setTransform(CoordinateFrame frame) {
        this.frame = frame;
    }

    private geometry.Layout centre() {
        return frame == null ? null : frame.toWorld(startU, startV, 0);
    }

    @Override
    public double getX() {
        geometry.Layout c = centre();
        return c == null ? x : c.x;
    }

    @Override
    public double getY() {
        geometry.Layout c = centre();
        return c == null ? y : c.y;
    }

    @Override
    public double getZ() {
        geometry.Layout c = centre();
        return c == null ? z : c.z;
    }

    /** Looks up the slice's points by their indices in {@code all}. */
    public void resolvePoints(List<Sample> all) {
        points = new ArrayList<>(pointIndices.size());
        for (Integer i : pointIndices) {
            if (i != null && i >= 0 && i < all.size()) {
                points.add(all.get(i));
            }
        }
    }
}
