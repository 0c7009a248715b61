package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches whether the parent of the selected item is shown in the detail view of the main frame. */
class ToggleTertiaryAction extends AbstractAction {
    private final MainFrame frame;

    ToggleTertiaryAction(MainFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.setIncludeParent(!frame.getIncludeParent());
        frame.refreshSelection(false);
    }
}
