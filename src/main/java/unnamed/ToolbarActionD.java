package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Refreshes the selected item of the scan review when it is stale. */
class ToolbarActionD extends AbstractAction {
    private final MainFrame2 frame;

    ToolbarActionD(MainFrame2 frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.refreshItem(frame.getActiveItem());
    }
}
