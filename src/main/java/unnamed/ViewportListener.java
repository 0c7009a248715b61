/*
 * Caches the scroll pane's visible rectangle in the view each time the viewport changes.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportListener implements ChangeListener {
	ViewportListener(GridView view) {
		this.view = view;
	}
	
	final GridView view;
	
	@Override
	public void stateChanged(ChangeEvent e) {
		// With no scroll pane, the previous viewRect is kept.
		if (view.scrollPane != null)
			view.viewRect = view.scrollPane.getViewport().getViewRect();
	}

}
