package unnamed;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/** Processes the selected item of the scan review (runs its update task). */
class ToolbarActionB extends AbstractAction {
    private final MainFrame2 frame;
    private final ItemEditor editor;

    ToolbarActionB(MainFrame2 frame, String name, ItemEditor editor) {
        super(name);
        this.frame = frame;
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Frame2 item = frame.getActiveItem();
        if (item != null) {
            frame.startRun(List.of(item));
        }
    }
}
