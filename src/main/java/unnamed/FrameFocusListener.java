package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Registers the tag-elements window for key handling while it has the focus. */
class FrameFocusListener implements WindowFocusListener {
    private final MainWindow3 window;

    FrameFocusListener(MainWindow3 window) {
        this.window = window;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        AppContext3.getKeyManager().register(window);
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        AppContext3.getKeyManager().unregister(window);
    }
}
