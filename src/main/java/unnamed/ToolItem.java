package unnamed;

import java.util.List;

import javax.swing.JComponent;

/**
 * An item of a property panel or tool bar: the property it edits (its kind), the editor that holds
 * it, its layout within its group, and the component that shows it.
 */
public interface ToolItem {
    /** The property edited. */
    PropertyKey getKind();

    /** The editor holding the property (null for a group). */
    Editor getSource();

    JComponent createComponent();

    /** The style of the item (-1: none). */
    default int getStyle() {
        return -1;
    }

    /** The layout the item's component is placed by (null: its group's default). */
    default ToolRuntime getLayout() {
        return null;
    }

    /** Adds lines describing the item, indented by {@code indent}; returns whether it did. */
    default boolean appendDescription(List<String> text, int indent) {
        text.add(TextHelper.indent(indent) + getKind().name());
        return true;
    }
}
