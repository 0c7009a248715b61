package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Handle focus events for the window.
 */
class WindowFocusHandler2 implements WindowFocusListener
{	
	final PointEditorFrame owner;

	/**
	 * The controller whose listener registry tracks the window.
	 */
	private final Project4 controller;
	
	/**
	 * Create a listener for input focus.
	 */
	WindowFocusHandler2(PointEditorFrame owner, Project4 controller) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		controller.getListenerRegistry().removeListener(owner);
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		controller.getListenerRegistry().addListener(owner);
	}

}
