package unnamed;

/** A sample made from one parsed line of a point file (or copied from another sample). */
public class LineEntry extends Sample {

    /** Takes position and colour of the parsed point; its line index becomes the key. */
    public LineEntry(GeoPoint p) {
        super(p.getX(), p.getY(), p.getZ());
        rgb = p.getColor();
        key = String.valueOf(p.getIndex());
    }

    public LineEntry(Sample other) {
        super(other);
    }
}
