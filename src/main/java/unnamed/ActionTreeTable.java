package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeSelectionModel;

public class ActionTreeTable extends AbstractTreeTablePanel implements
		NodeListener2, CalendarEventListener, ActionListener {

	private boolean editing = false;

	@Override
	public void setEditing(boolean b) {
		this.editing = b;
	}

	@Override
	public boolean isEditing() {
		return editing;
	}

	private int matchColumn;

	public int getMatchColumn() {
		return matchColumn;
	}

	public ActionTreeTable(ActionItem owner, TableSpec runs,
			PropertyBag annotations, boolean fireself,
			int columnWidthPercentage, PropertyBag dp, PropertyBag cellTemplate,
			List<PropertyBag> columnProperties, PropertyBag nodeTemplateString) {
		super(runs, annotations, fireself, columnWidthPercentage, dp, cellTemplate,
				columnProperties, nodeTemplateString);
		String token = getToken();
		matchColumn = -1;
		String[] identifiers = runs.getColumnNames();
		// without the token the first column is compared before the bounds check
		for (int i = 0; (token == null && i == 0) || i < identifiers.length; i++) {
			if (identifiers[i].equals(strings[0])) {
				matchColumn = i;
			}
		}
		this.actionItem = owner;
	}

	public ActionTreeTable(ActionItem owner, PropertyBag dp, PropertyBag cellTemplate,
			String nodeTemplateString) {
		super(owner, dp, cellTemplate, nodeTemplateString);
		matchColumn = -1;
		int pos = getMatchColumn();
		if (pos != -1) {
			TreeProgressRenderer r = new TreeProgressRenderer(this);
			try {
				TableColumnModel model = getColumnModel();
				model.getColumn(pos).setCellRenderer(r);
			} catch (Exception e) {
				Log.logger.error(Log.describe(e));
			}
		}

	}

	protected void refreshSelection() {
		if (isEditing()) {
			return;
		}
		this.reloadTreeAndRun(
				this.actionItem.getRoot(true),
				true,
				true, new Runnable() {

					public void run() {
						TreeSelectionModel model = ActionTreeTable.this
								.getTreeSelectionModel();
						model.removeSelectionPaths(model
								.getSelectionPaths());
					}

				});
	}

	@Override
	public void nodeInserted(PropertyHolder evt) {
		nodeRemoved(evt);
	}

	@Override
	public void sectionChanged(BaseHolder evt) {
		refreshSelection();
	}

	@Override
	public void nodeRemoved(PropertyHolder evt) {
		if (isEditing()) {
			return;
		}
		if (evt != null) {
			ChangeAction action = (ChangeAction) evt
					.get(strings[2]);
			if (action != null) {
				if (action != ChangeAction.MODIFY) {
					refreshSelection();
					return;
				}
			}
		}
		repaint();
	}

	@Override
	public void valueChanged(TreeSelectionEvent evt) {
		this.leadPath = evt.getNewLeadSelectionPath();
		if (this.leadPath == null) {
			this.selectedNode = null;
		}
		else {
			this.selectedNode = (TreeNodeWrapper) this.leadPath.getLastPathComponent();
		}
	}

	@Override
	public void keyPressed(KeyEvent ev) {
	}

	@Override
	public void keyReleased(KeyEvent c) {
	}

	@Override
	public void keyTyped(KeyEvent c) {
	}

	private static final String STRING_1;

	@Override
	protected void refreshContext() {
		if (AppContext2.getInstance() != null) {
			AppContext2.getInstance().refresh();
		}
	}

	@Override
	protected Runnable getUpdateTask() {
		return () -> {};
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	private static String token;

	public static void setToken(String token) {
		ActionTreeTable.token = token;
	}

	public static String getToken() {
		String c = token;
		return c;
	}

	private static final String[] strings;

	static {
		int[] mask = { 81, 88, 83, 51, 41, 115, 96 };
		int index = 0;
		final String[] decoded = new String[3];
		String data = "gLZ2=puD\u0001\u001a\u0006V]A< {";
		int chunkLength = 8;
		setToken("");
		int start = 0;
		while (true) {
			final char[] charArray = data.substring(start, start + chunkLength).toCharArray();
			int pos = 0;
			do {
				charArray[pos] = (char) (charArray[pos] ^ (102 ^ mask[pos % 7]));
				pos++;
			} while (pos < charArray.length);
			decoded[index++] = new String(charArray).intern();
			start += chunkLength;
			if (start >= data.length()) {
				break;
			}
			// the next chunk length is stored in front of the chunk
			chunkLength = data.charAt(start);
			start++;
		}
		strings = decoded;
		STRING_1 = ActionTreeTable.strings[1];
	}
}
