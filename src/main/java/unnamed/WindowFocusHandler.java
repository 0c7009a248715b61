package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener
{
	final OptionsFrame owner;

	/** The window of the second form (no options frame): the current application follows its focus. */
	private Window window;

	/**
	 * Instantiates a new window focus handler.
	 * @param frame the frame whose focus changes are reported
	 */
	WindowFocusHandler(OptionsFrame frame)
	{
		super();
		owner = frame;
	}

	WindowFocusHandler(Window frame)
	{
		owner = null;
		window = frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowLostFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowLostFocus(WindowEvent e)
	{
		if (owner == null) {
			AppContext3.withInstance(app -> app.deactivate(window));
			return;
		}
		owner.store.deactivate(owner);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowGainedFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowGainedFocus(WindowEvent e)
	{
		if (owner == null) {
			AppContext3.withInstance(app -> app.activate(window));
			return;
		}
		owner.store.activate(owner);
	}
}
