package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ComboListPanel extends JPanel {
	private JButton actionButton;
	private JComboBox<String> comboBox;
	private JPanel listPanel;
	private JPanel headerPanel;
	private JPanel footerPanel;
	private JScrollPane scrollPane;
	private static Session[] cache;

	public ComboListPanel() {
		setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		setLayout(new MigLayout("", strings[8], strings[2]));

		headerPanel = new JPanel();
		headerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null,
				null));
		add(headerPanel, strings[10]);

		scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		add(scrollPane, strings[7]);

		listPanel = new JPanel();
		scrollPane.setViewportView(listPanel);
		listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));

		footerPanel = new JPanel();
		add(footerPanel, strings[6]);
		footerPanel.setLayout(new MigLayout("", strings[3],
				strings[1]));

		comboBox = new JComboBox<String>();
		footerPanel.add(comboBox, strings[9]);

		actionButton = new JButton(Messages.format(strings[0], new Object[0]));
		footerPanel.add(actionButton, strings[5]);

		JLabel titleLabel = new JLabel(strings[4]);
		headerPanel.add(titleLabel);
	}

	public Component resizeTo(Dimension size) {
		setPreferredSize(size);
		setMaximumSize(size);
		scrollPane.setMaximumSize(new Dimension(
				(int) size.getWidth(), Integer.MAX_VALUE));
		listPanel.setMaximumSize(new Dimension(scrollPane.getViewport().getWidth(), Integer.MAX_VALUE));
		listPanel.getPreferredSize();
		getPreferredSize();
		revalidate();
		repaint();
		return this;
	}

	public JButton getActionButton() {
		return actionButton;
	}

	public JComboBox<String> getComboBox() {
		return comboBox;
	}

	public JPanel getListPanel() {
		return listPanel;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public static void setCache(Session[] cache) {
		ComboListPanel.cache = cache;
	}

	public static Session[] getCache() {
		return cache;
	}
	
	private static final String[] strings;
	static {
		// decodes the obfuscated string table, stored in two parts with their own keys
		final String[] inputs = new String[11];
		int inputCount = 0;
		String input = "ly\u0002\u0002v@\nv@=&)\u0002fpF;\bvz\u0014.,0Jp\u0005di\u0003,(\bNx\n-{\\1\u001d";
		int length = input.length();
		setCache(new Session[4]);
		int primary = 3;
		int secondary = -1;
		int key = 70;
		boolean lastPart = false;
		while (true) {
			String subString = input.substring(++secondary, secondary + primary);
			char[] chars = subString.toCharArray();
			int counter = 0;
			do {
				int mask;
				switch (counter % 7) {
				case 0:
					mask = 107;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 32;
					break;
				case 3:
					mask = 7;
					break;
				case 4:
					mask = 29;
					break;
				case 5:
					mask = 43;
					break;
				default:
					mask = 87;
					break;
				}
				chars[counter] ^= key ^ mask;
			} while (++counter < chars.length);
			inputs[inputCount++] = new String(chars).intern();
			secondary += primary;
			if (secondary < length) {
				primary = input.charAt(secondary);
				continue;
			}
			if (lastPart)
				break;
			input = "\u001c*X\u007f)\u000fcMcSafH;\r\u001c*X\u007f)\u000fcNcSafH\u0006$(F|~b\u000e\u001c*X\u007f)\u000fcOcSafH;\u000e\u001c*X\u007f)\u000fcOcSafH;";
			length = input.length();
			primary = 14;
			secondary = -1;
			key = 20;
			lastPart = true;
		}
		strings = inputs;
	}
}
