package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Timer tool bar: runs the timer's task once now. */
public class ThirdToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public ThirdToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FirstToolbarAction.select(e);
        if (frame.controller instanceof Runnable) {
            ((Runnable) frame.controller).run();
        }
    }
}
