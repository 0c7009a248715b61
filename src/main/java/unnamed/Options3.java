package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A group of a workspace (an "options" node of its group tree): its assembly holding the group's
 * items, its parent and child groups, the coordinate frame (access) it lives in, its display
 * settings, its merge rules, and the listeners told about changes to it.
 */
public class Options3 implements ConverterOptions {
    /** Display settings of a group (colour and further entries); a map, so they can be copied into items. */
    public static class GroupSettings extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        public void setColor(Color color) {
            put("color", color);
        }

        public Color getColor() {
            return (Color) get("color");
        }
    }

    /** Told about a change of a group: its kind, the group, and the item concerned (or null). */
    public interface Listener {
        void changed(Object kind, Options3 group, Object item);
    }

    /** The listeners of a group. */
    public class Events {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Listener l) {
            listeners.add(l);
        }

        public void removeListener(Listener l) {
            listeners.remove(l);
        }

        /** Tells the listeners (and, when {@code bubble}, those of the parent groups) about a change. */
        public void fire(Object kind, Options3 group, boolean bubble, Object item) {
            for (Listener l : listeners) {
                l.changed(kind, group, item);
            }
            if (bubble && parent != null) {
                parent.events.fire(kind, group, true, item);
            }
        }

        public void fire(Object kind, Options3 group, boolean bubble) {
            fire(kind, group, bubble, null);
        }
    }

    /** Puts items into groups. */
    public class Placer {
        /** Adds {@code item} to the assembly of {@code target} (this group when null); selects it when asked. */
        public void add(Anchor item, Options3 target, Style2 style, boolean select, int index, Object extra) {
            Options3 into = target != null ? target : Options3.this;
            into.getAssembly().add(item);
            if (select) {
                item.setSelected(true);
            }
        }
    }

    private final String name;
    private final Assembly assembly;
    private final Options3 parent;
    private final List<Options3> children = new ArrayList<>();
    private final GroupSettings settings = new GroupSettings();
    private final Events events = new Events();
    private final Placer placer = new Placer();
    private AccessRight access;
    private Viewport viewport;
    private String description;
    private boolean mergeEnabled;
    private int mergeMode;

    /** A group named {@code name} holding {@code assembly} (made when null), below {@code parent}, in the frame {@code access}. */
    public Options3(String name, Assembly assembly, Options3 parent, AccessRight access) {
        this.name = name;
        this.parent = parent;
        this.access = access != null || parent == null ? access : parent.access;
        this.assembly = assembly != null ? assembly : new Assembly(parent != null ? parent.assembly.getContext() : null);
        if (assembly == null) {
            this.assembly.setName(name, false);
        }
        this.assembly.setOptions(this);
        if (parent != null) {
            parent.children.add(this);
            viewport = parent.viewport;
            if (this.assembly.getParent() == null && parent.assembly != this.assembly) {
                parent.assembly.addChild(this.assembly);
            }
        }
    }

    /** The group of {@code assembly} below {@code parent}, merging by the given rules, in the frame {@code access}. */
    public static Options3 create(Options3 parent, boolean mergeEnabled, int mergeMode, AccessRight access, Assembly assembly) {
        Options3 o = new Options3(assembly.getName(), assembly, parent, access);
        o.mergeEnabled = mergeEnabled;
        o.mergeMode = mergeMode;
        return o;
    }

    /**
     * The group of a loaded project node: a new assembly named {@code name} (below {@code parentAssembly},
     * or the parent group's), described, coloured, and carrying the node's {@code data}.
     */
    public static Options3 create(Assembly parentAssembly, PropertyBag data, AppContext3 context, String name, String description,
            Color color, Options3 parentOptions, boolean ignoreMinX, boolean minusX, ActionEvent2 log) {
        Assembly a = new Assembly(context);
        a.setName(name, false);
        a.setDescription(description);
        if (data != null) {
            data.forEach((k, v) -> a.getMetadata().put(k, v));
        }
        if (parentAssembly != null) {
            parentAssembly.addChild(a);
        }
        Options3 o = new Options3(name, a, parentOptions, null);
        o.description = description;
        if (color != null) {
            o.settings.setColor(color);
        }
        return o;
    }

    /** The name, prefixing conversion log lines. */
    @Override
    public String getLabel() {
        return getName();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Options3 getParent() {
        return parent;
    }

    public List<Options3> getChildren() {
        return children;
    }

    /** The assembly holding the group's items. */
    public Assembly getAssembly() {
        return assembly;
    }

    /** As {@link #getAssembly()}: the group's data node. */
    public Assembly getData() {
        return assembly;
    }

    /** The coordinate frame (workspace access) of the group. */
    public AccessRight getAccessRight() {
        return access;
    }

    public void setAccessRight(AccessRight access) {
        this.access = access;
    }

    /** As {@link #getAccessRight()}. */
    public AccessRight getOptions() {
        return access;
    }

    /** As {@link #getAccessRight()}. */
    public AccessRight getFrame() {
        return access;
    }

    /** As {@link #getAccessRight()}. */
    public AccessRight getContext() {
        return access;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    /** The display setting {@code key}, or null. */
    public Object getObject(String key) {
        return settings.get(key);
    }

    /** The display setting {@code key} as text ("" when unset). */
    public String getString(String key) {
        Object v = settings.get(key);
        return v == null ? "" : v.toString();
    }

    public GroupSettings getSettings() {
        return settings;
    }

    public boolean isMergeEnabled() {
        return mergeEnabled;
    }

    public int getMergeMode() {
        return mergeMode;
    }

    public Events getEvents() {
        return events;
    }

    /** As {@link #getEvents()}. */
    public Events getEventSource() {
        return events;
    }

    /** As {@link #getEvents()}. */
    public Events getNotifier() {
        return events;
    }

    /** What puts items into groups. */
    public Placer getPlacer() {
        return placer;
    }

    /** The child group named {@code name}, or null. */
    public Options3 findChild(String name, Object unused) {
        for (Options3 c : children) {
            if (c.name != null && c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    /**
     * The group at {@code path} (names of nested child groups) below this one; missing groups
     * are made when {@code create}, otherwise null is returned. The flags after it are kept for
     * the callers' sake: the made groups are visible and notify their parents.
     */
    public Options3 resolve(String[] path, boolean create, boolean visible, boolean notify, boolean merge) {
        Options3 cur = this;
        for (String n : path) {
            if (n == null || n.isEmpty()) {
                continue;
            }
            Options3 next = cur.findChild(n, null);
            if (next == null) {
                if (!create) {
                    return null;
                }
                next = new Options3(n, null, cur, null);
                next.mergeEnabled = merge;
                if (notify) {
                    cur.events.fire(Event.GROUP_ADDED, cur, true, next);
                }
            }
            cur = next;
        }
        return cur;
    }

    /** Runs {@code action} for every item of this group and its child groups. */
    public void forEachObject(Consumer<Anchor> action) {
        assembly.forEachAnchor(action);
    }

    /**
     * Hands a display flag of the group on to its items: each gets the flag's value of this group
     * (of the parent group when {@code useParent}).
     */
    public void propagate(NodeProperty flag, boolean useParent, boolean forced) {
        Assembly from = useParent && parent != null ? parent.assembly : assembly;
        String f = String.valueOf(flag).toUpperCase();
        boolean value = f.contains("3D") ? from.isDrawnIn3D() : f.contains("MAP") ? from.isDrawnInMap() : from.isDrawn();
        assembly.forEachItem(n -> {
            if (n instanceof SceneNode2) {
                ((SceneNode2) n).notifyFlagChanged(flag, value, forced);
            }
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
