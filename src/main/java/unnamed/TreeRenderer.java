package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders a tree-table row as its name followed by the values of some attributes of its
 * content, joined by a separator, with the node's icon where it has one.
 */
public class TreeRenderer extends DefaultTreeCellRenderer {
    private static final long serialVersionUID = 1L;

    private final List<String> attributes;
    private final String separator;
    private final int width;
    private final int rowHeight;

    public TreeRenderer(List<String> attributes, String separator, int width, int rowHeight) {
        this.attributes = attributes;
        this.separator = separator;
        this.width = width;
        this.rowHeight = rowHeight;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof TreeNodeWrapper) {
            ContentTransferable t = ((TreeNodeWrapper) value).getContent();
            Object content = t != null ? t.getContent() : null;
            StringBuilder text = new StringBuilder(String.valueOf(value));
            for (String a : attributes) {
                try {
                    Object v = t != null ? t.lookup(a) : null;
                    if (v != null && !v.toString().isEmpty()) {
                        text.append(separator).append(v);
                    }
                } catch (Exception e) {
                    Log.logger.debug(e);
                }
            }
            setText(text.toString());
            if (content instanceof ResourceNode) {
                setIcon(((ResourceNode) content).getScaledIcon(Math.max(8, rowHeight - 6)));
            }
        }
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return new Dimension(Math.min(Math.max(d.width, 1), width), Math.max(d.height, rowHeight));
    }
}
