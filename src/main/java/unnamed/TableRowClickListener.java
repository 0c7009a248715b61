package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Handle mouse interactions with items in the table.
 */
class TableRowClickListener implements MouseListener {
	final PointEditorFrame owner;
	
	/**
	 * Create a listener for mouse input for the table.
	 */
	TableRowClickListener(PointEditorFrame owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {}
	
	@Override
	public void mouseReleased(MouseEvent e) {}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// Clicking a cell opens a menu or an editor for its value.
		Geometry.PixelPoint cursor = new Geometry.PixelPoint(e.getX(), e.getY());
		
		boolean selectionDisabled = ObjectListFrame.getMode() != 0;
		
		do {
			switch (e.getButton()) {
				case MouseEvent.BUTTON1:
					if (selectionDisabled) {
						return;
					}
				break;
				default:
					return;
				case MouseEvent.BUTTON3:
			}
			
			final int selectedRow = owner.table.rowAtPoint(e.getPoint());
			int column;
			
			column = owner.table.columnAtPoint(e.getPoint());
			
			if (selectedRow < 0) {
				break;
			}
			
			if (column == 0) {
				// Handle a click on the first column.
				
				final int rowId = (int) owner.table.getValueAt(selectedRow, column);
				Account account = owner.pathTracker.findAccount(rowId+"");

				Placement location = new Placement(owner.table, account, (int) cursor.x, (int) cursor.y);
				new ContextMenu(location).createPopupMenu();

				break;
			}
	
			if (column == 1) {
				// Handle a click on the second column.
				
				final String rowName = (String) owner.table.getValueAt(selectedRow, column);
				Category2 category = owner.itemsByName.get(rowName);

				Placement location = new Placement(owner.table, category, (int) cursor.x, (int) cursor.y);
				new ContextMenu(location).createPopupMenu();
				
				break;
			}

			if (column == 2) {
				// Handle a click on the third column.
				
				final String rowName = (String) owner.table.getValueAt(selectedRow, column);
				DataItem segment = owner.segmentsByName.get(rowName);
				
				new ObjectListFrame(owner.model, segment).setVisible(true);
			}			
		}
		while (false);
	}

	@Override
	public void mouseEntered(MouseEvent e) {}
	
	@Override
	public void mouseExited(MouseEvent e) {}
	
}
