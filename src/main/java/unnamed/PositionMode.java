package unnamed;

/** What a position field edits: a single length, a 2D or a 3D position. */
public enum PositionMode implements OwnerContext {
    LENGTH(1), POSITION2(2), POSITION3(3);

    private final int dimension;

    PositionMode(int dimension) {
        this.dimension = dimension;
    }

    /** The number of coordinates edited. */
    public int getDimension() {
        return dimension;
    }
}
