package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class NodeTreePanel extends AbstractTreeTablePanel implements DataTreeListener, CalendarEventListener, ActionListener
{

	private DataTree owner = null;

	private boolean disposed = false;

	@Override
	public void setDisposed(boolean disposed)
	{
		this.disposed = disposed;
	}

	@Override
	public boolean isDisposed()
	{
		return this.disposed;
	}

	public int getIndex()
	{
		return index;
	}

	public NodeTreePanel(DataTree owner, TableSpec spec, String[] columnHeaders, PropertyBag autoExpandDepthMap, boolean useSavedColumnWidths, int defaultColumnWidth, PropertyBag rendererMap, PropertyBag comparatorMap, ArrayList<PropertyBag> protectedSizingIndices, PropertyBag nameColumnIndexMap)
	{
		super(spec, autoExpandDepthMap, useSavedColumnWidths, defaultColumnWidth, rendererMap, comparatorMap, protectedSizingIndices, nameColumnIndexMap);
		String[] flags = DataItem.getStrings();

		index = -1;
		String[] columns = spec.getColumnNames();
		// without flags the first column is compared before the bounds are checked
		for (int i = 0; (flags != null || i > 0) ? i < columns.length : true; i++)
		{
			if (columns[i].equals(KEYS[0]))
			{
				index = i;
			}
		}

		this.owner = owner;
	}

	public NodeTreePanel(DataTree owner, TableSpec spec, TreeCellRenderer renderer, int instance)
	{
		super(spec, renderer, instance);

		index = -1;
		String[] columns = spec.getColumnNames();
		String[] flags = DataItem.getStrings();
		// without flags the first column is compared before the bounds are checked
		for (int i = 0; (flags != null || i > 0) ? i < columns.length : true; i++)
		{
			if (columns[i].equals(KEYS[1]))
			{
				index = i;
			}
		}

		this.owner = owner;
	}

	/**
		 Method called when any item in the tree is selected
		 */
	@Override
	public void valueChanged(TreeSelectionEvent e)
	{
		TreePath newPath = e.getNewLeadSelectionPath();
		this.selectedPath = newPath;
		if (newPath == null)
		{
			this.selectedNode = null;
			return;
		}
		TreeNodeWrapper newSelectedTreeNode = (TreeNodeWrapper) newPath.getLastPathComponent();
		this.selectedNode = newSelectedTreeNode;
	}

	/**
		 Method called in keyboard events
		 */
	@Override
	public void keyPressed(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
	}

	@Override
	protected void refreshContext()
	{
		if (AppContext2.getCurrent() != null)
		{
			AppContext2.getCurrent().refresh();
		}
	}

	/** Reacts to onNodeLoaded events */
	@Override
	public void onNodeLoaded(Options2 event)
	{
		if (isDisposed())
		{
			return;
		}

		TreeTableNode newRoot = this.owner.snapshot();

		// do the update
		boolean autoExpand = true;
		boolean keepExistingExpandedNodes = true;
		this.setRoot(newRoot, autoExpand, keepExistingExpandedNodes);

		// clear existing row selection
		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
	}

	/** Reacts to onNodeMoved events */
	@Override
	public void onNodeMoved(Options2 event)
	{
		if (isDisposed())
		{
			return;
		}

		// force a redraw of the tree
		this.repaint();
	}

	/** Reacts to onNodeAdded events */
	@Override
	public void onNodeAdded(Options2 event)
	{
		if (isDisposed())
		{
			return;
		}

		TreeTableNode newRoot = this.owner.snapshot();

		// do the update
		boolean autoExpand = true;
		boolean keepExistingExpandedNodes = true;
		this.setRoot(newRoot, autoExpand, keepExistingExpandedNodes);

		// clear existing row selection
		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
	}

	/** Reacts to onNodeRemoved events */
	@Override
	public void onNodeRemoved(Options2 event)
	{
		if (isDisposed())
		{
			return;
		}

		TreeTableNode newRoot = this.owner.snapshot();

		// do the update
		boolean autoExpand = true;
		boolean keepExistingExpandedNodes = true;
		this.setRoot(newRoot, autoExpand, keepExistingExpandedNodes);

		// clear existing row selection
		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
	}

	/** Reacts to onNodeDetached events */
	@Override
	public void onNodeDetached(Options2 event)
	{
		if (isDisposed())
		{
			return;
		}

		TreeTableNode newRoot = this.owner.snapshot();

		// do the update
		boolean autoExpand = true;
		boolean keepExistingExpandedNodes = true;
		this.setRoot(newRoot, autoExpand, keepExistingExpandedNodes);

		// clear existing row selection
		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
	}

	/**
		 Method called when a mouse button is pressed on a cell in the tree table;
		 a right-click opens the context menu of the cell's item.
		 
		 @param e
		 MouseEvent that triggered this method
		 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e); // let superclass set selection

		Geometry2.PixelPoint loc = new Geometry2.PixelPoint(e.getX(), e.getY());

		String[] flags = DataItem.getStrings();
		int selectedRow = this.getSelectedRow();
		this.getSelectedColumn();

		switch (e.getButton())
		{
			case MouseEvent.BUTTON1:
				if (flags != null)
				{
					break;
				}
				// without flags the left button opens the menu as well
			case MouseEvent.BUTTON3:
				// Get path of selected item
				TreePath cellPath = this.getPathForRow(selectedRow);
				if (cellPath == null)
				{
					break;
				}
				// Get the selected value = TreeNodeWrapper
				TreeNodeWrapper cellTreeNodeWrapper = (TreeNodeWrapper) cellPath.getLastPathComponent();
				// Get the ContentTransferable object for this value
				ContentTransferable cellItem = cellTreeNodeWrapper.getTransferable();
				if (cellItem.getContent() instanceof DataNode)
				{
					DataNode node = (DataNode) cellItem.getContent();
					DataItem item = node.getItem();

					// Check if a valid data item is found
					if (item != null)
					{
						// Define a placement for menu
						Placement placement = new Placement(e.getComponent(), item, (int) loc.x, (int) loc.y);

						ContextMenu contextMenu = new ContextMenu(placement);

						contextMenu.createPopupMenu();
					}
				}
			break;
			default:
			break;
		}
	}

	@Override
	protected Runnable createTask()
	{
		return ((Runnable) () ->
		{
		});
	}

	private int index;

	private static final String COLUMN_KEY;

	private static final String[] KEYS;
	// Decodes the keys.
	static
	{
		String[] strings = new String[2];
		int offset = 0;
		String str = "\u0014\r\u0015W\u0003-q7\b\u0014\r\u0015W\u0003-q7";
		char[] chars;
		final int accurateSize = str.length();
		int base = 8;
		for (int bounds = -1;;)
		{
			bounds += 1;
			chars = str.substring(bounds, bounds + base).toCharArray();
			int pos = 0;
			do
			{
				int radix;
				switch (pos % 7)
				{

					case 0:
					{
						radix = 67;
						break;
					}
					case 1:
					{
						radix = 120;
						break;
					}
					case 2:
					{
						radix = 125;
						break;
					}
					case 3:
					{
						radix = 55;
						break;
					}
					case 4:
					{
						radix = 118;
						break;
					}
					case 5:
					{
						radix = 79;
						break;
					}
					default:
						radix = 5;
				}

				chars[pos] ^= 7 ^ radix;
				pos += 1;
			} while (pos < chars.length);

			strings[offset++] = new String(chars).intern();
			bounds += base;
			if (bounds < accurateSize)
			{
				base = str.charAt(bounds);
				continue;
			}
			break;
		}
		KEYS = strings;
		COLUMN_KEY = KEYS[1];
	}
}
