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

public class NodeTreeEditor extends AbstractTreeTablePanel implements ChangeListener2, CalendarEventListener, ActionListener
{

	private BlockGroup owner;

	private boolean disposed;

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

	public NodeTreeEditor(BlockGroup owner, TableSpec spec, String[] columnHeaders, PropertyBag autoExpandDepthMap, boolean useSavedColumnWidths, int defaultColumnWidth, PropertyBag rendererMap, PropertyBag comparatorMap, ArrayList<PropertyBag> protectedSizingIndices, PropertyBag nameColumnIndexMap)
	{
		super(spec, autoExpandDepthMap, useSavedColumnWidths, defaultColumnWidth, rendererMap, comparatorMap, protectedSizingIndices, nameColumnIndexMap);
		String[] flags = Schedule.getStrings();
		this.owner = null;
		disposed = false;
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

		if (Session.getInstance() != null)
		{
			String[] strings = new String[1];
			Schedule.setStrings(strings);
		}
	}

	public NodeTreeEditor(BlockGroup owner, TableSpec spec, TreeCellRenderer renderer, int instance)
	{
		super(spec, renderer, instance);
		String[] flags = Schedule.getStrings();
		this.owner = null;
		disposed = false;
		index = -1;
		String[] columns = spec.getColumnNames();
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

	/** implement ChangeListener2 methods to know when to reload view */

	@Override
	public void onTreeEventV(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		TreeTableNode newRoot = this.owner.toReport();
		// do the update
		boolean autoExpand = true;
		boolean keepExistingExpandedNodes = true;
		this.setRoot(newRoot, autoExpand, keepExistingExpandedNodes);

		// clear existing row selection
		TreeSelectionModel selectionModel = getTreeSelectionModel();
		selectionModel.removeSelectionPaths(selectionModel.getSelectionPaths());
	}

	@Override
	public void onTreeEventW(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		this.repaint();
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
		this.owner.onSelectionChanged();
		Navigable value = this.selectedNode.getTransferable().getContent();
		if (value == null)
		{
			return;
		} else if (value instanceof EntryNode)
		{
			((EntryNode) value).getEntry();
		}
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

	@Override
	public void onTreeEventA(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventC(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventF(Properties2 event)
	{
	}

	@Override
	public void onTreeEventG(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		reloadTree();
	}

	@Override
	public void onTreeEventH(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		this.reloadTree();
	}

	@Override
	public void onTreeEventD(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		this.reloadTree();
	}

	private void reloadTree()
	{
		TreeTableNode newRoot = this.owner.toReport();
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
		 a right-click opens the context menu of the cell's entry.
		 
		 @param e
		 MouseEvent that triggered this method
		 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		super.mousePressed(e); // let superclass set selection

		Geometry2.PixelPoint loc = new Geometry2.PixelPoint(e.getX(), e.getY());

		String[] flags = Schedule.getStrings();
		int selectedRow = this.getSelectedRow();
		int selectedCol = this.getSelectedColumn();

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
				if (cellItem.getContent() instanceof Expression)
				{
					Expression expr = (Expression) cellItem.getContent();
					Schedule function = expr.getFunction();

					if (selectedCol == 1)
					{
						Account account = (Account) function.getEntries().get(0);
						Entry leftAccount = account.getLinkedEntry();

						// Check if a valid data item is found
						if (leftAccount == null)
						{
							break;
						}

						// Define a placement for the menu
						Placement placement = new Placement(e.getComponent(), leftAccount, (int) loc.x, (int) loc.y);

						ContextMenu contextMenu = new ContextMenu(placement);

						contextMenu.createPopupMenu();
					}

					if (selectedCol == 2)
					{
						Entry leftAmount = (Entry) function.getEntries().get(0);

						// Check if a valid data item is found
						if (leftAmount == null)
						{
							break;
						}

						// Define a placement for the menu
						Placement placement = new Placement(e.getComponent(), leftAmount, (int) loc.x, (int) loc.y);

						ContextMenu contextMenu = new ContextMenu(placement);

						contextMenu.createPopupMenu();
					}

					if (selectedCol == 3)
					{
						Account rightAccount = (Account) function.getEntries().get(1);
						Entry rightTarget = rightAccount.getLinkedEntry();

						// Check if a valid data item is found
						if (rightTarget == null)
						{
							break;
						}

						// Define a placement for the menu
						Placement placement = new Placement(e.getComponent(), rightTarget, (int) loc.x, (int) loc.y);

						ContextMenu contextMenu = new ContextMenu(placement);

						contextMenu.createPopupMenu();
					}

					if (selectedCol == 4)
					{
						Entry rightAmount = (Entry) function.getEntries().get(1);

						// Check if a valid data item is found
						if (rightAmount != null)
						{

							// Define a placement for the menu
							Placement placement = new Placement(e.getComponent(), rightAmount, (int) loc.x, (int) loc.y);

							ContextMenu contextMenu = new ContextMenu(placement);

							contextMenu.createPopupMenu();
						}
					}
				}
			break;
			default:
			break;
		}
	}

	@Override
	public void onTreeEventB(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventI(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventJ(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventL(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		// force a redraw of the tree
		reloadTree();
	}

	@Override
	public void onTreeEventM(Properties2 event)
	{
	}

	@Override
	public void onTreeEventN(Properties2 event)
	{
	}

	@Override
	public void onTreeEventO(Properties2 event)
	{
	}

	@Override
	public void onTreeEventK(Properties2 event)
	{
		if (isDisposed())
		{
			return;
		}
		reloadTree();
	}

	@Override
	public void onTreeEventE(Properties2 event)
	{
	}

	@Override
	public void onTreeEventP(Properties2 event)
	{
	}

	@Override
	public void onTreeEventQ(Properties2 event)
	{
	}

	@Override
	public void onTreeEventR(Properties2 event)
	{
	}

	@Override
	public void onTreeEventS(Properties2 event)
	{
	}

	@Override
	public void onTreeEventT(Properties2 event)
	{
	}

	@Override
	public void onTreeEventU(Properties2 event)
	{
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
		String str = "=\u000fGV\u0003g0\u001e\b=\u000fGV\u0003g0\u001e";
		char[] chars;
		final int i = str.length();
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
						radix = 124;
						break;
					}
					case 1:
					{
						radix = 108;
						break;
					}
					case 2:
					{
						radix = 57;
						break;
					}
					case 3:
					{
						radix = 32;
						break;
					}
					case 4:
					{
						radix = 96;
						break;
					}
					case 5:
					{
						radix = 19;
						break;
					}
					default:
						radix = 82;
				}
				chars[pos] ^= 17 ^ radix;
				pos += 1;
			} while (pos < chars.length);

			strings[offset++] = new String(chars).intern();
			bounds += base;
			if (bounds < i)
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
