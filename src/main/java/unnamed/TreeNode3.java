/*
 * Wraps a CalendarEvent in a tree node owned by a NodeTreeModel, with a parent link and a child
 * list created lazily. addChild and addNode link nodes, findNode searches descendants by event
 * identity, and removeNode detaches a match. populate turns the subtree into nested TreeView
 * objects. lookup resolves a text key against the held event.
 */
package unnamed;

import annotations.Experimental;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeNode3 implements Navigable {
    public NodeTreeModel getTree() {
        return tree;
    }

    private NodeTreeModel tree;
    public TreeNode3(NodeTreeModel tree) {
        this.node = null;
        this.children = null;
        this.parent = null;

        this.tree = tree;
    }

    private CalendarEvent node = null;
    /**
     * Null until the first addChild, so getChildren can return null.
     */
    private ArrayList<TreeNode3> children;
    private TreeNode3 parent;

    public ArrayList<DataItem2> getItems() {
        return node != null ? node.getItems() : null;
    }
    @Experimental
    public Object lookupText(String lookup) {
        Object o = lookup(lookup);

        if (o == null) {
            // A missing value becomes a new empty String, so this result is never null.
            return new String("");
        }

        return o.toString();
    }
    @Experimental
    public Object lookup(String lookup) {
        if (node == null)
            return null;

        // ArrayEvaluator events are evaluated with the decoded key and the lookup split into
        // characters; other events go through ValueLookup.
        if (node instanceof ArrayEvaluator) {
            return node.evaluate(key, lookup.split(""));
        }

        return ValueLookup.resolve(lookup, node);
    }

    public boolean isLeaf() {
        return (children != null && children.size() > 0) ? false : true;
    }

    public TreeNode3 getParent() {
        return parent;
    }

    public ArrayList<TreeNode3> getChildren() {
        return children;
    }

    public void setNode(CalendarEvent node) {
        this.node = node;
    }

    public void setParent(TreeNode3 parent) {
        this.parent = parent;
    }

    public CalendarEvent getNode() {
        return node;
    }

    public void populate(TreeView v) {
        if (children != null) {
            for (Iterator<TreeNode3> i = children.iterator(); i.hasNext(); ) {
                TreeNode3 node = i.next();
                TreeView view = new TreeView();
                v.add(view);
                view.setContent(new ContentTransferable(node.getNode()));

                // The child's own subtree is added first, so those views come before the
                // event-child views under view.
                node.populate(view);

                // Each child event gets a view, and each of its items a view below that: two child
                // events holding three items each add two views with three apiece.
                for (Iterator<CalendarEvent> j = node.getNode().getChildren().iterator(); j.hasNext(); ) {
                    CalendarEvent event = j.next();

                    TreeView view2 = new TreeView();
                    view.add(view2);
                    view2.setContent(new ContentTransferable(event));

                    for (Iterator<DataItem2> k = event.getItems().iterator(); k.hasNext(); ) {
                        DataItem2 item = k.next();

                        TreeView view3 = new TreeView();
                        view2.add(view3);
                        view3.setContent(new ContentTransferable(item));
                    }
                }
            }
        }
    }

    public void addNode(CalendarEvent node) {
        TreeNode3 n = new TreeNode3(tree);
        n.setNode(node);
        addChild(n);
    }

    public ArrayList<PropertyBag> collectEntries(Object currentId) {
        return null;
    }
    public void addChild(TreeNode3 node) {
        if (children == null)
            children = new ArrayList<TreeNode3>();

        children.add(node);
        // Only the new parent is set; the node stays in any previous parent's list.
        node.setParent(this);

    }

    public TreeNode3 findNode(CalendarEvent node) {
        if (children == null) {
            return null;
        }

        for (Iterator<TreeNode3> i = children.iterator(); i.hasNext(); ) {
            TreeNode3 n = i.next();

            // Matches by reference, and this node itself is never tested.
            if (n.getNode() == node) {
                return n;
            }
        }
        // Direct children are all checked before recursing, so a match one level down wins over a
        // deeper one under an earlier sibling.
        for (Iterator<TreeNode3> i = children.iterator(); i.hasNext(); ) {
            TreeNode3 n2 = i.next();
            TreeNode3 r = n2.findNode(node);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    public void removeNode(CalendarEvent node) {
        if (children == null)
            return;

        // Only the first match is detached, taking its whole subtree with it; its parent field
        // keeps the old value.
        TreeNode3 n = findNode(node);

        if (n != null) {
            TreeNode3 parent = n.getParent();
            if (parent != null && parent.getChildren() != null) {
                parent.getChildren().remove(n);
            }
        }
    }
    /**
     * Decoded once at class load and read only by lookup for ArrayEvaluator events.
     */
    private static final String key;
    static {
        // the key is stored xor-encoded and decoded at class load
        char[] input = "%mAj\u0019".toCharArray();
        int i = 0;
        do {
            input[i] = (char) (input[i] ^ (50 ^ ((i % 7) == 0 ? 99 : ((i % 7) == 1 ? 54 : ((i %  7) == 3 ? 52 : ((i % 7) == 5 ? 97 : ((i % 7 == 2 ? 7 : (i % 7 == 4 ? 78 : 41)))))))));
            i++;
        } while (i < input.length);
        key = new String(input).intern();
    }
}
