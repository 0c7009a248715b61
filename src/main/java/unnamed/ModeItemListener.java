package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * The view/edit mode toggle of a {@link ViewToolbar}: edit mode shows the side panel of the frame's
 * split pane, view mode gives the view the whole width. The mode is kept in the settings under a key.
 */
public class ModeItemListener implements ItemListener {
    private final ViewToolbar owner;
    private final JSplitPane split;
    private final String key;
    private final JToggleButton toggle;
    private final Messages label;
    private final Messages selectedLabel;

    public ModeItemListener(ViewToolbar owner, JSplitPane split, String key, JToggleButton toggle, Messages label,
            Messages selectedLabel) {
        this.owner = owner;
        this.split = split;
        this.key = key;
        this.toggle = toggle;
        this.label = label;
        this.selectedLabel = selectedLabel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean edit = e.getStateChange() == ItemEvent.SELECTED;
        Messages text = edit ? selectedLabel : label;
        toggle.setText(text == null ? "" : text.toString());
        Settings.getInstance().set(key, edit);
        if (owner.context != null) {
            owner.context.setEditMode(edit);
        }
        if (split != null) {
            if (edit) {
                split.resetToPreferredSizes();
            } else {
                split.setDividerLocation(0.0);
            }
        }
    }
}
