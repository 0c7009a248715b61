package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches whether the item chosen in the list is selected in the detail view of the main frame. */
class ToggleSecondaryAction extends AbstractAction {
    private final MainFrame frame;

    ToggleSecondaryAction(MainFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.setAutoSelect(!frame.getAutoSelect());
        frame.refreshSelection(false);
    }
}
