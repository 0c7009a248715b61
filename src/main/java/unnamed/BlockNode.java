package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A node of the block tree of a paged data file. Its data is a {@link Block}, the {@link NodeRef}
 * region of a block read or written, or the {@link NodeKey} of a locator.
 */
public class BlockNode {
    /** A list of block nodes that can drop the nodes of one type. */
    public static class Nodes extends ArrayList<BlockNode> {
        private static final long serialVersionUID = 1L;

        public void clear(BlockType type) {
            removeIf(n -> n.getType() == type);
        }
    }

    private final BlockNode parent;
    private final Nodes children = new Nodes();
    private Object data;

    /** A node holding {@code data}, added to the children of {@code parent} (may be null). */
    public BlockNode(BlockNode parent, Object data) {
        this.parent = parent;
        this.data = data;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public BlockNode getParent() {
        return parent;
    }

    public Nodes getChildren() {
        return children;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** The data as a block, or null. */
    public Block getBlock() {
        return data instanceof Block ? (Block) data : null;
    }

    /** The data if it is of {@code type}, else null. */
    public <X> X getDataAs(Class<X> type) {
        return type.isInstance(data) ? type.cast(data) : null;
    }

    public BlockType getType() {
        if (data instanceof Block) {
            return ((Block) data).getType();
        }
        if (data instanceof NodeRef) {
            return ((NodeRef) data).getType();
        }
        return data instanceof NodeKey ? BlockType.LOCATOR : BlockType.UNDEFINED;
    }

    /** The first node of {@code type} among the children or, with DFS, among all descendants; or null. */
    public BlockNode find(BlockType type, RelationMode mode) {
        for (BlockNode c : children) {
            if (c.getType() == type) {
                return c;
            }
            BlockNode f = mode == RelationMode.DFS ? c.find(type, mode) : null;
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    public boolean contains(BlockType type, RelationMode mode) {
        return find(type, mode) != null;
    }

    /** Registers the region of a block read or written. */
    public BlockNode add(NodeRef region) {
        return new BlockNode(this, region);
    }

    /** Forgets the regions below this node (they are read again). */
    public void reset() {
        children.removeIf(c -> c.data instanceof NodeRef);
        children.forEach(BlockNode::reset);
    }

    private List<BlockNode> nodes(boolean direct) {
        List<BlockNode> out = new ArrayList<>();
        for (BlockNode c : children) {
            out.add(c);
            if (!direct) {
                out.addAll(c.nodes(false));
            }
        }
        return out;
    }

    /** Bytes taken by the regions of {@code type} below this node, or -1 if there are none. */
    public long sizeOf(BlockType type) {
        long size = -1;
        for (BlockNode n : nodes(false)) {
            if (n.data instanceof NodeRef && n.getType() == type) {
                size = Math.max(size, 0) + ((NodeRef) n.data).getLength();
            }
        }
        return size;
    }

    /** The node information of the first block of {@code type} below this node, or null. */
    public NodeInfo infoOf(BlockType type) {
        BlockNode n = find(type, RelationMode.DFS);
        return n != null && n.getBlock() != null ? n.getBlock().getNode() : null;
    }

    /** The number of nodes of {@code type} among the children, or with {@code direct} false among all descendants. */
    public long count(BlockType type, boolean direct) {
        return countMatching(n -> n.getType() == type, direct);
    }

    public long countMatching(Predicate<BlockNode> test, boolean direct) {
        return nodes(direct).stream().filter(test).count();
    }

    /** Replaces the children of this node by copies of those of {@code other} (blocks are copied). */
    public void copyFrom(BlockNode other) {
        children.clear();
        for (BlockNode c : other.children) {
            new BlockNode(this, c.getBlock() != null ? c.getBlock().copy() : c.data).copyFrom(c);
        }
    }

    @Override
    public String toString() {
        return getType() + (children.isEmpty() ? "" : children.toString());
    }
}
