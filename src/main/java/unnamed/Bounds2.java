package unnamed;

import geometry.Point3d;

/**
 * A located region: the book it belongs to, a point in it and its distance, the transform it is given
 * in, and its box in world coordinates.
 */
public class Bounds2 {
    public Book book;
    public Double distance;
    public Point3d position;
    public AccessRight transform;
    private final DataBuffer2 frame = new DataBuffer2();

    /** The box of the region (world coordinates). */
    public DataBuffer2 getFrame() {
        return frame;
    }
}
