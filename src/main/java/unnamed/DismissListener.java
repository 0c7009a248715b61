package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes a message frame when its button is pressed. */
class DismissListener implements ActionListener {
    private final MessageFrame frame;

    DismissListener(MessageFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.dispose();
    }
}
