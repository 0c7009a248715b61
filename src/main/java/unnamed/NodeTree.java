package unnamed;

/**
 * The tree of nodes over the assemblies an item editor shows: its root node, the nodes found by key (the
 * id of the assembly they wrap, as text), and the segments that reach a node, which are filed under the
 * node's assembly.
 */
public class NodeTree {
    /** Whether the items a node lists include those of its sub-assemblies (false: its own anchors only). */
    public static final boolean itemScope = false;

    private final ItemEditor editor;
    private final TreeNode4 root;

    /** A tree for {@code editor} whose root wraps {@code rootAssembly} (may be null). */
    public NodeTree(ItemEditor editor, Assembly rootAssembly) {
        this.editor = editor;
        this.root = new TreeNode4(this, rootAssembly);
    }

    public TreeNode4 getRoot() {
        return root;
    }

    public ItemEditor getEditor() {
        return editor;
    }

    /** The node whose assembly id is {@code key}; null when there is none or the key is no id. */
    public TreeNode4 findNode(String key) {
        try {
            long id = Long.parseLong(key.trim());
            return root.getNodeId() == id ? root : root.findById(id);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** Files {@code segment} under the assembly of {@code node} and keys it to the node. */
    public void handleSegment(TreeNode4 node, Segment segment) {
        Assembly a = node.getNode();
        if (a != null) {
            a.add(segment);
        }
        segment.setNodeKey(String.valueOf(node.getNodeId()));
    }
}
