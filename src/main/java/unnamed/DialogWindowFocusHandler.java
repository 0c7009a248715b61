package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Register the window with the controller's listener registry when it gains focus.
 * Unregister it when the window loses focus.
 */
class DialogWindowFocusHandler implements WindowFocusListener
{

	/**
	 * The controller whose listener registry tracks the window.
	 */
	private final Project4 controller;
	final ObjectListFrame owner;

	/**
	 * Create a listener for controlling the window focus.
	 * @see WindowFocusHandler2
	 */
	DialogWindowFocusHandler(ObjectListFrame owner, Project4 controller) {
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
