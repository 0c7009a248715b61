package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CheckListDialog {
	public static final Dimension LARGE_SIZE = new Dimension(500, 600);
	public static final Dimension SMALL_SIZE = new Dimension(400, 400);
	private JPanel panel;
	private JFrame frame;
	private String title;
	private static final String[] strings;
	// decodes the string table from two encoded sources
	static {
		String[] data = new String[8];
		int index = 0;
		String s = "\u0003V6Y8\u0012\u0001c\u000e\u0013V4H>\u0014\u0014/C,D2\u000eG\u001b\u0003[7B.\u0005\u00144[=\r4\u0014Q-@xY2@].P4X9\u0005";
		int size = s.length();
		char c1 = 6;
		int offset = -1;
		int mask = 0x46;
		boolean secondSource = false;
		while (true) {
			offset++;
			char[] s0 = s.substring(offset, offset + c1).toCharArray();
			int pos = 0;
			do {
				int key;
				switch (pos % 7) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 117;
					break;
				case 2:
					key = 30;
					break;
				case 3:
					key = 107;
					break;
				case 4:
					key = 27;
					break;
				case 5:
					key = 38;
					break;
				default:
					key = 114;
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
			s = "Ni\u001er\u0003l\"=q\u001ev\u0000<&\u0013o\u000e?\u001c7j\u0017b\u001ev\u0000<&\u0011n\u001fq\u001b!&\u0016h\fy\n \r\u0011i\u000f|\u0004>o\u0001uDs\u00005\u0007N.\u0002k\u0002>8";
			size = s.length();
			c1 = 6;
			offset = -1;
			mask = 0x74;
		}
		strings = data;
	}

	public CheckListDialog(String title, boolean allowMultiSelection, String message, JFrame frame) {
		String flag = Platform2.getFlag();
		this.frame = frame;
		this.title = title;
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JLabel messageLabel = new JLabel();
		if (message != null) {
			messageLabel.setText(strings[4] + message + strings[7]);
			if (flag == null)
				messageLabel.setText("");
		} else {
			messageLabel.setText("");
		}
		panel.add(messageLabel, strings[0]);
	}

	public Boolean[] selectOptions(String[] options, Boolean[] selectedOptions) {
		String flag = Platform2.getFlag();
		Boolean[] resultValues = new Boolean[options.length];
		if (options.length != selectedOptions.length) Log.logger.debug(strings[5]);
		JPanel parent = panel;
		for (int i = 0; i < options.length; i++) {
			if (options[i].startsWith(strings[1])) {
				resultValues[i] = false; // skip groups
				String label = options[i].substring(options[i].indexOf("") + 1);
				JLabel groupLabel = new JLabel(label);
				groupLabel.setOpaque(true);
				groupLabel.setFont(groupLabel.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				JPanel group = new JPanel();
				group.setLayout(new BoxLayout(group, BoxLayout.Y_AXIS));
				group.setBorder(new GroupBorder(groupLabel, group, BorderFactory.createEtchedBorder()));
			    panel.add(group);
			    parent = group;
				if (flag != null)
					continue;
			}
			JCheckBoxMenuItem item = new JCheckBoxMenuItem(options[i]);
			int optionNumber = i;
			if (i < selectedOptions.length) {
				resultValues[i] = selectedOptions[i];
				if (flag == null)
					resultValues[i] = false;
			} else {
				resultValues[i] = false;
			}
			item.setSelected(resultValues[i]);
			item.addActionListener((e) -> {
				resultValues[optionNumber] = item.isSelected();
			});
			parent.add(item);
		}
		int choice = JOptionPane.showConfirmDialog(
			this.frame, panel, title, JOptionPane.CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE
		);
		if (choice == JOptionPane.CANCEL_OPTION) {
			return null;
		} else {
			return resultValues;
		}
	}

	public static void main(String[] args) {
		Log.init(strings[6]);
		CheckListDialog dialog = new CheckListDialog(strings[2], true, strings[3], null);
		Boolean[] result = dialog.selectOptions(new String[] { "", "", "" }, new Boolean[] { true, false, true });
		System.out.println(Arrays.toString(result));
	}

}
