package unnamed;

import java.util.List;

import javax.swing.JComponent;

/** A settings item shown as one component, bound to a property of an editor. */
public abstract class BaseTool implements ToolItem {
    protected final Messages title;
    protected final PropertyKey key;
    protected final Editor editor;

    protected BaseTool(Messages title, PropertyKey key, Editor editor) {
        this.title = title;
        this.key = key;
        this.editor = editor;
    }

    /** The component that shows and edits the property. */
    public abstract JComponent getComponent();

    /** Appends the item's text lines to {@code out}; true when something was added. */
    public abstract boolean addLabel(List<String> out, int lang);

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public PropertyKey getKind() {
        return key;
    }

    @Override
    public ToolRuntime getLayout() {
        return null;
    }

    @Override
    public Editor getSource() {
        return editor;
    }

    @Override
    public JComponent createComponent() {
        return getComponent();
    }

    @Override
    public boolean appendDescription(List<String> text, int indent) {
        return addLabel(text, indent);
    }
}
