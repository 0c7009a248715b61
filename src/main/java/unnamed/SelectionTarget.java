package unnamed;

/** The selected element of a scene node: its kind, its index (-1 for none) and where it lies. */
public class SelectionTarget {
    /** The kinds of element. */
    public enum ElementType {
        VERTEX, EDGE, FACE, NONE
    }

    public final ElementType elementType;
    public final int index;
    public final SelectionSpace space;

    public SelectionTarget(ElementType elementType, int index, SelectionSpace space) {
        this.elementType = elementType;
        this.index = index;
        this.space = space;
    }
}
