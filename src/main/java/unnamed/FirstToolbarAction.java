package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/** Timer tool bar: pauses the timer (a refresh task stops redrawing until resumed). */
public class FirstToolbarAction implements ActionListener {
    final TimerFrame frame;
    final String tip;

    public FirstToolbarAction(TimerFrame frame, String tip) {
        this.frame = frame;
        this.tip = tip;
    }

    /** Marks the pressed tool button selected and the other buttons of its tool bar not. */
    static void select(ActionEvent e) {
        if (e != null && e.getSource() instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) e.getSource();
            if (b.getParent() != null) {
                for (Component c : b.getParent().getComponents()) {
                    if (c instanceof AbstractButton) {
                        ((AbstractButton) c).setSelected(c == b);
                    }
                }
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        select(e);
        if (frame.controller instanceof RefreshTask2) {
            ((RefreshTask2) frame.controller).setPaused(true);
        }
    }
}
