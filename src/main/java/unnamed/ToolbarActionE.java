package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Turns the views of the scan review to the selected item. */
class ToolbarActionE extends AbstractAction {
    private final MainFrame2 frame;

    ToolbarActionE(MainFrame2 frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (frame.getActiveItem() != null) {
            frame.lookAt(frame.getActiveItem());
        }
    }
}
