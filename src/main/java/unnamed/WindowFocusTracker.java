/*
 * Sets the frame's keysConsumed flag to true while its window holds focus, and back to false once
 * focus is lost.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusTracker implements WindowFocusListener {

	final MainFrame frame;
	
	WindowFocusTracker(MainFrame frame) { this.frame = frame; }
	
	@Override
	public void windowGainedFocus(WindowEvent event) { frame.keysConsumed = true; }
	
	@Override
	public void windowLostFocus(WindowEvent event) { frame.keysConsumed = false; }
}
