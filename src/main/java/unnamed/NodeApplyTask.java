package unnamed;

import geometry.Layout;

/**
 * Opens a page node in a page editor when run: the node takes the given settings and is shown at
 * the given layout for its configuration; a new node marks the editor changed.
 */
public class NodeApplyTask implements Runnable {
    private final HtmlPageEditor editor;
    private final Context node;
    private final PropertyBag settings;
    private final boolean newNode;
    private final Layout layout;
    private final Config2 config;

    public NodeApplyTask(HtmlPageEditor editor, Context node, PropertyBag settings, boolean newNode, Layout layout,
            Config2 config) {
        this.editor = editor;
        this.node = node;
        this.settings = settings;
        this.newNode = newNode;
        this.layout = layout;
        this.config = config;
    }

    public Context getNode() {
        return node;
    }

    @Override
    public void run() {
        if (settings != null && settings != node.getSettings()) {
            node.getSettings().putAll(settings);
        }
        editor.showNode(config, node, layout);
        if (newNode) {
            editor.setDirty(true);
        }
    }
}
