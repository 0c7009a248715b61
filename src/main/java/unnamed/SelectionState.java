package unnamed;

/**
 * Selection state. The constants name how an item is drawn (unselected, selected, its vertex
 * selected, hovered) and the progress of a selection model (not activated, in progress, no
 * application state, ready); they compare by identity and have ordinals like enum constants.
 * An instance made with {@link #SelectionState()} is the selection of one scene node: whether it
 * is selected (primary) or highlighted (secondary), its selected vertex, which kinds of elements
 * are selected, what the selection targets, and data attached to it.
 */
public final class SelectionState {
    public static final SelectionState UNSELECTED = new SelectionState("UNSELECTED", 0);
    public static final SelectionState SELECTED = new SelectionState("SELECTED", 1);
    public static final SelectionState SELECTED_VERTEX = new SelectionState("SELECTED_VERTEX", 2);
    public static final SelectionState HOVERED = new SelectionState("HOVERED", 3);
    public static final SelectionState UNACTIVATED = new SelectionState("UNACTIVATED", 4);
    public static final SelectionState IN_PROGRESS = new SelectionState("IN_PROGRESS", 5);
    public static final SelectionState NOAPPSTATE = new SelectionState("NOAPPSTATE", 6);
    public static final SelectionState READY = new SelectionState("READY", 7);
    private static final SelectionState[] VALUES = {UNSELECTED, SELECTED, SELECTED_VERTEX, HOVERED, UNACTIVATED,
        IN_PROGRESS, NOAPPSTATE, READY};

    private final String name;
    private final int ordinal;
    private boolean primary;
    private boolean secondary;
    private int vertexIndex = -1;
    private boolean vertices;
    private boolean edges;
    private boolean faces;
    private SelectionTarget target;
    private Object data;

    private SelectionState(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /** An empty selection of a node. */
    public SelectionState() {
        this(null, -1);
    }

    /** The named constants. */
    public static SelectionState[] values() {
        return VALUES.clone();
    }

    public static SelectionState valueOf(String name) {
        for (SelectionState s : VALUES) {
            if (s.name.equals(name)) {
                return s;
            }
        }
        throw new IllegalArgumentException("No selection state " + name);
    }

    /** The constant's name (null for a node's selection). */
    public String name() {
        return name;
    }

    /** The constant's position (-1 for a node's selection). */
    public int ordinal() {
        return ordinal;
    }

    /** Takes over another selection's state. */
    public void copyFrom(SelectionState other) {
        primary = other.primary;
        secondary = other.secondary;
        vertexIndex = other.vertexIndex;
        vertices = other.vertices;
        edges = other.edges;
        faces = other.faces;
        target = other.target;
        data = other.data;
    }

    public boolean getPrimary() {
        return primary;
    }

    public boolean getSecondary() {
        return secondary;
    }

    /** Sets whether the node is selected (primary) and highlighted (secondary). */
    public void set(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public int getVertexIndex() {
        return vertexIndex;
    }

    public void setVertexIndex(int vertexIndex) {
        this.vertexIndex = vertexIndex;
    }

    public boolean hasVertices() {
        return vertices;
    }

    public boolean hasEdges() {
        return edges;
    }

    public boolean hasFaces() {
        return faces;
    }

    /** Sets which kinds of elements are selected. */
    public void setElements(boolean vertices, boolean edges, boolean faces) {
        this.vertices = vertices;
        this.edges = edges;
        this.faces = faces;
    }

    public SelectionTarget getTarget() {
        return target;
    }

    public void setTarget(SelectionTarget target) {
        this.target = target;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return name != null ? name : "selection[" + (primary ? "selected" : "") + (secondary ? " highlighted" : "")
                + (vertexIndex >= 0 ? " vertex " + vertexIndex : "") + "]";
    }
}
