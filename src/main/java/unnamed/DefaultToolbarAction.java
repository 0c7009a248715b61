package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Timer tool bar: back to the default period, one second, and running. */
public class DefaultToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public DefaultToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FirstToolbarAction.select(e);
        if (frame.controller != null) {
            frame.controller.setUnit(TimceUnit2.SECONDS);
            frame.controller.setAmount(1);
        }
        if (frame.controller instanceof RefreshTask2) {
            ((RefreshTask2) frame.controller).setPaused(false);
        }
    }
}
