package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class TreeSession implements ChangeListener2 {
    private ObjectProperties store =
            new ObjectProperties();

    public ObjectProperties getStore() {
        return store;
    }

    private final EventListenerList
            listeners = new EventListenerList();

    protected TreeNode root = null;

    protected AppContext3 context;

    public AppContext3 getContext() {
        return context;
    }

    protected Project4 scene = null;

    public Project4 getScene() {
        return scene;
    }

    private static boolean enabled;

    public TreeSession(Project4 project,
                       AppContext3 session, ArrayList<Category2> list) {
        this.scene = project;
        this.context = session;
        buildTree(list);
    }

    public void addListener(TreeListener2 listener) {
        TreeListener2[] listeners =
                this.listeners.getListeners(TreeListener2.class);
        for (TreeListener2 handler : listeners)
            if (handler == listener)
                return;
        this.listeners.add(TreeListener2.class, listener);
    }

    public void removeListener(TreeListener2 listener) {
        listeners.remove(TreeListener2.class, listener);
    }

    public TreeListener2[] getListeners() {
        return listeners.getListeners(
                TreeListener2.class);
    }

    public TreeView snapshot() {
        return root.snapshot(true);
    }

    public void buildTree(ArrayList<Category2> list) {
        root = new TreeNode(this);
        root.setNode(null);
        if (list == null) return;
        for (Category2 element : list) {
            TreeNode node = new TreeNode(this);
            node.setNode(element);
            root.addChild(node);
        }
    }

    @Override
    public void onAdd(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        ArrayList<Category2> list =
                (ArrayList<Category2>)
                        (args.get(names[0]));
        if (list == null) return;

        buildTree(list);
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);

            for (TreeListener2 listener : getListeners())
                listener.onChange(settings);
        }
    }

    @Override
    public void onRemove(Properties2 args) {
        Project4 project = (Project4) (args.get(names[5]));

        ArrayList<Category2> list =
                (ArrayList<Category2>)
                        args.get(names[1]);
        if (list == null) return;

        buildTree(list);
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[2], this);
            settings.set(names[4], project);

            for (TreeListener2 listener : getListeners())
                listener.onChange(settings);
        }
    }

    @Override
    public void onSelect(Properties2 args) {

    }

    @Override
    public void onFocus(Properties2 args) {

    }

    @Override
    public void onClear(Properties2 args) {

    }

    @Override
    public void onDelete(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        Category2 element =
                (Category2) (args.get(names[7]));
        if (element == null) return;

        root.addNode(element);
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);
            settings.set(names[7], args.get(names[7]));

            for (TreeListener2 listener : getListeners())
                listener.onAdd(settings);
        }
    }

    @Override
    public void onCopy(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);
            settings.set(names[7], args.get(names[7]));

            for (TreeListener2 listener : getListeners())
                listener.onRemove(settings);
        }
    }

    @Override
    public void onPaste(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);

            for (TreeListener2 listener : getListeners())
                listener.onUpdate(settings);
        }
    }

    @Override
    public void onAttach(Properties2 args) {

    }

    @Override
    public void onDetach(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        Category2 element =
                (Category2) (args.get(names[6]));
        if (element == null) return;

        root.removeNode(element);
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);
            settings.set(names[7], args.get(names[7]));

            for (TreeListener2 listener : getListeners())
                listener.onRename(settings);
        }
    }

    @Override
    public void onMove(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
        if ((getListeners() != null) &&
                (getListeners().length > 0)) {
            Settings4 settings = new Settings4();
            settings.set(names[3], this);
            settings.set(names[4], project);

            for (TreeListener2 listener : getListeners())
                listener.onChange(settings);
        }
    }

    @Override
    public void onSort(Properties2 args) {

    }

    @Override
    public void onExpand(Properties2 args) {

    }

    @Override
    public void onCollapse(Properties2 args) {

    }

    @Override
    public void onUpdate(Properties2 args) {

    }

    @Override
    public void onOpen(Properties2 args) {

    }

    @Override
    public void onHide(Properties2 args) {

    }

    @Override
    public void onShow(Properties2 args) {

    }

    @Override
    public void onReset(Properties2 args) {

    }

    @Override
    public void onSave(Properties2 args) {

    }

    @Override
    public void onClose(Properties2 args) {

    }

    @Override
    public void onRename(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
    }

    @Override
    public void onChange(Properties2 args) {
        Project4 project = (Project4) (args.get(names[4]));
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }

    static {
        TreeSession.setEnabled(false);
    }

    private static final String[] names = new String[8];

    static {
        int count = unpack(names, 0, "vM\u0017r\u001b\u0005vM\u0017r\u001b\u0005rV\u0016z\u0004\u0005rV\u0016z\u0004", 5, 84);
        unpack(names, count, "wS\u0005m\u0015\t\u001f\u0007wS\u0005m\u0015\t\u001f\u0004nU\u000fj\u0004nU\u000fj", 7, 76);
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
                return 75;
            case 1:
                return 109;
            case 2:
                return 38;
            case 3:
                return 75;
            case 4:
                return 60;
            case 5:
                return 38;
            default:
                return 39;
        }
    }
}
