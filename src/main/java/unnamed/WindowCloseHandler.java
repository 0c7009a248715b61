package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JOptionPane;

/** Closing the input dialog from its frame answers "closed" instead of hiding it directly. */
class WindowCloseHandler extends WindowAdapter {
    final InputDialog2 owner;

    WindowCloseHandler(InputDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        owner.optionPane.setValue(JOptionPane.CLOSED_OPTION);
    }
}
