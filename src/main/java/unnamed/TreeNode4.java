package unnamed;

import annotations.Experimental;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Represents a node in a `NodeTree` hierarchy. Nodes wrap
 * `Assembly` objects and can be assigned parent or child nodes.
 */
public class TreeNode4 implements Lookup, ArrayEvaluator, Model, Navigable {
    /**
     * Unique ID of this node, used as key to retrieve the corresponding `Assembly` from the AppContext.
     */
    private long nodeId = -1l;

    /**
     * Reference to the wrapped `Assembly` model object.
     */
    private Assembly node = null;

    /**
     * Clears the cached reference to the `Assembly` object for this node.
     */
    public void clearNode() {
        node = null;
    }

    /**
     * Returns the `NodeTree` instance that manages this node.
     * @return Managing `NodeTree` object.
     */
    public NodeTree getTree() {
        return tree;
    }

    /**
     * Retrieves the list of associated `Anchor` children from the wrapped `Assembly`.
     * @return List of associated `Anchor` references for this node.
     */
    public List<Anchor> getItems() {
        return node != null ? node.itemsIgnoreCollapsed(NodeTree.itemScope) : null;
    }

    /**
     * Returns the human-readable label for this node.
     * @return Label string.
     * @experimental
     */
    @Experimental
    public String getLabel() {
        return getKindName();
    }

    /**
     * Returns a short summary of the node’s content.
     * @return Summary string or empty string if no node.
     * @experimental
     */
    @Experimental
    public String getSummary() {
        final Assembly assembly = getNode();
        if (assembly == null) return ""; // Return empty string when no node present.
        return assembly.getSummary();
    }

    /**
     * Returns the full tooltip text for this node.
     * @return Tooltip string or empty string if no node.
     */
    public String getTooltip() {
        final Assembly assembly = getNode();
        if (assembly == null) return ""; // Return empty string when no node present.
        return assembly.getTooltip();
    }

    /**
     * Looks up a value for the given key on the wrapped `Assembly`.
     * @param key Lookup key.
     * @return Value, or `null` if no node is present.
     */
    public Object lookup(String key) {
        final Assembly assembly = getNode();
        if (assembly == null) return null; // Return null when no node present.
        return ValueLookup.resolve(key, assembly);
    }

    /**
     * Looks up a value associated with a key and returns it as a string.
     * @param key Lookup key.
     * @return Value as string.
     */
    public Object lookupText(String key) {
        final Object o = lookup(key);
        if (o == null) {
            return new String("");
        } else {
            return o.toString();
        }
    }

    /**
     * Returns the human-readable text representation of this node.
     * @return Text (see `getText()`)
     */
    public String getDisplayText() {
        return getText();
    }

    /**
     * Returns the kind name of this node.
     * @return Kind name.
     */
    public String getKindName() {
        return keys[9];
    }

    /**
     * Returns the own text of this node.
     * @return Own text (see `Assembly.getText()`).
     */
    public String getOwnText() {
        final Assembly assembly = getNode();
        String text = "";
        if (assembly != null) text = assembly.getText();
        return text;
    }

    /**
     * Computes the full path from the root to this node by recursively concatenating its own text.
     * @return Full concatenated path string.
     */
    public String getFullPath() {
        final Assembly assembly = getNode();
        String text = "";
        if (assembly != null) text = assembly.getText();
        if (parent == null) {
            return text;
        } else {
            return parent.getFullPath() + "" + text;
        }
    }

    /**
     * Computes the path relative to a given node.
     * Concatenates text along the chain until reaching the target node.
     * @param node Node to treat as root.
     * @return Relative path string.
     */
    public String getPathRelativeTo(TreeNode4 node) {
        final Assembly assembly = getNode();
        String text = "";
        if (assembly != null) text = assembly.getText();
        if (this == node) return text;
        if (parent == null) {
            return text; // Reached the top without meeting the given node
        } else {
            return parent.getPathRelativeTo(node) + "" + text;
        }
    }

