package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Timer tool bar: makes the timer faster (halves its period, down to one unit). */
public class FourthToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public FourthToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FirstToolbarAction.select(e);
        if (frame.controller != null) {
            frame.controller.setAmount(Math.max(1, frame.controller.getAmount() / 2));
        }
    }
}
