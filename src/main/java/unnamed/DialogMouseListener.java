package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A mouse listener for the dialog that takes no action.
 */
class DialogMouseListener implements MouseListener {

	final ObjectListFrame owner;
	
	/**
	 * Create a listener for mouse input for the dialog.
	 */	
	DialogMouseListener(ObjectListFrame owner) {
		this.owner = owner;
	}	
	
	@Override
	public void mouseClicked(MouseEvent e) {}
	
	@Override
	public void mouseReleased(MouseEvent e) {}
	
	@Override
	public void mousePressed(MouseEvent e) {
		ObjectListFrame.getMode();
		new Geometry.PixelPoint(e.getX(), e.getY());

		switch (e.getButton()) {
			default:
				return;
		}
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {}
	
	@Override
	public void mouseExited(MouseEvent e) {}
	
}
