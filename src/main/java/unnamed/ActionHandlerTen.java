package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the report of the schedule entries of the project. */
class ActionHandlerTen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerTen(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PropertyBag data = new PropertyBag();
        data.put("entries", window.getController().getEntryGroup().getEntries());
        window.showReport(data);
    }
}
