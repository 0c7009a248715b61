package unnamed;

/** The node an edit acts on, with the index of its part (vertex or handle) being edited. */
public class NodeEntry {
    private final Object node;
    private final int index;

    public NodeEntry(Object node, int index) {
        this.node = node;
        this.index = index;
    }

    public Object getNode() {
        return node;
    }

    public int getIndex() {
        return index;
    }
}
