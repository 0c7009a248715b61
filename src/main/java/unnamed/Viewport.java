package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of a workspace as the views see them: a tree of {@link Options3} groups (each with
 * its assembly), the active group, the spatial index of the shown items, and the change events
 * that groups and their items report to the views.
 */
public class Viewport {
    private final AccessRight access;
    private final Options3 root;
    private Options3 active;
    private SceneIndex sceneIndex;
    private final List<Options3.Listener> listeners = new ArrayList<>();

    /** The groups of {@code access}'s workspace, starting with an empty root group. */
    public Viewport(AccessRight access) {
        this.access = access;
        this.root = new Options3("", null, null, access);
        root.setViewport(this);
        active = root;
    }

    public AccessRight getAccessRight() {
        return access;
    }

    /** The root group. */
    public Options3 getOptions() {
        return root;
    }

    /** The group new items go to. */
    public Options3 getActive() {
        return active;
    }

    public void setActive(Options3 group) {
        active = group != null ? group : root;
    }

    /** The group whose assembly has {@code id}; the root group when there is none. */
    public Options3 getGroup(long id) {
        Options3 g = find(root, id);
        return g != null ? g : root;
    }

    private static Options3 find(Options3 g, long id) {
        if (g.getAssembly() != null && g.getAssembly().getId() == id) {
            return g;
        }
        for (Options3 c : g.getChildren()) {
            Options3 r = find(c, id);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /**
     * A new group named {@code name} below the group whose assembly has {@code parentId} (the root
     * when there is none); {@code mergeMode} tells how items merge into it. Reported as added.
     */
    public Options3 createOptions(String name, int mergeMode, long parentId, Object extra) {
        Options3 parent = find(root, parentId);
        Options3 g = new Options3(name, null, parent != null ? parent : root, access);
        g.setViewport(this);
        fireEvent(Event.GROUP_ADDED, g, true, extra);
        return g;
    }

    /** Moves the child groups and items of {@code from} into {@code into}; reports the change when {@code notify}. */
    public void merge(Options3 from, Options3 into, boolean notify) {
        if (from == null || into == null || from == into) {
            return;
        }
        List<Anchor> items = new ArrayList<>();
        from.forEachObject(items::add);
        for (Anchor a : items) {
            into.getAssembly().add(a);
        }
        for (Options3 c : new ArrayList<>(from.getChildren())) {
            into.getChildren().add(c);
        }
        from.getChildren().clear();
        if (notify) {
            fireEvent(ChangeType.GROUP_MODIFIED, into, true, null);
        }
    }

    /** The spatial index of the shown items; made over the root group's items when first asked for. */
    public SceneIndex getSceneIndex() {
        if (sceneIndex == null) {
            List<SceneNode> nodes = new ArrayList<>();
            root.forEachObject(nodes::add);
            sceneIndex = new SceneIndex(nodes, 1.0, access);
        }
        return sceneIndex;
    }

    public void setSceneIndex(SceneIndex index) {
        sceneIndex = index;
    }

    public void addListener(Options3.Listener l) {
        listeners.add(l);
    }

    public void removeListener(Options3.Listener l) {
        listeners.remove(l);
    }

    /**
     * Reports a change of kind {@code kind} (an Event or ChangeType) of {@code group} concerning
     * {@code item}: to the viewport's listeners and the group's, and its parents' when {@code bubble}.
     */
    public void fireEvent(Object kind, Options3 group, boolean bubble, Object item) {
        if (kind == Event.ITEM_ADDED || kind == ChangeType.ITEM_ADDED || kind == ChangeType.ITEM_DELETED) {
            sceneIndex = null;
        }
        for (Options3.Listener l : listeners) {
            l.changed(kind, group, item);
        }
        if (group != null) {
            group.getEvents().fire(kind, group, bubble, item);
        }
    }

    public void fireEvent(Object kind, Options3 group, boolean bubble) {
        fireEvent(kind, group, bubble, null);
    }

    public void fireChange(Object kind, Options3 group, boolean bubble, Object item) {
        fireEvent(kind, group, bubble, item);
    }

    public void fireChange(Object kind, Options3 group, boolean bubble) {
        fireEvent(kind, group, bubble, null);
    }

    public void fire(Object kind, Options3 group, boolean bubble, Object item) {
        fireEvent(kind, group, bubble, item);
    }

    public void post(Object kind, Options3 group, boolean bubble, Object item) {
        fireEvent(kind, group, bubble, item);
    }
}
