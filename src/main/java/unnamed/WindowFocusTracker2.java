package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Keeps the main frame's focus flag in step with the window focus.
 * 
 * @see MainFrame2
 */
class WindowFocusTracker2 implements WindowFocusListener {
	final MainFrame2 owner;

	WindowFocusTracker2(MainFrame2 owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		owner.keyNavEnabled = true;
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		owner.keyNavEnabled = false;
	}

}
