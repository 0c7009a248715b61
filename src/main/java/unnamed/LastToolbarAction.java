package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Timer tool bar: makes the timer slower (doubles its period). */
public class LastToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public LastToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FirstToolbarAction.select(e);
        if (frame.controller != null) {
            frame.controller.setAmount(Math.max(1, frame.controller.getAmount()) * 2);
        }
    }
}