    /**
     * Computes the path relative to a given node and returns it as a list of strings.
     * @param node Node to treat as root.
     * @return List of path segments.
     */
    public List<String> getPathParts(TreeNode4 node) {
        Assembly assembly = getNode();
        String text = "";
        if (assembly != null) text = assembly.getText();
        List<String> stringPath = null;
        if (this == node || parent == null) {
            ArrayList<String> asl = new ArrayList<>();
            asl.add(text);
            stringPath = asl;
        } else {
            List<String> parentPath = parent.getPathParts(node);
            List<String> thisPath = new ArrayList<>();
            thisPath.addAll(parentPath);
            thisPath.add(text);
            stringPath = thisPath;
        }
        return stringPath;
    }

    /**
     * Computes the path of this node, leaving out the tree's root and everything above it.
     * @return Scoped path string.
     */
    public String getScopedText() {
        final Assembly assembly = getNode();
        String text = "";
        if (assembly != null) text = assembly.getText();
        if (parent == tree.getRoot() || parent == null) {
            return text;
        } else {
            return parent.getScopedText() + "" + text;
        }
    }

    public String getIndexPath() {
        String idxPath = String.valueOf((int) nodeId);
        if (parent == null) {
            return idxPath;
        } else {
            return parent.getIndexPath() + "" + idxPath;
        }
    }

    /**
     * Invokes a method on this node dynamically by its lookup key.
     * @param methodName Method key to invoke.
     * @param args Optional arguments for the method.
     * @return Method return value, or fallback message if unsupported during debug.
     */
    @Override
    public Object invoke(String methodName, String... args) {
        if (methodName.equals(keys[1])) {
            return "";
        } else if (methodName.equals(keys[11])) {
            return "";
        } else if (methodName.equals(keys[14])) {
            return getAttribute(args.length > 0 ? args[0] : keys[26]);
        } else if (methodName.equals(keys[8])) {
            if (args.length > 0) return evaluate(args);
        } else if (methodName.equals(keys[15])) {
            return "";
        } else if (methodName.equals(keys[7])) {
            return getRawValue();
        } else if (methodName.equals(keys[5])) {
            return getDisplayText();
        } else if (methodName.equals(keys[18])) {
            return getNodeId();
        } else if (methodName.equals(keys[25])) {
            return getText();
        } else if (methodName.equals(keys[16])) {
            if (args.length > 0) return evaluate(args);
        } else if (methodName.equals(keys[12])) {
            return getKindName();
        } else if (methodName.equals(keys[2])) {
            return getLabel();
        } else if (methodName.equals(keys[0])) {
            return getTooltip();
        } else if (methodName.equals(keys[3])) {
            return node.getContent();
        } else if (methodName.equals(keys[22])) {
            return getSummary();
        } else if (methodName.equals(keys[23])) {
            return "";
        } else if (methodName.equals(keys[17])) {
            return getSetting(args.length > 0 ? args[0] : keys[4]);
        } else if (methodName.equals(keys[24])) {
            return "";
        }

        if (DebugMode.isEnabled()) {
            Log.logger.warn(keys[13] + methodName + keys[10]);
            return keys[19] + methodName + keys[6];
        }
        return "";
    }

    public String getAttribute(String key) {
        String val = "";
        final Assembly assembly = getNode();
        if (assembly == null) return val;
        val = assembly.getAttribute(key);
        return val;
    }

    public String getSetting(String key) {
        String val = "";
        final Assembly assembly = getNode();
        if (assembly == null) return val;
        val = assembly.getSetting(key);
        return val;
    }

    public String getRawValue() {
        final Assembly assembly = getNode();
        if (assembly != null) {
            return assembly.getRawValue();
        }
        return "";
    }

    public String getText() {
        final Assembly assembly = getNode();
        if (assembly != null) {
            return assembly.getText();
        }
        return "";
    }

    public Object getMetadata(final String key) {
        final Assembly assembly = getNode();
        if (assembly == null) return null;
        return assembly.getMetadata().get(key);
    }

