package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A property row: a label and the value the editor holds for the key (nothing for the empty key). */
public class PropertyItem implements ToolItem {
    protected final Messages label;
    protected final PropertyKey key;
    protected final Editor editor;
    protected final ToolRuntime layout;

    public PropertyItem(Messages label, PropertyKey key, Editor editor, ToolRuntime layout) {
        this.label = label;
        this.key = key;
        this.editor = editor;
        this.layout = layout;
    }

    public PropertyItem(String label, PropertyKey key, Editor editor, ToolRuntime layout) {
        this(new Messages(label), key, editor, layout);
    }

    public Messages getLabel() {
        return label;
    }

    @Override
    public PropertyKey getKind() {
        return key;
    }

    @Override
    public Editor getSource() {
        return editor;
    }

    @Override
    public ToolRuntime getLayout() {
        return layout;
    }

    /** The value the editor holds for the key, or null. */
    protected Object value() {
        return editor != null && key != Editor.EMPTY_KEY ? editor.getValue(key) : null;
    }

    /** The component showing the value; the label goes before it. */
    protected JComponent createEditor() {
        Object v = value();
        return new JLabel(v == null ? "" : String.valueOf(v));
    }

    @Override
    public JComponent createComponent() {
        if (key == Editor.EMPTY_KEY) {
            return new JLabel();
        }
        JPanel p = new JPanel(new BorderLayout(4, 0));
        if (label != null && !label.toString().isEmpty()) {
            p.add(new JLabel(label.toString()), BorderLayout.WEST);
        }
        p.add(createEditor(), BorderLayout.CENTER);
        return p;
    }

    @Override
    public boolean appendDescription(List<String> text, int indent) {
        text.add(TextHelper.indent(indent) + (label != null ? label + " " : "") + "[" + key.name() + "] = " + value());
        return true;
    }
}
