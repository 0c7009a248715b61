package unnamed;

/** The node properties that say where a node is drawn (in all views, in 3D, on the map). */
public final class DrawProperty {
    public static final NodeProperty DRAWN = NodeProperty.DRAWN;
    public static final NodeProperty DRAWN_IN_3D = NodeProperty.DRAWN_IN_3D;
    public static final NodeProperty DRAWN_IN_MAP = NodeProperty.DRAWN_IN_MAP;

    private DrawProperty() {
    }
}
