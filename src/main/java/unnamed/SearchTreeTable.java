package unnamed;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.treetable.TreeTableNode;

public class SearchTreeTable extends AbstractTreeTablePanel implements
		SegmentListener, CalendarEventListener, KeyHandler, KeyHandler3 {

	private TreeOwner owner = null;

	private boolean editing = false;

	@Override
	public void setEditing(boolean b) {
		this.editing = b;
	}

	@Override
	public boolean isEditing() {
		return this.editing;
	}

	@Override
	protected Runnable getUpdateTask() {
		return () -> {};
	}

	private int matchRow = -1;

	public int getMatchRow() {
		return matchRow;
	}

	public SearchTreeTable(TreeOwner owner, TableSpec runs,
			PropertyBag annotations, boolean fireself, int columnWidthPercentage,
			PropertyBag dp, PropertyBag cellTemplate, List<PropertyBag> columnProperties,
			PropertyBag nodeTemplateString) {
		super(runs, annotations, fireself, columnWidthPercentage, dp, cellTemplate,
				columnProperties, nodeTemplateString);
		String[] identifiers = runs.getColumnNames();
		String flag = TreeOwner.getFlag();
		// without the flag the first column is compared before the bounds check
		for (int i = 0; (flag == null && i == 0) || i < identifiers.length; i++) {
			if (identifiers[i].equals(strings[10])) {
				matchRow = i;
			}
		}
		this.owner = owner;
		int pos = getMatchRow();
		if (pos != -1) {
			TreeProgressRenderer r = new TreeProgressRenderer(this);
			try {
				TableColumnModel model = getColumnModel();
				model.getColumn(pos).setCellRenderer(r);
			} catch (Exception e) {
				Log.logger.error(strings[5] +
						e.toString());
			}
		}
	}

	@Override
	public boolean isCustomizable() {
		return false;
	}

	private void selectNode(boolean expand, boolean devientExpansion, TreeNodeWrapper node) {
		if (expand) {
			this.reloadTree(this.owner.getRoot(), true, true);
		}
		TreeSelectionModel model = this.getTreeSelectionModel();
		if (devientExpansion) {
			model.removeSelectionPaths(model.getSelectionPaths());
		}
		if (node != null) {
			TreeTableNode[] nodes = this.getTableSpec().getPathToRoot(node);
			TreePath path = new TreePath(nodes);
			model.addSelectionPath(path);
		}
	}

	@Override
	protected void processFocusEvent(FocusEvent e) {
		super.processFocusEvent(e);
		if (e.getID() == FocusEvent.FOCUS_LOST) {
			if (this.searching) {
				this.toggleSearch();
			}
			AppContext3.getInstance().unregister(this);
		}
	}

	@Override
	public void modelReset(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		selectNode(true, true, null);
	}

	@Override
	public void nodeChanged(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		repaint();
	}

	@Override
	public void segmentAdded(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		Segment s = (Segment) ev.getData().getValue(
				strings[7]);
		if (s == null)
			return;
		TableSpec spec = (TableSpec) getTreeTableModel();
		TreeNodeWrapper srcNode = spec.findNode(s,
				null);
		selectNode(true, true, srcNode);
	}

	@Override
	public void segmentRemoved(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		Segment s = (Segment) ev.getData().getValue(
				strings[7]);
		if (s == null)
			return;
		selectNode(true, true, null);
	}

	@Override
	public void segmentChanged(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		this.repaint();
	}

	@Override
	public void segmentSelected(SegmentEvent ev) {
		if (this.isEditing()) {
			return;
		}
		Segment segment = (Segment) ev.getData().getValue(
				strings[4]);
		TableSpec spec = getTableSpec();
		TreeSelectionModel model = this.getTreeSelectionModel();
		this
				.reloadTree(
						this.owner.getRoot(),
						true, true);
		TreeNodeWrapper srcNode = spec.findNode(segment, null);
		if (srcNode != null) {
			TreeTableNode[] nodes = spec.getPathToRoot(srcNode);
			TreePath path = new TreePath(nodes);
			nodes = spec.getPathToRoot((TreeNodeWrapper) srcNode
					.getParent());
			TreePath parentPath = new TreePath(nodes);
			this.expandPath(parentPath);
			model.addSelectionPath(path);
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent evt) {
		this.leadPath = evt.getNewLeadSelectionPath();
		if (this.leadPath == null) {
			selectedNode = null;
		}
		else {
			this.selectedNode = (TreeNodeWrapper) this.leadPath.getLastPathComponent();
			IndexNode leaf = selectedNode.getIndexNode();
			Navigable item = leaf.getItem();
			if (item == null)
				return;
			setEditing(true);
			Segment selectedSegment = null;
			if (item instanceof Segment) {
				selectedSegment = (Segment) item;
			}
			(AppContext2.getInstance()).setSelectedSegment(selectedSegment);
			setEditing(false);
		}
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		String flag = TreeOwner.getFlag();
		if (this.searchBuffer == null) {
			Log.logger.error(strings[3]);
			return false;
		}
		if (this.searching && e.getID() == KeyEvent.KEY_PRESSED) {
			char ch = e.getKeyChar();
			int code = e.getKeyCode();
			if (code == KeyEvent.VK_ENTER) {
				toggleSearch();
				return true;
			}
			else {
				if (code == KeyEvent.VK_BACK_SPACE) {
					int len = searchBuffer.length();
					if (len > 0) {
						searchBuffer.deleteCharAt(len - 1);
						if (flag == null && Character.isDefined(ch)) {
							searchBuffer.append(ch);
						}
					}
				}
				else {
					if (Character.isDefined(ch)) {
						searchBuffer.append(ch);
					}
				}
			}
			Anchor o = getSelectedItem();
			if (o != null) {
				o.search(searchBuffer.toString(), true, true);
			}
			return true;
		}
		return false;
	}

	private static final String STRING_1;

	private static final String STRING_13;

	@Override
	protected void refreshContext() {
		if ((AppContext2.getInstance()) != null) {
			(AppContext2.getInstance()).refresh();
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int col = columnAt(e);
		if (e.getClickCount() > 1) {
			TableSpec ts = getTableSpec();
			String[] colNames = ts.getColumnNames();
			if (strings[12].equalsIgnoreCase(colNames[col])) {
				toggleSearch();
				return;
			}
			else if (strings[2].equalsIgnoreCase(colNames[col])) {
				openDetails();
				return;
			}
		}
		else if (searching) {
			toggleSearch();
		}
		super.mousePressed(e);
	}

	private void openDetails() {
		Anchor o = getSelectedItem();
		if (o instanceof Segment) {
			Segment s = (Segment) o;
			s.setLevel(0);
			revalidate();
			repaint();
		}
	}

	private boolean searching = false;

	private void toggleSearch() {
		String flag = TreeOwner.getFlag();
		this.searchBuffer = new StringBuilder();
		searching = !searching;
		if (searching) {
			Anchor o = getSelectedItem();
			if (o == null) {
				return;
			}
			(AppContext3.getInstance()).register(this);
			this.setSelectionBackground(Colors2.SEARCH_BACKGROUND);
			blinkTask.run();
			searchBuffer.append(o.getSearchKey());
			if (flag != null) {
				return;
			}
		}
		this.setSelectionBackground(Colors2.SELECTION_BACKGROUND);
		(AppContext3.getInstance()).unregister(this);
	}

	private void blinkCursor() {
		String flag = TreeOwner.getFlag();
		Color c = getSelectionBackground();
		if (c.equals(Colors2.SELECTION_BACKGROUND)) {
			this.setSelectionBackground(Colors2.BLINK_BACKGROUND);
			if (flag == null) {
				this.setSelectionBackground(Colors2.SELECTION_BACKGROUND);
			}
		}
		else {
			this.setSelectionBackground(Colors2.SELECTION_BACKGROUND);
		}
		if (searching) {
			Scheduler.schedule(
					blinkTask, 200000000L, 0L);
			if (flag != null) {
				return;
			}
		}
		this.setSelectionBackground(Colors2.SELECTION_BACKGROUND);
	}

	Runnable blinkTask = new Runnable(){

		public void run() {
			blinkCursor();
		}

	};

	private StringBuilder searchBuffer;

	private Anchor getSelectedItem() {
		IndexNode indexNode = selectedNode.getIndexNode();
		Navigable item = indexNode.getItem();
		if (item == null)
			return null;
		Anchor o = null;
		if (item instanceof Segment) {
			o = (Segment) item;
		}
		else if (item instanceof TreeNode4) {
		}
		return o;
	}

	private int columnAt(MouseEvent e) {
		int vx = convertColumnIndexToModel(this.columnAtPoint(new Point(e
				.getX(), e.getY())));
		return vx;
	}

	public List<MenuEntry2> buildMenuItems(Placement pp) {
		String flag = TreeOwner.getFlag();
		Segment context = (Segment) pp.model;
		List<MenuEntry2> items = new ArrayList<MenuEntry2>();
		if (context == null) {
			return items;
		}
		final AppContext3 vm = context.getContext();
		final Segment context2 = context;
		final List<?> baselinesInBook = context
				.getBookNames();
		List<Book> bl = context.getBooks();
		boolean milestoneLinkSet = false;
		Iterator<Book> bookIterator = bl.iterator();
		// without the flag the first element is read before hasNext is checked
		boolean first = flag == null;
		while (first || bookIterator.hasNext()) {
			first = false;
			if (!baselinesInBook.contains(bookIterator.next().getName())) {
				milestoneLinkSet = false;
				if (flag != null) {
					break;
				}
			}
			milestoneLinkSet = true;
		}
		if (!"".equals(context.getBookId()) && !milestoneLinkSet) {
			final Filter tree = context.getFilter();
			if (tree != null) {
				final Book book = tree.findBook(context.getBookId());
				if (book != null) {
					final Book parent = book.getParent();
					MenuEntry el = new MenuEntry(new Messages(
							strings[15]),
							!milestoneLinkSet, strings[11],
							new Runnable() {

								public void run() {
									vm
											.assignBook(context2,
													parent,
													null);
								}
							});
					items.add(el);
					items.add(new MenuSeparator());
					milestoneLinkSet = true;
				}
			}
		}
		items.add(new MenuSeparator());
		Iterator<Book> books = context.getBooks().iterator();
		first = flag == null;
		while (first || books.hasNext()) {
			first = false;
			final Book b = books.next();
			String name = " " + b.getName();
			MenuEntry el = new MenuEntry(new Messages(
					strings[6], name),
					!milestoneLinkSet, strings[8],
					new Runnable() {

						public void run() {
							vm.assignBook(context2, b,
									null);
						}
					});
			items.add(el);
			milestoneLinkSet = true;
		}
		items.add(new MenuSeparator());
		Iterator<MenuEntry> links = buildLinkItems(context).iterator();
		first = flag == null;
		while (first || links.hasNext()) {
			first = false;
			items.add(links.next());
		}
		return items;
	}

	private static List<MenuEntry> buildLinkItems(Segment context2) {
		String flag = TreeOwner.getFlag();
		if (context2 == null) {
			return null;
		}
		final Segment context = context2;
		List<MenuEntry> items = null;
		final String[] storedLinks = LinkRegistry.links;
		if (storedLinks == null) {
			return null;
		}
		items = new ArrayList<MenuEntry>(storedLinks.length);
		// without the flag the first link is read before the bounds check
		for (int i = 0; (flag == null && i == 0) || i < storedLinks.length; i++) {
			String l = storedLinks[i];
			if (!l.equals("") || flag == null) {
				final String link = l.trim();
				String iconName = strings[0] + link;
				String tooltip = strings[14];
				if (link.equals(context.getLink()) && !link.equals("")) {
					tooltip = strings[9];
				}
				MenuEntry item = new MenuEntry(iconName,
						tooltip, new Runnable() {

							public void run() {
								context.setLink(link);
							}
						});
				item.setEnabled(context.isAllowed((byte) 2));
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public void modelChanged(ModelEvent event) {
		EventType type = event.getType();
		switch (type) {
		case SELECTION_CHANGED:
		SelectionSync
		.apply(event, this, null,
		null);
		break;
		default:
		break;
		}
	}
	private static final String STRING_16;

	private static final String[] strings;

	static {
		int[] mask = { 127, 79, 15, 37, 46, 100, 35 };
		int index = 0;
		final String[] decoded = new String[17];
		String data = "\u00028t_I_[\u00025pn\u0001F\u0007/>oPS\u001cD\u0010%4;B_\u0011E\b3;SO\u0016Q\u000e)\u0007\u0018>|\\_\u001eC\"(:u_U\u0004\u0017\u0018>o\u0011N\u0018RK+i^]\u0002R\u0018(;C_\u001eS\u000e)~C\u0000P\f*(hX]\u001e\u0017\u001f4`\u0001G\u0007\u0018>|\\_\u001eC\u001f*(hX]\u001e\u0017\u001f3~\u0011I\u0015P\u0006>uE\u001a\u0004XK/sXIPU\u00044p";
		int chunkLength = 11;
		int key = 20;
		boolean secondPart = false;
		int start = 0;
		while (true) {
			final char[] charArray = data.substring(start, start + chunkLength).toCharArray();
			int pos = 0;
			do {
				charArray[pos] = (char) (charArray[pos] ^ (key ^ mask[pos % 7]));
				pos++;
			} while (pos < charArray.length);
			decoded[index++] = new String(charArray).intern();
			start += chunkLength;
			if (start < data.length()) {
				// the next chunk length is stored in front of the chunk
				chunkLength = data.charAt(start);
				start++;
			}
			else if (!secondPart) {
				// the remaining entries come from a second table with its own key
				secondPart = true;
				data = "NH\u000f%9x%-Q\u001497\b]O\u00120.s\"~'LN\u000e>;xqyU\u0018w/s6`X\u0013#|b>-I\u00152|t>bVZ$|f0\u007fX\u0013#\u0004C\\\u00102\u0001 \f^X\tw(~4-Q\u001497\u0019LN\u000e>;xqyR]#4sq}\\\u000f22bqoR\u0012<\u0001 ";
				chunkLength = 12;
				key = 114;
				start = 0;
			}
			else {
				break;
			}
		}
		strings = decoded;
		STRING_13 = SearchTreeTable.strings[13];
		STRING_16 = SearchTreeTable.strings[16];
		STRING_1 = SearchTreeTable.strings[1];
	}
}
