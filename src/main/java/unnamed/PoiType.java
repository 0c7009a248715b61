package unnamed;

/** The kind of a point of interest a position panel edits: a plan position (2D) or a full position (3D). */
public enum PoiType {
    POSITION2,
    POSITION3;

    /** The coordinates a position of this kind has. */
    public int dimensions() {
        return this == POSITION2 ? 2 : 3;
    }
}
