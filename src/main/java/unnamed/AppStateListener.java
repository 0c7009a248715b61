package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Registered with the application for a selection model: when the window closes, the selection is let go. */
public class AppStateListener extends WindowAdapter {
    final SelectionModel owner;

    public AppStateListener(SelectionModel owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        owner.dispose();
    }
}
