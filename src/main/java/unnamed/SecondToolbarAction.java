package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Timer tool bar: resumes a paused timer. */
public class SecondToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public SecondToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FirstToolbarAction.select(e);
        if (frame.controller instanceof RefreshTask2) {
            ((RefreshTask2) frame.controller).setPaused(false);
        }
    }
}
