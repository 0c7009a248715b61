package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the selected item of the scan review in its views. */
class ToolbarActionC extends AbstractAction {
    private final MainFrame2 frame;

    ToolbarActionC(MainFrame2 frame, String name) {
        super(name);
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.showSelection();
    }
}
