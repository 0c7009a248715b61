package unnamed;

import annotations.Experimental;
import lombok.SneakyThrows;

import java.util.ArrayList;

public class TreeNode implements Navigable {
    private Category2 node = null;

    @Experimental
    public Object getProperty(String name) {
        if (node == null) return null;
        if (node instanceof ArrayEvaluator) {
            return ((ArrayEvaluator) (node)).evaluate(
                    names[2],
                    name.split(""));
        }
        return ValueLookup.lookup(name, node);
    }

    @Experimental
    public Object getPropertyText(String name) {
        Object value = getProperty(name);
        if (value == null)
            return new String("");
        return value.toString();
    }

    @Experimental
    public Object findProperty(String name) {
        if (node == null) return null;
        if (node instanceof ArrayEvaluator) {
            return ((ArrayEvaluator) (node)).evaluate(
                    names[1],
                    name.split(""));
        } else if (node instanceof Assembly) {
            return ((Assembly) (node)).getRoot().evaluate(
                    names[4],
                    name.split(""));
        }
        return ValueLookup.lookup(name, node);
    }

    @Experimental
    public Object findValue(String name) {
        if (node == null) return null;
        if (node instanceof ArrayEvaluator) {
            return ((ArrayEvaluator) (node)).evaluate(
                    names[5],
                    name.split(""));
        } else if (node instanceof Assembly) {
            return ((Assembly) (node)).getRoot().evaluate(
                    names[3],
                    name.split(""));
        }
        return ValueLookup.lookup(name, node);
    }

    public boolean isLeaf() {
        if ((children == null) || (children.size() <= 0)) return true;
        return false;
    }

    public TreeNode getParent() {
        return parent;
    }

    public ArrayList<TreeNode> getChildren() {
        return children;
    }

    public void setNode(Category2 node) {
        this.node = node;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public Category2 getNode() {
        return node;
    }

    private TreeSession owner;

    public TreeSession getOwner() {
        return owner;
    }

    private TreeNode parent = null;
    private ArrayList<TreeNode> children = null;

    public TreeNode(TreeSession project) {
        this.node = null;
        this.children = null;
        this.parent = null;
        this.owner = project;
    }

    public void addNode(Category2 node) {
        TreeNode newNode = new TreeNode(owner);
        newNode.setNode(node);
        addChild(newNode);
    }

    public void addChild(TreeNode node) {
        if (children == null)
            children = new ArrayList<TreeNode>();
        children.add(node);
        node.setParent(this);
    }

    public TreeNode findNode(Category2 node) {
        if (children == null) return null;
        for (TreeNode element : children)
            if (element.getNode() == node)
                return element;
        for (TreeNode element : children) {
            TreeNode result = element.findNode(node);
            if (result != null)
                return result;
        }
        return null;
    }

    public void removeNode(Category2 node) {
        if (children == null) return;
        TreeNode searchNode = findNode(node);
        if (searchNode != null) {
            TreeNode parentNode = searchNode.getParent();
            if (parentNode != null
                    && (parentNode.getChildren() != null))
                parentNode.getChildren().remove(searchNode);
        }
    }

    @Override
    @SneakyThrows
    public TreeView snapshot(boolean show) {
        TreeView list =
                new TreeView();

        ContentTransferable item =
                new ContentTransferable(this);
        list.add(item);

        if (children != null) {
            for (Navigable child : children) {
                try {
                    TreeView content = child.snapshot(false);
                    list.add(content);
                } catch (Exception exception) {
                    String message = names[0];
                    Log.logger.error(message);
                    Log.logger.error(Log.formatException(exception));
                }
            }
        }

        if (show) list.commit();

        return list;
    }

    private static final String[] names = new String[6];

    static {
        int count = unpack(names, 0, "M\u0002S>YFUl\u0016T<R\u0012\u0001f\u0006\u001d&_W\u0002.\f[pW\u0012\u0001|\u0006XpX]\u0011k\fh\nS4f@\u001a~\u0006O$O\u000bi\u0006I\u0000D]\u0005k\u0011I)", 36, 116);
        unpack(names, count, "\u0005j%j;2l\u0007\f\u0004f?X\n,v\u0012j#H#\b\u0005j%j;2l\u0007", 8, 24);
    }

    /**
     * Decodes the length-prefixed chunks of {@code packed} into {@code target},
     * starting at {@code start}, and returns the next free slot.
     */
    private static int unpack(String[] target, int start, String packed, int firstLength, int seed) {
        int count = start;
        int length = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + length).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (seed ^ keyAt(index)));
                index++;
            } while (index < chars.length);
            target[count++] = new String(chars).intern();
            offset += length;
            if (offset >= packed.length()) {
                return count;
            }
            length = packed.charAt(offset);
        }
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 122;
            case 1:
                return 23;
            case 2:
                return 73;
            case 3:
                return 36;
            case 4:
                return 66;
            case 5:
                return 70;
            default:
                return 1;
        }
    }
}
