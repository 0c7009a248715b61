package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Edits the items of a project's scene: places anchors and assemblies into the option groups of its
 * viewport, keeps the assemblies of the project's sections, the item being edited, the item tree and
 * the graph of item nodes and edges.
 */
public class ItemEditor {
    private final Viewport viewport;
    private final Map<ProjectSection, Assembly> sections = new EnumMap<>(ProjectSection.class);
    private final List<Anchor> items = new ArrayList<>();
    private final Graph graph = new Graph();
    private final PropertyBag settings = new PropertyBag();
    private Assembly assembly;
    private Category2 item;
    private Tree tree;
    private int id;
    private String name = "";
    private String debugDir = System.getProperty("java.io.tmpdir");

    public ItemEditor(Viewport viewport) {
        this.viewport = viewport;
    }

    public ItemEditor() {
        this(new Viewport(null));
    }

    /** The item made from an anchor of the document below {@code root}. */
    public static Category2 createItem(Anchor anchor, Assembly root, Object extra) {
        return anchor;
    }

    /** The item made from an assembly: the assembly itself, attached below {@code root} when asked. */
    public static Category2 createItem(Assembly assembly, Assembly root, boolean attach, Object extra, boolean notify) {
        if (attach && root != null && assembly != root && assembly.getParent() == null) {
            root.attachChild(assembly, notify);
        }
        return assembly;
    }

    /** True for an assembly that can be edited here: one with content. */
    public static boolean accepts(Assembly assembly) {
        return assembly != null && (assembly.count() > 0 || !assembly.getChildren().isEmpty());
    }

    /** Applies a link: its target (an anchor or assembly) is placed into {@code group}. */
    public static void apply(Object link, Options3 group, Object target) {
        if (group == null) {
            return;
        }
        if (target instanceof Anchor) {
            group.getAssembly().add((Anchor) target);
        } else if (target instanceof Assembly && target != group.getAssembly()) {
            group.getAssembly().attachChild((Assembly) target, true);
        }
    }

    public Viewport getViewport() {
        return viewport;
    }

