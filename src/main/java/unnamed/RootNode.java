package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A node of an {@link EventDispatcher2}'s scene tree: it holds an item (none for the root) and child nodes. */
public class RootNode implements Navigable {
    private final EventDispatcher2 owner;
    private final List<RootNode> children = new ArrayList<>();
    private RootNode parent;
    private Item2 item;

    public RootNode(EventDispatcher2 owner) {
        this.owner = owner;
    }

    public EventDispatcher2 getOwner() {
        return owner;
    }

    public Item2 getItem() {
        return item;
    }

    public void setItem(Item2 item) {
        this.item = item;
    }

    /** The item the node stands for (null for the root). */
    public Item2 getLink() {
        return item;
    }

    public RootNode getParent() {
        return parent;
    }

    public List<RootNode> getChildren() {
        return children;
    }

    public void addChild(RootNode node) {
        children.add(node);
        node.parent = this;
    }

    /** Adds a child node for {@code it}. */
    public void addItem(Item2 it) {
        RootNode node = new RootNode(owner);
        node.setItem(it);
        addChild(node);
    }

    /** Removes the nodes holding {@code it}, at any depth. */
    public void removeItem(Item2 it) {
        children.removeIf(c -> c.item == it);
        for (RootNode c : children) {
            c.removeItem(it);
        }
    }

    /** The node and, when {@code deep}, its subtree as a tree view. */
    public TreeView createView(boolean deep) {
        TreeView v = new TreeView(new ContentTransferable(this));
        if (deep) {
            for (RootNode c : children) {
                v.add(c.createView(true));
            }
        }
        return v;
    }

    @Override
    public TreeView toView(boolean deep) {
        return createView(deep);
    }

    @Override
    public String toString() {
        return item == null ? "" : item.getDisplayName();
    }
}
