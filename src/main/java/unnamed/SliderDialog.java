package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SliderDialog {
	public static final Dimension LARGE_SIZE = new Dimension(500, 600);
	public static final Dimension SMALL_SIZE = new Dimension(400, 400);
	JPanel panel;
	private JFrame frame;
	private String title;
	JLabel messageLabel;
	private static final String[] strings;
	// decodes the string table from two encoded sources
	static {
		String[] data = new String[13];
		int index = 0;
		String s = "\u0011yN;\u0003NN3eN0\u000bZN1\u0006\u001cs\u0000#\u0007^\u0004ct\u001ci\u0003\rs\n\u0010,z\u00073\u0007^O6w\u00028\u0005\u0002G0q*\u0013w\f2\u000e_\u000b>x\nw\u0006IM>c\u0002#BZJ3c\u000b$BHB9p\u000b%BEE\u007fx\u001b:\u0000IY\u0004\u001dz\u001b2";
		int size = s.length();
		char c1 = 15;
		int offset = -1;
		int mask = 68;
		boolean secondSource = false;
		while (true) {
			offset++;
			char[] s0 = s.substring(offset, offset + c1).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 27;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 19;
					break;
				case 4:
					key = 38;
					break;
				case 5:
					key = 104;
					break;
				default:
					key = 111;
					break;
				}
				s0[pos] ^= (char) (mask ^ key);
				pos++;
			} while (pos < s0.length);
			data[index++] = new String(s0).intern();
			if ((offset += c1) < size) {
				c1 = s.charAt(offset);
				continue;
			}
			if (secondSource) {
				break;
			}
			secondSource = true;
			s = "Q3Lu\\\u0004Fd:OoJ\u0012\u001e_4U\u007f\u000f\u0015\u000ew{PvF\u0005\u0003`(){A\u0005Fb)Fi\\A)Yu\u0005S7SrN\u0005U)F\u007fA\u0007.tKnB\rX\u0006.3WwC_";
			size = s.length();
			c1 = 13;
			offset = -1;
			mask = 9;
		}
		strings = data;
	}

	public SliderDialog(String title, boolean allowMultiSelection, String message, JFrame frame) {
		String flag = Platform2.getFlag();
		this.frame = frame;
		this.title = title;
		this.messageLabel = new JLabel();
		this.messageLabel.setHorizontalAlignment(JLabel.CENTER);
		this.messageLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		panel = new SliderPanel(this);
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		if (message != null) {
			messageLabel.setText(strings[12] + message.replace("\n", strings[2]) + strings[11]);
			if (flag == null)
				messageLabel.setText("");
		} else {
			messageLabel.setText("");
		}
		panel.add(messageLabel, strings[1]);
	}

	public Integer[] selectValues(String[] labels, Integer[] defaultValues, Integer[] minimums, Integer[] maximums) {
		if (labels == null) {
			Log.logger.error(strings[0]);
			return null;
		}
		Integer[] resultValues = new Integer[labels.length];
		if (defaultValues == null) {
			defaultValues = new Integer[0];
		}
		if (labels.length != defaultValues.length) Log.logger.debug(strings[5]);
		SliderRow[] rows = new SliderRow[labels.length];
		for (int i = 0; i < labels.length; i++) {
			int min = 0;
			if (minimums != null && i < minimums.length) {
				min = minimums[i];
			}
			int value = min;
			if (defaultValues != null && i < defaultValues.length) {
				value = defaultValues[i];
			} 
			int max = 100;
			if (maximums != null && i < maximums.length) {
				max = maximums[i];
			} 
			SliderRow row = new SliderRow(labels[i], min, max, value);
			resultValues[i] = value;
			rows[i] = row;
			if (i > 0) {
				panel.add(Box.createRigidArea(new Dimension(0, 5)));
			}
			panel.add(row);
		}
		int choice = JOptionPane.showConfirmDialog(
			this.frame, panel, title, JOptionPane.CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE
		);
		if (choice != JOptionPane.OK_OPTION) {
			return null;
		} else {
			for (int i = 0; i < rows.length; i++) {
				resultValues[i] = rows[i].getValue();
			}
			return resultValues;
		}
	}

	public static void main(String[] args) {
		Log.init(strings[4]);
		Integer[] values = new Integer[] { 2, 25, 0 };
		// shows the dialog again until it is cancelled
		while (values != null) {
			SliderDialog dialog = new SliderDialog(strings[7], true, strings[8], null);
			values = dialog.selectValues(new String[] { strings[3], strings[10], strings[6], strings[9] }, values, null, new Integer[] { 200, 50 });
			System.out.println(Arrays.toString(values));
		}
	}

}