    /** The editor's row id (ids fit an int column). */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = Objects.requireNonNull(name);
    }

    public String getDebugDir() {
        return debugDir;
    }

    public void setDebugDir(String debugDir) {
        this.debugDir = debugDir;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    public Graph getGraph() {
        return graph;
    }

    /** The item tree, made on first use. */
    public Tree getTree() {
        if (tree == null) {
            tree = new Tree();
        }
        return tree;
    }

    /** The editor's assembly (made when {@code create} and there is none). */
    public Assembly getAssembly(boolean create) {
        if (assembly == null && create) {
            assembly = new Assembly(this);
            assembly.setName(name, false);
        }
        return assembly;
    }

    /** The assembly of a project section, made on first use. */
    public Assembly getAssembly(ProjectSection section) {
        return sections.computeIfAbsent(section, s -> {
            Assembly a = new Assembly(this);
            a.setName(s.getName(), false);
            a.setId(s.getId());
            return a;
        });
    }

    /** A new assembly named {@code key} in the group {@code group} carrying {@code data}, with its option group. */
    public Assembly createAssembly(String key, String group, long id, PropertyBag data) {
        Assembly a = new Assembly(this);
        a.setName(key, false);
        a.setId(id);
        if (data != null) {
            data.forEach((k, v) -> a.getMetadata().put(k, v));
        }
        Options3 root = viewport.getOptions();
        Options3 parent = root == null ? null : root.resolve(new String[] {group}, true, true, false, false);
        new Options3(key, a, parent, viewport.getAccessRight());
        return a;
    }

    /** The table assembly {@code name} of section {@code id}. */
    public Assembly openTable(long id, String name, long version, PropertyBag flags) {
        Assembly a = createAssembly(name, name, id, flags);
        a.getMetadata().put("version", version);
        return a;
    }

    /** The group of {@code data} below {@code parent}, told to the viewport when {@code notify}. */
    public Options3 addGroup(Assembly data, Options3 parent, boolean notify) {
        Options3 group = Options3.create(parent, false, 0, viewport.getAccessRight(), data);
        group.setViewport(viewport);
        if (notify) {
            viewport.fireEvent("add", group, true);
        }
        return group;
    }

    /** Places {@code anchor} into {@code group} (hidden unless the style shows it) and tells the viewport when {@code notify}. */
    public void insert(Anchor anchor, Options3 group, Style2 style, boolean notify, int index, Object extra) {
        if (group != null) {
            group.getAssembly().add(anchor);
        }
        if (style != null) {
            anchor.setHidden(!style.isVisible());
        }
        if (index >= 0 && index <= items.size()) {
            items.add(index, anchor);
        } else {
            items.add(anchor);
        }
        if (notify) {
            viewport.fireEvent("add", group, true, anchor);
        }
    }

    public void add(Anchor anchor, Options3 group, Style2 style, boolean notify, int index, Object extra) {
        insert(anchor, group, style, notify, index, extra);
    }

    public void addItem(Anchor anchor, Options3 group, Style2 style, boolean notify, int index, Object extra) {
        insert(anchor, group, style, notify, index, extra);
    }

    public void addObject(Anchor anchor, Options3 group, Style2 style, boolean notify, int index, Object extra) {
        insert(anchor, group, style, notify, index, extra);
    }

    /** Takes {@code anchor} off the items placed here; whether it was one. */
    public boolean remove(Anchor anchor) {
        return items.remove(anchor);
    }

    /** The anchors placed here whose mode code is {@code code}. */
    public List<Anchor> findItems(int code) {
        List<Anchor> out = new ArrayList<>();
        for (Anchor a : items) {
            if (a.getModeCode() == code) {
                out.add(a);
            }
        }
        return out;
    }

    /** The group new items go to: the viewport's active group. */
    public ItemParent getActiveParent() {
        Options3 group = viewport.getActive();
        return group == null ? null : () -> group;
    }

    /** The item being edited (made from the editor's assembly when {@code create} and there is none). */
    public Category2 getItem(boolean create) {
        if (item == null && create) {
            item = getAssembly(true);
        }
        return item;
    }

    public void setItem(Category2 item, boolean notify) {
        this.item = item;
        if (notify) {
            viewport.fireChange("item", viewport.getActive(), false, item);
        }
    }

    /** Makes {@code item} the one edited; when {@code select}, its group (of an assembly) becomes the active one. */
    public void apply(Category2 item, boolean select, boolean notify) {
        if (select && item instanceof Assembly && ((Assembly) item).getOptions() != null) {
            viewport.setActive(((Assembly) item).getOptions());
        }
        setItem(item, notify);
    }

    /** The anchors placed here, in order. */
    public List<Anchor> getItems() {
        return new ArrayList<>(items);
    }

    /** The graph of item nodes and the edges between them. */
    public static class Graph {
        private final List<NodeContext2> nodes = new ArrayList<>();
        private final List<EdgeContext> edges = new ArrayList<>();

        public synchronized void addNodes(List<NodeContext2> add) {
            nodes.addAll(add);
        }

        /** Adds the edges between known nodes, with the settings' default weight where an edge has none. */
        public synchronized void addEdges(List<EdgeContext> add, PropertyBag settings) {
            for (EdgeContext e : add) {
                if (nodes.contains(e.getFrom()) && nodes.contains(e.getTo())) {
                    if (e.getWeight() == 0 && settings != null) {
                        e.setWeight(settings.getDouble("edge.weight", 1));
                    }
                    edges.add(e);
                }
            }
        }

        public synchronized List<NodeContext2> getNodes() {
            return new ArrayList<>(nodes);
        }

        public synchronized List<EdgeContext> getEdges() {
            return new ArrayList<>(edges);
        }
    }
}
