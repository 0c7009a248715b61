package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class ItemListDialog2 extends JDialog implements KeyHandler
{
	private static final long serialVersionUID = 1L;
	JList<Item> itemList;
	private JComponent editorPanel;
	private Editor currentEditor;

	private static final String[] labels = decodeLabels();

	public ItemListDialog2(Frame owner, String t, boolean modal)
	{
		super(owner, t, modal);

		getContentPane().setLayout(new MigLayout( //
				"", // layout constraints
				labels[9], // column constraints
				labels[4])); // row constraints

		itemList = new JList<Item>();
		JScrollPane itemListPane = new JScrollPane(itemList); // for a scrolly list box
		getContentPane().add(itemListPane, labels[1]);
		itemList.setCellRenderer(new ItemRenderer3());
		itemList.addListSelectionListener(new SelectionHandler(this));
		itemList.addMouseListener(new ItemMouseListener(this));

		setPreferredSize(new Dimension(600, 600));

		reloadItems();

		setLocationRelativeTo(owner);
	}

	/**
	 * show a context menu for the selected item
	 *
	 * @param e MouseEvent
	 * @return true
	 */
	protected final boolean showContextMenu(MouseEvent e)
	{
		Item selectedItem = itemList.getSelectedValue();

		// build the context menu
		MenuEntry[] menuItems =
		{
		new MenuEntry(new Messages(labels[2]), false, labels[7], () -> handleItemAction(selectedItem)),
		new MenuEntry(new Messages(labels[5]), true, labels[3], () -> setCurrentItem(selectedItem)) };
		List<MenuEntry2> entries = new ArrayList<>();
		entries.add(menuItems[0]);
		entries.add(menuItems[1]);

		if (selectedItem instanceof LinkItem)
		{
			LinkItem link = (LinkItem) selectedItem;
			entries.add(new MenuEntry(
					new Messages(labels[8]), false, labels[6], () -> AppContext3.getInstance().openLink(link)));
		}
		ContextMenu cMenu = new ContextMenu(itemList, entries, e.getPoint());
		cMenu.setComponent(itemList);
		cMenu.createPopupMenu();

		return true;
	}

	/**
	 * apply the given item with the workspace options, then make the selection current
	 *
	 * @param item the menu item to open or edit
	 */
	protected void handleItemAction(Item item)
	{
		Workspace workspace = AppContext2.getWorkspace();
		Session[] debugFlags = SettingsDialog.getDebugFlags();
		Options3 options = workspace.getOptions();
		if (item instanceof LinkItem)
		{
			LinkItem li = (LinkItem) item;
			ItemEditor.apply(li, options, li.getTarget());
			if (debugFlags == null)
			{
				applySelection();
				return;
			}
		}
		if (item instanceof Shortcut)
		{
			Shortcut shortcut = (Shortcut) item;
			LinkItem.applyShortcut(shortcut, options);
		}
		applySelection();
	}

	public void showDialog()
	{
		AppContext3.getInstance().registerDialog(this);
		setVisible(true);
		AppContext3.getInstance().unregisterDialog(this);
	}

	/**
	 * reloads the item list and restores the selection
	 */
	void reloadItems()
	{
		Session[] debugFlags = SettingsDialog.getDebugFlags();

		Item item = null;
		boolean select = !itemList.isSelectionEmpty();
		if (select)
		{
			item = itemList.getSelectedValue();
		}

		Shortcut shortcut = AppContext2.getState().getDefaultShortcut();
		Item[] items = AppContext2.getItems(true);

		DefaultListModel<Item> model = new DefaultListModel<>();
		// unless debugFlags is null, the first item is added before the bound is checked
		int index = 0;
		boolean checkBound = debugFlags == null;
		while (!checkBound || index < items.length)
		{
			model.addElement(items[index]);
			index++;
			checkBound = true;
		}
		itemList.setModel(model);

		if (item == null)
		{
			int l = 0;
			boolean checkSize = debugFlags == null;
			while (!checkSize || l < itemList.getModel().getSize())
			{
				// preselect the default shortcut if nothing is selected
				if (shortcut.equals(itemList.getModel().getElementAt(l)))
				{
					itemList.setSelectedIndex(l);
					if (debugFlags == null)
					{
						return;
					}
				}
				l++;
				checkSize = true;
			}
		}
		else
		{
			itemList.setSelectedValue(item, false);
		}
	}

	/**
	 * show an editor for selected menu item
	 */
	private void showEditor()
	{
		Editor editor = itemList.getSelectedValue();
		if (this.currentEditor != editor)
		{
			if (editor != null)
			{
				Container contentPane = getContentPane();
				if (this.editorPanel != null)
				{
					contentPane.remove(editorPanel);
				}
				this.currentEditor = editor;
				this.editorPanel = EditorFactory.createPanel(currentEditor);
				contentPane.add(editorPanel, labels[0]);
				this.pack();
				contentPane.validate();
				contentPane.repaint();
			}
		}
	}

	/**
	 * pass the selected item to the application state
	 */
	final void applySelection()
	{
		setCurrentItem(itemList.getSelectedValue());
	}

	private void setCurrentItem(Item item)
	{
		AppContext2.getState().setCurrentItem(item);
		this.itemList.updateUI();
	}

	final void refreshEditor()
	{
		showEditor();
	}

	@Override
	public boolean handleKey(KeyEvent e)
	{
		return false;
	}

	public void reload()
	{
		this.reloadItems();
		this.refreshEditor();
	}

	// decodes the packed label strings, chunk by chunk
	private static String[] decodeLabels()
	{
		int[] mask = { 40, 17, 24, 115, 47, 9, 78 };
		String[] model = new String[10];
		int count = 0;
		String packed = "\u000f00[K|*\\y;E\u0004:\r\u000f00[K}*\\y;E\u0004:\u0005-%,[\u0012\u0007\u000f .E\u000e#~\u000672.X\u001c\u0010";
		int packedLength = "\u000f00[K|*\\y;E\u0004:\r\u000f00[K}*\\y;E\u0004:\u0005-%,[\u0012\u0007\u000f .E\u000e#~\u000672.X\u001c\u0010".length();
		char chunkLength = 13;
		int i = -1;
		int key = 68;
		boolean secondPart = false;
		for (;;)
		{
			i++;
			char[] fieldData = packed.substring(i, i + chunkLength).toCharArray();
			int k = 0;
			do
			{
				fieldData[k] ^= key ^ mask[k % 7];
				k++;
			}
			while (k < fieldData.length);
			model[count++] = new String(fieldData).intern();
			if ((i += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(i);
				continue;
			}
			if (secondPart)
			{
				return model;
			}
			// continue with the second packed string
			packed = "\u0001\u0014\u0017rk\u000e_>\u0007\u0019y?\u0004#\u0005\u0019y\u0005-\u0005\f{2\t\u0003\u0005\u0019yk\u0001C\"\u001e\u000b\u0017AL2\u00166M>\u001a\u000bJ";
			packedLength = "\u0001\u0014\u0017rk\u000e_>\u0007\u0019y?\u0004#\u0005\u0019y\u0005-\u0005\f{2\t\u0003\u0005\u0019yk\u0001C\"\u001e\u000b\u0017AL2\u00166M>\u001a\u000bJ".length();
			chunkLength = 12;
			i = -1;
			key = 100;
			secondPart = true;
		}
	}
}
