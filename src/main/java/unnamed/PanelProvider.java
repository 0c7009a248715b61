package unnamed;

import java.util.List;

import javax.swing.JComponent;

/** Makes the property panel of an editor: its component, its items and groups, and a text description. */
public interface PanelProvider {
    JComponent createComponent(Editor editor);

    ToolItem[] createChildren(Editor editor);

    String describe(Editor editor);

    ToolbarItem createGroup(Editor editor);

    List<ToolItem> createRootGroup(Editor editor);

    ToolItem createReadOnlyItem(Editor editor);
}
