package unnamed;

import annotations.Experimental;

import java.util.ArrayList;

public class TreeNode2 implements Navigable {
    private Account item = null;

    public TreeModel getOwner() {
        return owner;
    }

    private TreeModel owner;
    private TreeNode2 parent;

    @Experimental
    public Object getAttribute(String path) {
        if (item == null) return null;
        if (item instanceof ArrayEvaluator) {
            ArrayEvaluator ev = (ArrayEvaluator) item;
            Object tmp = ev.evaluate(names[0], path.split(""));
            return tmp;
        }
        Object tmp = ValueLookup.resolve(path, item);
        return tmp;
    }

    @Experimental
    public Object getAttributeText(String path) {
        Object tmp = getAttribute(path);
        if (tmp == null) return new String("");
        return tmp.toString();
    }

    public boolean isLeaf() {
        boolean check = children == null || children.size() <= 0;
        boolean result = (check ? true : false);
        return result;
    }

    public TreeNode2 getParent() {
        return parent;
    }

    // decodes the XOR-encoded string table
    static {
        String[] temp = new String[2];
        int cur = 0;
        String data = "Z\u0002nOu\t\u001bT\u0005ozd$~\u0006t`n\tI_\u0012sbe]\u001dU\u0002:xh\u0018\u001e\u001d\b|.`]\u001dO\u0002\u007f.o\u0012\rX";
        int dataLength = "Z\u0002nOu\t\u001bT\u0005ozd$~\u0006t`n\tI_\u0012sbe]\u001dU\u0002:xh\u0018\u001e\u001d\b|.`]\u001dO\u0002\u007f.o\u0012\rX".length();
        char chunkLength = 12;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 8;
                        break;
                    case 2:
                        mask = 117;
                        break;
                    case 3:
                        mask = 97;
                        break;
                    case 4:
                        mask = 110;
                        break;
                    case 5:
                        mask = 18;
                        break;
                    default:
                        mask = 6;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (111 ^ mask));
                index++;
            } while (index < chars.length);
            temp[cur++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            names = temp;
            break;
        }
    }
    private final static String[] names;

    private ArrayList<TreeNode2> children;

    public ArrayList<TreeNode2> getChildren() {
        return children;
    }

    public void setItem(Account item) {
        this.item = item;
    }

    public void setParent(TreeNode2 parent) {
        this.parent = parent;
    }

    public Account getItem() {
        return item;
    }

    public TreeNode2(TreeModel owner) {
        this.item = null;
        this.children = null;
        this.parent = null;
        this.owner = owner;
    }


    public void addChild(Account nItem) {
        TreeNode2 node = new TreeNode2(owner);
        node.setItem(nItem);
        attachChild(node);
    }

    public void attachChild(TreeNode2 nd) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(nd);
        nd.setParent(this);
    }

    // returns the direct child holding the item, or the direct child whose subtree holds it
    public TreeNode2 findNode(Account acc) {
        if (children == null) return null;
        for (TreeNode2 nd : children) {
            if (nd.getItem() == acc) return nd;
        }
        for (TreeNode2 nd : children) {
            TreeNode2 found = nd.findNode(acc);
            if (found != null) return nd;
        }
        return null;
    }

    public void removeNode(Account acc) {
        if (children == null) return;
        TreeNode2 found = findNode(acc);
        if (found == null) return;
        TreeNode2 parent = found.getParent();
        if (parent == null || parent.getChildren() == null) return;
        parent.getChildren().remove(found);
    }

    @Override
    public TreeView toView(boolean buildPath) {
        try {
            TreeView view = new TreeView();
            ContentTransferable transferable = new ContentTransferable(this);

            view.add(transferable);
            if (this.children != null) {
                for (Navigable nav : this.children) {
                    try {
                        view.add(nav.toView(false));
                    } catch (Exception e) {
                        Log.logger.error(names[1]);
                        Log.logger.error(Log.stackTraceOf(e));
                    }
                }
            }
            try {
                if (buildPath) view.finish();
                return view;
            } catch (Exception e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Exception unwrap(Exception e) {
        return e;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
