package unnamed;

/** An axis-aligned box grown by the points included in it (empty until the first one). */
public class DataBuffer2 extends ErrorAccumulator {
    public boolean isEmpty() {
        return !isValid(this);
    }

    /** Whether {@code b} is a box with a size in all three axes. */
    public static boolean hasVolume(DataBuffer2 b) {
        return b != null && !b.isEmpty() && b.getSizeX() > 0 && b.getSizeY() > 0 && b.getSizeZ() > 0;
    }

    /** Grows the box by the margins on each side. */
    public void expand(double dx, double dy, double dz) {
        if (!isEmpty()) {
            geometry.Point3d lo = getMin(), hi = getMax();
            include(lo.x - dx, lo.y - dy, lo.z - dz);
            include(hi.x + dx, hi.y + dy, hi.z + dz);
        }
    }
}
