/*
 * When the window gains focus, refreshes the owner's appContext view if one is set, then
 * reinitializes the language selection; losing focus does nothing.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Refreshes the language dialog when its window gains focus.
 */
class WindowFocusHandler3 implements WindowFocusListener {
    final LanguageDialog owner;

    WindowFocusHandler3(LanguageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        // With a null appContext, the view refresh is skipped but initLanguageSelection still
        // runs.
        if (owner.appContext != null) {
            owner.appContext.getView().refresh();
        }
        owner.initLanguageSelection();
    }

    @Override
    public void windowLostFocus(WindowEvent e) {}
}
