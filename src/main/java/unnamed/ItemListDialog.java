package unnamed;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

/**
 * Display each item in the given list.
 */
public class ItemListDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private List<String> items;

	/**
	 * List of items to be displayed.
	 * @param parent
	 * @param context
	 * @param items
	 */
	public ItemListDialog(JFrame parent, AppInfo context, String... items) {
		this(parent, context, Arrays.asList(items));
	}

	public ItemListDialog(JFrame parent, AppInfo context, List<String> items) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);
		this.items = items;
		initLayout(context);
		if (Session.getCurrent() != null) {
			Flags.set(new int[5]);
		}
	}

	private void initLayout(AppInfo context) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		int[] flags = Flags.get();

		setTitle(strings[3]);
		getContentPane().setLayout(new MigLayout("", strings[0], strings[5]));
		setResizable(false);

		// set window bounds - either relative to parent, or screen
		boolean placed = false;
		if (getParent() != null) {
			setBounds(getParent().getX(), getParent().getY(), 356, 356);
			setMaximumSize(new Dimension(getParent().getWidth() / 2, getParent().getHeight() / 2));
			placed = flags == null;
		}
		if (!placed) {
			setBounds(100, 100, 356, 356);
			setMaximumSize(new Dimension(512, 512));
		}

		JScrollPane scrollPane = buildItemList(context);
		getContentPane().add(scrollPane, strings[4]);

		JButton okButton = new JButton(strings[2]);
		okButton.addActionListener(e -> {
			dispose();
		});
		getContentPane().add(okButton, strings[7]);

		pack();
	}

	private JScrollPane buildItemList(AppInfo context) {
		JPanel panel = new JPanel();
		int[] flags = Flags.get();

		// build dynamic row spec
		StringBuilder sb = new StringBuilder();
		sb.append(strings[6]);
		int row = 0;
		boolean skipCheck = flags != null;
		while (row < items.size()) {
			skipCheck = false;
			sb.append(strings[1]);
			row++;
		}

		// add item labels and separators alternately
		panel.setLayout(new MigLayout("", strings[10], sb.toString()));
		row = 0;
		Iterator<String> iterator = items.iterator();
		skipCheck = flags != null;
		while (iterator.hasNext()) {
			skipCheck = false;
			String itemId = iterator.next();
			ItemLabel label = new ItemLabel(context.getItem(itemId));
			panel.add(label, String.format(strings[9], row));
			row++;

			JSeparator separator = new JSeparator();
			panel.add(separator, String.format(strings[8], row));
			row++;
		}

		JScrollPane scrollPane = new JScrollPane(panel);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		if (getParent() != null) {
			scrollPane.setMaximumSize(new Dimension(getParent().getWidth(), getParent().getHeight() / 2));
			if (flags == null) {
				return scrollPane;
			}
		}
		scrollPane.setMaximumSize(new Dimension(356, 356));
		return scrollPane;
	}

	private static final String[] strings;

	static {
		// strings are stored XOR-encoded in two segments of length-prefixed chunks
		String[] decoded = new String[11];
		int count = 0;
		String data = "|uXI\u0011\u001d\u0004|Oq{\u0002hY\u000ek{IC\b30C2CR\u0003-&\rDwFJFpu\u0017>MT\t7\b|uXI\u0011\u001d\u000ez";
		int dataLength = "|uXI\u0011\u001d\u0004|Oq{\u0002hY\u000ek{IC\b30C2CR\u0003-&\rDwFJFpu\u0017>MT\t7\b|uXI\u0011\u001d\u000ez".length();
		int chunkLength = 6;
		int key = 62;
		boolean lastSegment = false;
		int index = -1;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 25;
					break;
				case 1:
					mask = 44;
					break;
				case 2:
					mask = 20;
					break;
				case 3:
					mask = 24;
					break;
				case 4:
					mask = 88;
					break;
				case 5:
					mask = 126;
					break;
				default:
					mask = 107;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((index += chunkLength) < dataLength) {
				chunkLength = data.charAt(index);
				continue;
			}
			if (lastSegment) {
				break;
			}
			data = "}N\u0015EvGKGqt\u0017?JK\u000e&:^3YN\u0000) \u000fEvGKGqt\u0003w\u0007@\u0015.#^\u000fEvGKGqt\u0003w\u0007@\u0015.#^\u0006}tYH\u0010\u001c";
			dataLength = "}N\u0015EvGKGqt\u0017?JK\u000e&:^3YN\u0000) \u000fEvGKGqt\u0003w\u0007@\u0015.#^\u000fEvGKGqt\u0003w\u0007@\u0015.#^\u0006}tYH\u0010\u001c".length();
			chunkLength = 2;
			key = 63;
			index = -1;
			lastSegment = true;
		}
		strings = decoded;
	}

}
