package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusHandler implements WindowFocusListener
{
	final OptionsFrame owner;

	/**
	 * Instantiates a new window focus handler.
	 * @param frame the frame whose focus changes are reported
	 */
	WindowFocusHandler(OptionsFrame frame)
	{
		super();
		owner = frame;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowLostFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowLostFocus(WindowEvent e)
	{
		owner.store.deactivate(owner);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.WindowFocusListener#windowGainedFocus(java.awt.event.WindowEvent)
	 */
	@Override
	public void windowGainedFocus(WindowEvent e)
	{
		owner.store.activate(owner);
	}
}
