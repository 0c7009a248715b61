package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

/**
 * A listener for mouse input for items in the list.
 */
class ItemTableMouseListener implements MouseListener
{
	final ShotEditor owner;

	/**
	 * Create a listener for mouse input for the list.
	 * @param editor The editor that owns the list.
	 */
	ItemTableMouseListener(ShotEditor editor) {
		this.owner = editor;
	}

	@Override
	public void mouseClicked(MouseEvent e) {}
	
	@Override
	public void mouseReleased(MouseEvent e) {}
	
	@Override
	public void mousePressed(MouseEvent e)	{
		boolean mouseDisabled = ShotEditor.isEditing();
		
		// Clicking a name opens a menu.
		Geometry.PixelPoint cursor = new Geometry.PixelPoint(e.getX(), e.getY());
		
		do {
			switch (e.getButton()) {
				case MouseEvent.BUTTON1:
					if (mouseDisabled) {
						return;
					}
					break;
				case MouseEvent.BUTTON3:
					break;
				default:
					return;
			}
			
			int selectedRow = owner.table.getSelectedRow(), column = owner.table.getSelectedColumn();
			
			if (column == 0) {
				// Remove button for the account.
				final String name = (String) owner.tableModel.getValueAt(selectedRow, column);
				Account account = owner.shot.getAccount(name);
				
				int result = JOptionPane.showConfirmDialog(owner, strings[0], strings[1], JOptionPane.YES_NO_OPTION);
				
				if (result != JOptionPane.YES_OPTION) {
					break;
				}
				
				owner.tableModel.removeRow(selectedRow);				
				owner.shot.removeAccount(account);
				
				break;
			}
			
			if (column == 2) {
				// Handle a click on the third column.
				final String rowName = (String) owner.table.getValueAt(selectedRow, column);
				Category2 category = (Category2) owner.rowEditor.getItemsByName().get(rowName);
				
				Placement location = new Placement(e.getComponent(), category, (int) cursor.x, (int) cursor.y);
				new ContextMenu(location).createPopupMenu();
				
				break;
			}
			if (column == 3) {
				// Handle a click on the fourth column.
				final String rowName = (String) owner.table.getValueAt(selectedRow, column);
				DataItem segment = (DataItem) owner.rowEditor.getGroupsByName().get(rowName);
				
				Placement location = new Placement(e.getComponent(), segment, (int) cursor.x, (int) cursor.y);
				new ContextMenu(location).createPopupMenu();
			}
		} while (false);
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {}
	
	@Override
	public void mouseExited(MouseEvent e) {}

	private static final String[] strings;

	static
	{
		String[] table = new String[2];
		int n = 0;

		String encoded = "[\t51Fb\u001d}\u00041-\u0010f^j\u0003-0D'[{\u00035~DoX)\u001f01D8\u000e[\t51Fb\u001dh\u000f;1EiI";
		int[] mask = {31, 122, 78, 72, 38, 17, 43};

		int length = 34;
		int position = 0;
		while (true) {
			char[] buffer = encoded.substring(position, position + length).toCharArray();
			int i = 0;
			do {
				buffer[i] = (char) (buffer[i] ^ (22 ^ mask[i % 7]));
				i++;
			} while (i < buffer.length);
			table[n++] = new String(buffer).intern();
			position += length;
			if (position >= encoded.length()) {
				break;
			}
			length = encoded.charAt(position);
			position++;
		}
		strings = table;
	}
}
