package unnamed;

import geometry.Point2f2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;

class TreeTableMouseHandler implements MouseListener {

	private final JXTreeTable treeTable;
	private final DataItem2 dataSource;
	private final Project4 session;
	private final Activity typeNode;
	private final AssignDialog parentWindow;

	TreeTableMouseHandler(JXTreeTable treeTable, DataItem2 dataSource,
						  Project4 session, Activity typeNode, AssignDialog parentWindow) {
		super();
		this.treeTable = treeTable;
		this.dataSource = dataSource;
		this.session = session;
		this.typeNode = typeNode;
		this.parentWindow = parentWindow;
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent) {
	}

	@Override
	public void mouseEntered(MouseEvent mouseevent) {
	}

	@Override
	public void mouseExited(MouseEvent mouseevent) {
	}

	@Override
	public void mousePressed(MouseEvent mouseevent) {
		Point2f2 point = new Point2f2(mouseevent.getX(), mouseevent.getY());
		int[] flags = Entry.getFlags();
		int selectedRow = this.treeTable.getSelectedRow();
		int selectedColumn = this.treeTable.getSelectedColumn();

		// with flags set, the first row is visited before the bounds check
		for (int i = 0; (i < this.treeTable.getRowCount()) || (i == 0 && flags != null); i++) {
			if (i == selectedRow) {
				continue;
			}

			TreePath treePath = this.treeTable.getPathForRow(i);
			ResourceRow treenode = (ResourceRow) treePath.getLastPathComponent();
			treenode.setSelected(false);

		}

		TreePath treepath = this.treeTable.getPathForRow(selectedRow);
		final ResourceRow treenode = (ResourceRow) treepath.getLastPathComponent();
		CalendarEvent resource = (CalendarEvent) treenode.getUserObject();
		if (resource == null) {
			return;
		}

		switch (mouseevent.getButton()) {
			case MouseEvent.BUTTON3: {
				Placement placement = new Placement(mouseevent.getComponent(), resource, (int) point.x, (int) point.y);
				ContextMenu popu = new ContextMenu(placement);
				popu.createPopupMenu();
				break;
			}

			case MouseEvent.BUTTON1: {
				new ArrayList<>();

				if (selectedColumn == 1) {
					if (resource instanceof Activity) {
						final boolean bool = ((Boolean) this.treeTable.getValueAt(selectedRow,
								selectedColumn)).booleanValue();
						treenode.setSelected(!bool);
						Runnable runnable = () -> {
							int[] innerFlags = Entry.getFlags();

							if (!bool) {
								this.dataSource.addRange(
										(DateRange) resource);
								resource
										.attach(this.dataSource);

								if (innerFlags != null) {
									this.dataSource.reset();
									resource
											.detach(this.dataSource);
								}
							} else {
								this.dataSource.reset();
								resource
										.detach(this.dataSource);
							}

							this.session.updateItem(this.dataSource);

							if (this.typeNode != null) {
								this.typeNode
										.detach(this.dataSource);
								this.session
										.updateActivity(this.typeNode);
							}

							this.session.updateActivity((Activity) resource);
						};

						this.parentWindow.runTask(runnable);

						if (flags == null) {
							break;
						}
					}
					if (resource instanceof ScheduleNode) {
						new JOptionPane();
						JOptionPane.showMessageDialog(this.parentWindow,
								labels[0], labels[1], 1);
						if (flags != null) {
							Placement placement = new Placement(mouseevent.getComponent(), resource, (int) point.x, (int) point.y);
							new ContextMenu(placement).createPopupMenu();
						}
					}
				}
			}
			default:
				break;
		}
	}

	@Override
	public void mouseReleased(MouseEvent mouseevent) {
	}

	private static final String[] labels;
	static {
		String[] strings = new String[2];
		int i = 0;
		String string = "UKEOtu\u0003{\u0005\u0016Ivo\u0004{\u001f\u0016Hr!\u000bg\u0018_Myd\u000e.KUBxn\u0019qKYDr!\u0005rK_^d!\u000bw\u001f_\\~u\u0003q\u0018\u0018\u0006U\u0018ECpo";
		int length = string.length();
		char c = 59;
		int offset = -1;
		while (true) {
			offset++;
			char[] cs = string.substring(offset, offset + c).toCharArray();
			int index = 0;
			do {
				cs[index] = (char) (cs[index] ^ 7);
				switch (index % 7) {
				case 0:
					cs[index] = (char) (cs[index] ^ 0x13);
					break;
				case 1:
					cs[index] = (char) (cs[index] ^ 0x6c);
					break;
				case 2:
					cs[index] = (char) (cs[index] ^ 0x31);
					break;
				case 3:
					cs[index] = (char) (cs[index] ^ 0x2d);
					break;
				case 4:
					cs[index] = (char) (cs[index] ^ 0x10);
					break;
				case 5:
					cs[index] = (char) (cs[index] ^ 0x6);
					break;
				default:
					cs[index] = (char) (cs[index] ^ 0x6d);
					break;
				}
				index++;
			} while (index < cs.length);
			strings[i++] = new String(cs).intern();
			if ((offset += c) >= length) {
				break;
			}
			c = string.charAt(offset);
		}
		labels = strings;
	}
}
