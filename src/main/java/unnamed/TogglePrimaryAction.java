package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches whether the selected item is shown in the detail view of the main frame. */
class TogglePrimaryAction extends AbstractAction {
    private final MainFrame frame;

    TogglePrimaryAction(MainFrame frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.setIncludeSelection(!frame.getIncludeSelection());
        frame.refreshSelection(false);
    }
}
