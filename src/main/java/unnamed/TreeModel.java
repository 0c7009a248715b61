package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class TreeModel implements ChangeListener2 {
    private ObjectProperties model = new ObjectProperties();

    public ObjectProperties getModel() {
        return model;
    }

    private final EventListenerList listeners = new EventListenerList();

    protected TreeNode2 root = null;
    protected AppContext3 context;

    public AppContext3 getContext() {
        return context;
    }

    protected Project4 state = null;

    public Project4 getState() {
        return state;
    }

    // decodes the XOR-encoded string table, stored in two chunked literals
    static {
        String[] temp = new String[8];
        int cur = 0;
        setFlag(68);
        String data = " \u0017ic\u00079\u0011cdRUC\u00079\u0011cdRUC\u0005$\fhk[";
        int dataLength = " \u0017ic\u00079\u0011cdRUC\u00079\u0011cdRUC\u0005$\fhk[".length();
        char chunkLength = 4;
        int offset = -1;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int salt = secondPart ? 73 : 11;
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 66;
                        break;
                    case 1:
                        mask = 104;
                        break;
                    case 2:
                        mask = 7;
                        break;
                    case 3:
                        mask = 5;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 61;
                        break;
                    default:
                        mask = 60;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (salt ^ mask));
                index++;
            } while (index < chars.length);
            temp[cur++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                names = temp;
                break;
            }
            data = "bU+!\u0006\u0004bU+!\u0005bU+!\u0006\u0005fN*)\u0019";
            dataLength = "bU+!\u0006\u0004bU+!\u0005bU+!\u0006\u0005fN*)\u0019".length();
            chunkLength = 5;
            offset = -1;
            secondPart = true;
        }
    }
    private final static String[] names;

    public TreeModel(Project4 state, AppContext3 context, ArrayList<Account> accs) {
        this.state = state;
        this.context = context;
        this.loadNodes(accs);
    }

    public void addListener(TreeListener3 l) {
        TreeListener3[] arr = listeners.getListeners(TreeListener3.class);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == l) {
                return;
            }
        }
        listeners.add(TreeListener3.class, l);
    }

    public void removeListener(TreeListener3 l) {
        listeners.remove(TreeListener3.class, l);
    }

    public TreeListener3[] getListeners() {
        return listeners.getListeners(TreeListener3.class);
    }


    public TreeView getTreeView() {
        return root.toView(true);
    }

    public void loadNodes(ArrayList<Account> src) {
        root = new TreeNode2(this);

        root.setItem(null);

        if (src == null) return;
        for (Account s : src) {
            TreeNode2 nd = new TreeNode2(this);
            nd.setItem(s);
            root.attachChild(nd);
        }
    }


    @Override
    public void onProjectLoaded(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[1]);
        ArrayList<Account> src = (ArrayList<Account>) properties.get(names[4]);
        if (src == null) return;
        loadNodes(src);
        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[3], this);
            metadata.put(names[2], state);
            for (TreeListener3 listener : getListeners()) {
                listener.nodesLoaded(metadata);
            }
        }
    }

    @Override
    public void onBeforeSave(Properties2 properties) {
    }

    @Override
    public void onAfterSave(Properties2 properties) {
    }

    @Override
    public void onNodesChanged(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[2]);

        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            for (TreeListener3 listener : getListeners()) {
                listener.nodesLoaded(metadata);
            }
        }
    }

    @Override
    public void onNodeUpdated(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[2]);

        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            for (TreeListener3 listener : getListeners()) {
                listener.nodeUpdated(metadata);
            }
        }
    }

    @Override
    public void onListLoaded(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[2]);
        ArrayList<Account> list = (ArrayList<Account>) properties.get(names[6]);
        if (list == null) return;
        loadNodes(list);
        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            for (TreeListener3 l : getListeners()) {
                l.nodesLoaded(metadata);
            }
        }
    }

    @Override
    public void onItemInserted(Properties2 properties) {

    }

    @Override
    public void onItemMoved(Properties2 properties) {

    }

    @Override
    public void onItemRenamed(Properties2 properties) {

    }

    @Override
    public void onCut(Properties2 properties) {

    }

    @Override
    public void onCopy(Properties2 properties) {

    }

    @Override
    public void onPaste(Properties2 properties) {

    }

    @Override
    public void onDelete(Properties2 properties) {

    }

    @Override
    public void onRename(Properties2 properties) {

    }

    @Override
    public void onSelect(Properties2 properties) {
    }

    @Override
    public void onDeselect(Properties2 properties) {
    }

    @Override
    public void onExpand(Properties2 properties) {
    }

    @Override
    public void onCollapse(Properties2 properties) {
    }

    @Override
    public void onFocus(Properties2 properties) {
    }

    @Override
    public void onBlur(Properties2 properties) {
    }

    @Override
    public void onItemAdded(Properties2 properties) {

        Project4 state = (Project4) properties.get(names[2]);

        Account inserted = (Account) properties.get(names[0]);
        if (inserted == null) return;
        root.addChild(inserted);

        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            metadata.put(names[0], properties.get(names[0]));
            for (TreeListener3 l : getListeners()) {
                l.itemAdded(metadata);
            }
        }
    }

    @Override
    public void onItemChanged(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[2]);

        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            metadata.put(names[5], properties.get(names[0]));
            for (TreeListener3 l : getListeners()) {
                l.valueChanged(metadata);
            }
        }
    }

    @Override
    public void onItemRemoved(Properties2 properties) {
        Project4 state = (Project4) properties.get(names[2]);

        Account removed = (Account) properties.get(names[0]);
        if (removed == null) return;
        root.removeNode(removed);

        if (getListeners() != null && getListeners().length > 0) {
            Metadata metadata = new Metadata();
            metadata.put(names[7], this);
            metadata.put(names[2], state);
            metadata.put(names[0], properties.get(names[0]));
            for (TreeListener3 l : getListeners()) {
                l.itemRemoved(metadata);
            }
        }
    }


    private static int flag;

    public static void setFlag(int flag) {
        TreeModel.flag = flag;
    }
    public static int getFlag() {
        return TreeModel.flag;
    }
    public static int getOffset() {
        return (getFlag() == 0) ? 2 : 0;
    }

}
