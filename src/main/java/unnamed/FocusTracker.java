/*
 * Window focus listener that mirrors focus into the shared FocusState, setting focused true on
 * gain and false on loss.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusTracker implements WindowFocusListener {
	final FocusState state;

	FocusTracker(FocusState focusState) {
		state = focusState;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		state.focused = true;
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		state.focused = false;
	}
}
