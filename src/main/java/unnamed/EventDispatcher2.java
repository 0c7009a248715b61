package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class EventDispatcher2 implements ChangeListener2 {

    private ObjectProperties state = new ObjectProperties();

    public ObjectProperties getState() {
        return this.state;
    }
    private final EventListenerList listeners = new EventListenerList();
    protected RootNode root = null;
    protected AppContext3 context;

    public RootNode getRoot() {
        return this.root;
    }

    public AppContext3 getContext() {
        return this.context;
    }
    protected Project4 scene = null;

    public Project4 getScene() {
        return this.scene;
    }

    public EventDispatcher2(Project4 scene, AppContext3 context, ArrayList<Item2> nodes) {
        this.scene = scene;
        this.context = context;
        this.buildTree(nodes);
    }

    public void addListener(SceneEventListener listener) {
        final SceneEventListener[] allListeners = this.listeners.getListeners(SceneEventListener.class);

        boolean isAlreadyAdded = false;
        for (int i = 0; i < allListeners.length; i++) {
            if (allListeners[i] == listener) {
                isAlreadyAdded = true;
            }
        }

        if (!isAlreadyAdded) {
            this.listeners.add(SceneEventListener.class, listener);
        }
    }

    public void removeListener(SceneEventListener listener) {
        this.listeners.remove(SceneEventListener.class, listener);
    }

    public SceneEventListener[] getListeners() {
        return this.listeners.getListeners(SceneEventListener.class);
    }

    public TreeView getView() {
        return this.root.createView(true);
    }

    public void buildTree(final ArrayList<Item2> nodes) {
        this.root = new RootNode(this);
        this.root.setItem(null);

        if (nodes != null) {
            for (final Iterator<Item2> iterator = nodes.iterator(); iterator.hasNext();) {
                final Item2 n = (Item2) iterator.next();
                final RootNode root = new RootNode(this);
                root.setItem(n);
                this.root.addChild(root);
            }
        }
    }

    @Override
    public void fireOpened(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        for (final SceneEventListener l : this.getListeners()) {
            l.sceneChanged(ed);
        }
    }

    @Override
    public void fireClosing(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        ed.put(keys[6], data.get(keys[7]));
        for (final SceneEventListener l : this.getListeners()) {
            l.sceneChanged(ed);
        }
    }

    @Override
    public void fireChanged(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        ed.put(keys[3], data.get(keys[8]));
        for (final SceneEventListener l : this.getListeners()) {
            l.sceneChanged(ed);
        }
    }

    @Override
    public void fireNodeRemoved(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        final Item2 n = (Item2) data.get(keys[5]);
        if (n == null) {
            return;
        }
        this.root.removeItem(n);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        ed.put(keys[5], data.get(keys[5]));
        for (final SceneEventListener l : this.getListeners()) {
            l.nodeRemoved(ed);
        }
    }

    @Override
    public void fireAttributeSet(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        ed.put(keys[10], data.get(keys[5]));
        for (final SceneEventListener l : this.getListeners()) {
            l.attributeSet(ed);
        }
    }

    @Override
    public void fireNodeAdded(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        final Item2 n = (Item2) data.get(keys[5]);
        if (n == null) {
            return;
        }
        this.root.addItem(n);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        ed.put(keys[5], data.get(keys[5]));
        for (final SceneEventListener l : this.getListeners()) {
            l.nodeAdded(ed);
        }
    }

    @Override
    public void fireRefresh(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        for (final SceneEventListener l : this.getListeners()) {
            l.sceneChanged(ed);
        }
    }

    @Override
    public void fireSelectionChanged(Properties2 data) {
        final Project4 scene = (Project4) data.get(keys[4]);

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[9], this);
        ed.put(keys[4], scene);
        for (final SceneEventListener l : this.getListeners()) {
            l.selectionChanged(ed);
        }
    }

    @Override
    public void fireSceneLoaded(Properties2 data) {
        final Project4 p = (Project4) data.get(keys[0]);

        this.buildTree((ArrayList<Item2>) data.get(keys[2]));

        if (this.getListeners() == null || this.getListeners().length <= 0) {
            return;
        }

        Labels ed = new Labels();
        ed.put(keys[1], this);
        ed.put(keys[4], p);
        for (final SceneEventListener l : this.getListeners()) {
            l.sceneChanged(ed);
        }
    }

    @Override
    public void onIdle(Properties2 data) {
    }

    @Override
    public void onPause(Properties2 data) {
    }

    @Override
    public void onSelect(Properties2 data) {
    }

    @Override
    public void onDeselect(Properties2 data) {
    }

    @Override
    public void onHover(Properties2 data) {
    }

    @Override
    public void onFocus(Properties2 data) {
    }

    @Override
    public void onResume(Properties2 data) {
    }

    @Override
    public void onBlur(Properties2 data) {
    }

    @Override
    public void onDrag(Properties2 data) {
    }

    @Override
    public void onDrop(Properties2 data) {
    }

    @Override
    public void onZoom(Properties2 data) {
    }

    @Override
    public void onPan(Properties2 data) {
    }

    @Override
    public void onRotate(Properties2 data) {
    }

    @Override
    public void onReset(Properties2 data) {
    }
    private static final String[] keys;

    static {
        // Decodes the packed key strings: each segment's length is stored in the char before it.
        String[] decoded = new String[11];
        int count = 0;
        String packed = "\u00048/4 \u0016M\u0004\u00008%;\u0005\u001d>%36\u0006\u0017\"!0\"\u0010\u0007\u00048/4 \u0016M\u0004\u001d>%3";
        int packedLength = packed.length();
        char segmentLength = '\u0007';
        int pos = -1;
        int key = 90;
        boolean secondPass = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 4;
                        break;
                    case 4:
                        mask = 31;
                        break;
                    case 5:
                        mask = 47;
                        break;
                    default:
                        mask = 99;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "~WYURc\u0006~WYURc\u0006oZYHZh\u0004x@]C\u0004eF]K";
            packedLength = packed.length();
            segmentLength = '\u0006';
            pos = -1;
            key = 34;
            secondPass = true;
        }
        keys = decoded;
    }
}
