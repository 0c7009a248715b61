package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a tree for display in a tree table: each view holds the
 * content of one row and the views of its children. {@link #finish()} links
 * the children to their parents once the snapshot is complete.
 */
public class TreeView implements TreeTableNode {

    private ContentTransferable content;
    private final List<TreeView> children = new ArrayList<>();
    private TreeView parent;
    private boolean finished;

    public TreeView() {
    }

    public TreeView(ContentTransferable content) {
        this.content = content;
    }

    /** The row content of this view. */
    public ContentTransferable getContent() {
        return content;
    }

    public void setContent(ContentTransferable content) {
        this.content = content;
    }

    public ContentTransferable getTransferable() {
        return content;
    }

    public void setTransferable(ContentTransferable content) {
        this.content = content;
    }

    /** Sets the content of this row. */
    public void add(ContentTransferable content) {
        this.content = content;
    }

    /** Adds a child view (null is ignored). */
    public void add(TreeView child) {
        addChild(child);
    }

    public void addChild(TreeView child) {
        if (child != null) {
            child.parent = this;
            children.add(child);
        }
    }

    public List<TreeView> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public int getChildCount() {
        return children.size();
    }

    public TreeView getChild(int index) {
        return children.get(index);
    }

    public TreeView getParent() {
        return parent;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Completes the snapshot: links every descendant to its parent. */
    public void finish() {
        for (TreeView c : children) {
            c.parent = this;
            c.finish();
        }
        finished = true;
    }

    /** Same as {@link #finish()}. */
    public void commit() {
        finish();
    }

    public boolean isFinished() {
        return finished;
    }

    /** Number of views in this subtree, this one included. */
    public int size() {
        int n = 1;
        for (TreeView c : children) {
            n += c.size();
        }
        return n;
    }

    @Override
    public String toString() {
        Object c = content != null ? content.getContent() : null;
        return c != null ? c.toString() : "";
    }
}
