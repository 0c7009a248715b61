/*
 * Keeps the grid view's layout and drawing in step with its component: showing or resizing relays
 * out and repaints, moving only repaints, hiding does nothing.
 */
package unnamed;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class RepaintComponentListener implements ComponentListener {
	RepaintComponentListener(GridView view) { this.view = view; }
	
	final GridView view;
	
	@Override
	public void componentShown(ComponentEvent e) {
		view.refreshLayout();
		view.repaint();
	}

	@Override
	public void componentResized(ComponentEvent e) {
		view.refreshLayout();
		view.repaint();
        // Unlike showing, a resize also repaints the parent container.
        view.getParent().repaint();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		view.repaint();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

}
