/*
 * Repaints the grid view's parent container each time the watched component gains focus; losing
 * focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRepaintListener implements FocusListener {
	FocusRepaintListener(GridView view) { 
		this.view = view; 
	}
	
	final GridView view;

	@Override
	public void focusLost(FocusEvent e) {
		
	}

	@Override
	public void focusGained(FocusEvent e) {
		view.getParent().repaint();
	}

}