    public String getMetadataString(final String key) {
        final Assembly assembly = getNode();
        if (assembly == null) return "";
        return assembly.getMetadata().getString(key);
    }

    public boolean isLeaf() {
        if (children != null && children.size() > 0) {
            return false;
        }
        return true;
    }

    public long getNodeId() {
        return nodeId;
    }

    public TreeNode4 getParent() {
        return parent;
    }

    public ItemEditor getContext() {
        return tree.getEditor();
    }

    public List<TreeNode4> getChildren() {
        return children;
    }

    public void setParent(final TreeNode4 parent) {
        this.parent = parent;
    }

    public Assembly getNode() {
        if (node == null) {
            final Config2 cfg = AppContext5.configOf(this);
            node = cfg != null ? cfg.getAssemblies().getById(nodeId) : null;
        }
        return node;
    }

    /**
     * Reference to the `NodeTree` instance managing this node.
     */
    private NodeTree tree;

    /**
     * Creates a new node bound to the given `NodeTree` and wrapping an `Assembly` model object.
     * @param tree Reference to the managing `NodeTree` instance.
     * @param node Associated `Assembly` object; may be `null`.
     */
    public TreeNode4(final NodeTree tree, final Assembly node) {
        this.tree = tree;
        this.node = node;
        this.nodeId = (node != null) ? node.getId() : -1;
    }

    /**
     * Reference to the parent node. May be `null` if this node is the root node of a `NodeTree` instance.
     */
    private TreeNode4 parent = null;

    /**
     * List of nodes that represent the child nodes of this node.
     * Implemented as a `CopyOnWriteArrayList`.
     */
    private final List<TreeNode4> children = new CopyOnWriteArrayList<TreeNode4>();

    /**
     * Removes a child node from this parent node.
     * @param child Child to remove; won’t have an effect if `null` or not part of this node.
     */
    public void removeChild(final TreeNode4 child) {
        if (child == null) return;
        if (children == null) return;
        children.remove(child);
    }

    /**
     * Removes the child node from this node and prunes all of the child's own children.
     * @param child Child to detach.
     */
    public void detachChild(final TreeNode4 child) {
        removeChild(child);
        child.pruneChildren(true, true);
    }

    /**
     * Removes the children matching the pruning rules and prunes their children as well.
     */
    @Deprecated
    public void pruneChildren(final boolean recurse, final boolean removeAll) {
        if (CollectionUtils.isEmpty(children)) return;
        final List<TreeNode4> rem = new ArrayList<TreeNode4>();
        for (final TreeNode4 child : children) {
            final Assembly n = child.getNode();
            if (recurse) {
                if (removeAll) {
                    rem.add(child);
                } else if (n == null
                        || (!n.isPinned()) && (!n.hasText())
                        ) {
                    rem.add(child);
                }
                child.pruneChildren(recurse, removeAll);
                continue;
            }
            if (n != null && n.hasFlag(3)) {
                rem.add(child);
                child.pruneChildren(recurse, removeAll);
            }
        }
        for (final TreeNode4 rc : rem) {
            children.remove(rc);
        }
    }

    /**
     * Adds a new child to this node’s children and sets this node as its parent.
     * @param child Child to add.
     */
    public void addChild(final TreeNode4 child) {
        children.add(child);
        child.setParent(this);
    }

    /**
     * On the root, forwards the segment to the node it belongs to; elsewhere hands it to the tree if requested.
     */
    public void propagate(final Segment syn2, final boolean internal) {
        if (this == tree.getRoot() && children != null) {
            final TreeNode4 scc = tree.findNode(syn2.getNodeKey());
            if (scc != null && scc != this) {
                scc.propagate(syn2, internal);
            }
        } else {
            if (internal) {
                tree.handleSegment(this, syn2);
            }
        }
    }

    /**
     * Inserts a new child to this node at a specific index.
     * @param index Index position at which to insert.
     * @param child Child node to insert.
     */
    public void insertChild(final int index, final TreeNode4 child) {
        children.add(index, child);
        child.setParent(this);
    }

