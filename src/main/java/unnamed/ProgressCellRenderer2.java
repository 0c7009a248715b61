/*
 * Renders a cell as a ProgressDialog2's progress bar or as a plain label. When column 0 of the row
 * holds a BackgroundTask, it walks the owner's column indexes; a match selects the dialog keyed by
 * task id plus column, and the bar is returned unless progress is 100 or more. Other cases fall
 * back to the default label, with empty or placeholder text.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ProgressCellRenderer2 extends DefaultTableCellRenderer {
	final ButtonTable owner;
	private static final String placeholder;
	public ProgressCellRenderer2(ButtonTable owner)
	{
		super();
		this.owner = owner;
	}
	static {
		char[] chars = "f\u0014W=\u0012\u007fa".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= 88 ^ keyAt(i);
		}
		placeholder = new String(chars).intern();
	}

	// XOR key used to decode the string constant
	private static int keyAt(int index) {
		switch (index % 7) {
		case 0:
			return 105;
		case 1:
			return 45;
		case 2:
			return 102;
		case 3:
			return 17;
		case 4:
			return 35;
		case 5:
			return 73;
		default:
			return 94;
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		String text = "";
		int mask = BackgroundTask.seed();
		try {
			Object obj = table.getModel().getValueAt(row, 0);
			if (obj instanceof BackgroundTask) {
				BackgroundTask task = (BackgroundTask) obj;
				Iterator<Integer> columns = owner.columns.iterator();
				// with a zero mask the first column is taken without a hasNext() check
				boolean checkNext = mask != 0;
				while (!checkNext || columns.hasNext()) {
					checkNext = true;
					Integer cellnum = columns.next();
					if (cellnum == col) {
						// Task id 7 and column 3 concatenate to the key "73" for owner.dialogs.
						String handle = task.getId()+""+cellnum;
						ProgressDialog2 d = owner.dialogs.get(handle);
						int prog = task.getProgress();
						if (prog == 0) {
							text = placeholder;
							if (mask != 0) {
								continue;
							}
						}
						// Finished tasks keep the plain label.
						if (prog >= 100) {
							continue;
						}
						d.getBar().setValue(prog);
						return d.getBar();
					}
				}
			}
		} catch (Exception g) {
			// A missing dialog makes d null; the resulting exception is logged at debug level and
			// the label is shown.
			Log.logger.debug(Log.describe(g));
		}
		super.getTableCellRendererComponent(table, text, isSelected,
				hasFocus, row, col);
		return this;
	}
}