    /**
     * Finds a descendant node by its ID.
     * @param id Numeric ID to search for.
     * @return Matching node or `null` if neither a child nor a deeper descendant has this ID.
     */
    public TreeNode4 findById(final long id) {
        if (CollectionUtils.isEmpty(children)) return null;
        for (final TreeNode4 n : children) {
            if (n.getNodeId() == id) {
                return n;
            } else {
                final TreeNode4 sn = n.findById(id);
                if (sn != null) return sn;
            }
        }
        return null;
    }

    /**
     * Finds the descendant node that wraps the given `Assembly`.
     * @param node Item to find.
     * @return Matching node or `null` if neither a child nor a deeper descendant wraps it.
     */
    public TreeNode4 findByNode(final Assembly node) {
        if (node == null) return null;
        if (CollectionUtils.isEmpty(children)) return null;
        for (final TreeNode4 tn : children) {
            if (tn.getNode() == node) {
                return tn;
            } else {
                final TreeNode4 stn = tn.findByNode(node);
                if (stn != null) return stn;
            }
        }
        return null;
    }

    /**
     * Collects context menu entries for the node.
     * @param path Placement of the menu.
     * @return Menu entries; always empty.
     */
    @Override
    public ArrayList<MenuEntry2> collectEntries(final Placement path) {
        return new ArrayList<MenuEntry2>();
    }

    /**
     * Builds a `TreeView` model for this node, its anchors and its child nodes.
     * @param deep Whether to finish the built model.
     * @return Built model.
     */
    @Override
    public TreeView buildModel(final boolean deep) {
        final TreeView model = new TreeView();
        final ContentTransferable trans = new ContentTransferable(this);
        model.setTransferable(trans);
        // Add child objects
        final Assembly node = getNode();
        List<Anchor> children_obj = null;
        if (node != null) children_obj = node.itemsIgnoreCollapsed(NodeTree.itemScope);
        if (children_obj != null && nodeId != -1l) {
            for (final Anchor anchor : children_obj) {
                try {
                    model.addChild(anchor.buildModel(false));
                } catch (final Exception ex) { // Log and skip a failing entry.
                    Log.logger.error(keys[20]);
                    Log.logger.error(Log.format(ex));
                    continue;
                }
            }
        }
        if (children != null) { // Add children of this parent node
            final List<TreeNode4> withoutText = new ArrayList<TreeNode4>();
            final List<TreeNode4> withText = new ArrayList<TreeNode4>();
            final List<TreeNode4> allChildren = new ArrayList<TreeNode4>();
            // Filter the list to separate elements without text
            for (final TreeNode4 child : children) {
                final Assembly chn = child.getNode();
                if (chn != null && chn.hasText()) {
                    withText.add(child);
                } else {
                    withoutText.add(child);
                }
            }

            // Append the two lists so that text-less nodes come first
            allChildren.addAll(withoutText);
            allChildren.addAll(withText);

            // Add the models of the children
            for (final TreeNode4 child : allChildren) {
                try {
                    model.addChild(child.buildModel(false));
                } catch (final Exception ex) {
                    Log.logger.error(keys[21]);
                    Log.logger.error(Log.format(ex));
                    continue;
                }
            }
        }
        if (deep) {
            model.finish();
        }
        return model;
    }

    @Override
    public boolean canAccept(final Navigable sourceRef) {
        if ((sourceRef instanceof Options3) || (sourceRef instanceof Segment)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canDrop(final Navigable sourceRef) {
        if ((sourceRef instanceof Options3) || (sourceRef instanceof Segment)) {
            return true;
        } else {
            return false;
        }
    }

    private static final String[] keys;

    static {
        final String[] decoded = new String[27];
        int count = 0;
        String data = "W\u0017G:Vz\u0005D\u001bC\u0007W\u0017G'Zz\u0007\bW\u0017G\"Xw\f\\\nW\u0017G-V{\u001dU\u001cG\u0005F\u0013_\u001b\\\u000eW\u0017G*Pf\u0019\\\u0013J:\\m\u001d\u0002\u000f/\u000bW\u0017G<Xb?Q\u001eF\u000b\bU\u0004R\u0002Lt\u001dU\bq\u0001@\u000bTw\u0005I\u000f\u0010\u001d]NX5\u001dB\u0017VNWz\rU\bW\u0017G-Vy\u0006B\u000bW\u0017G%P{\r~\u0013^\u000b";
        int dataLength = "W\u0017G:Vz\u0005D\u001bC\u0007W\u0017G'Zz\u0007\bW\u0017G\"Xw\f\\\nW\u0017G-V{\u001dU\u001cG\u0005F\u0013_\u001b\\\u000eW\u0017G*Pf\u0019\\\u0013J:\\m\u001d\u0002\u000f/\u000bW\u0017G<Xb?Q\u001eF\u000b\bU\u0004R\u0002Lt\u001dU\bq\u0001@\u000bTw\u0005I\u000f\u0010\u001d]NX5\u001dB\u0017VNWz\rU\bW\u0017G-Vy\u0006B\u000bW\u0017G%P{\r~\u0013^\u000b"
                .length();
        char chunkLength = 10;
        int pos = -1;
        next:
        while (true) {
            int seed = 81;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                int apos = 0;
                do {
                    int mask;
                    switch (apos % 7) {
                        case 0: mask = 97; break;
                        case 1: mask = 35; break;
                        case 2: mask = 98; break;
                        case 3: mask = 63; break;
                        case 4: mask = 104; break;
                        case 5: mask = 68; break;
                        default: mask = 56; break;
                    }
                    chars[apos] = (char) (chars[apos] ^ (seed ^ mask));
                    apos++;
                } while (apos < chars.length);
                final String res = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = res;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        break next;
                    default:
                        decoded[count++] = res;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue next;
                        }
                        data = "*S\u0017O\u0019-H_P\u0019U\u001e5B_\f\u0018X\b`\u0002.T\u0016_\tU\u0013\b\u0018X\br\u0002#J\u001a\u0006\u0013R\u0013J\u0003*\n\u0018X\br\u0013.R\u0016S\u001b\t\u0018X\bo\u0019>C6Y\u0001$#<\\\u0012O\u0019.\u0006\u001eY\u0018\u0001\u00174\u0006\u0016I\u0019LV.I_I\u0014DV.T\u001aX\\W\u001f?Q(<\\\u0012O\u0019.\u0006\u001eY\u0018\u0001\u0017zE\u0017T\u0010EV4I\u001bX\\U\u0019zR\u0017X\\U\u0004?C_K\u0015D\u0001\n\u0018X\br\u00037K\u001eO\u0005\u0007\u0018X\bg\u00194R\r\u0018X\bc\u00179M\u0018O\u0013T\u0018>\u0007\u0018X\bu\u0013\"R\u0004\u0011\\\u0011D";
                        dataLength = "*S\u0017O\u0019-H_P\u0019U\u001e5B_\f\u0018X\b`\u0002.T\u0016_\tU\u0013\b\u0018X\br\u0002#J\u001a\u0006\u0013R\u0013J\u0003*\n\u0018X\br\u0013.R\u0016S\u001b\t\u0018X\bo\u0019>C6Y\u0001$#<\\\u0012O\u0019.\u0006\u001eY\u0018\u0001\u00174\u0006\u0016I\u0019LV.I_I\u0014DV.T\u001aX\\W\u001f?Q(<\\\u0012O\u0019.\u0006\u001eY\u0018\u0001\u0017zE\u0017T\u0010EV4I\u001bX\\U\u0019zR\u0017X\\U\u0004?C_K\u0015D\u0001\n\u0018X\br\u00037K\u001eO\u0005\u0007\u0018X\bg\u00194R\r\u0018X\bc\u00179M\u0018O\u0013T\u0018>\u0007\u0018X\bu\u0013\"R\u0004\u0011\\\u0011D"
                                .length();
                        chunkLength = 15;
                        pos = -1;
                        break;
                }
                seed = 30;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
        keys = decoded;
    }

    private static final String EMPTY = "";
}
