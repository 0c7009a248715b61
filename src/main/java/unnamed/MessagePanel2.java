package unnamed;

import annotations.Nullable2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class MessagePanel2 extends JPanel implements ActionEvent2 {
	private static final long serialVersionUID = -6785104035489165107L;
	private TrackerFactory controller;
	private int index = -1;
	private JLabel titleLabel;
	private JTextArea messageArea;
	private static final MessageType type = MessageType.MESSAGEWITHACTION;
	private JButton actionButton;
	private MessagePanel2 self;
	private JButton iconButton;
	private List<String> items = new ArrayList<>();
	private JPanel labelPanel;

	public MessagePanel2(TrackerFactory controller) {
		setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		Session[] sessions = ComboListPanel.getCache();
		this.controller = controller;
		self = this;
		items.add(strings[15]);
		items.add(strings[10]);
		setLayout(new MigLayout("", strings[4], strings[14]));
		labelPanel = new JPanel();
		labelPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		labelPanel.setOpaque(false);
		add(labelPanel, strings[8]);
		labelPanel.setLayout(new MigLayout(strings[6], strings[5], strings[13]));
		titleLabel = new JLabel(strings[12]);
		titleLabel.setFont(new Font(strings[2], Font.BOLD, 11));
		labelPanel.add(titleLabel, strings[9]);
		iconButton = new JButton("");
		add(iconButton, strings[0]);
		iconButton.addActionListener(controller.createListener(this));
		messageArea = new JTextArea();
		messageArea.setMinimumSize(new Dimension(
				150,
				(int) self.getSize().getHeight()));
		messageArea.setWrapStyleWord(true);
		messageArea.setLineWrap(true);
		messageArea.setText(strings[7]);
		messageArea.setOpaque(false);
		add(messageArea, strings[11]);
		actionButton = new JButton("");
		actionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		actionButton.setIcon(new ImageIcon(MessagePanel2.class
				.getResource(strings[3])));
		actionButton.setSelectedIcon(new ImageIcon(MessagePanel2.class
				.getResource(strings[16])));
		add(actionButton, strings[1]);
		if (Session.current() != null)
			ComboListPanel.setCache(new Session[4]);
	}

	@Override
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public int getIndex() {
		if (index < 0)
			return -1;
		return index;
	}

	@Override
	public MessageType getType() {
		return type;
	}

	@Override
	public void setMessage(String text) {
		messageArea.setText(text);
		refresh();
	}

	@Override
	public void setTitle(String subtitle) {
		if (subtitle.length() > 25)
			subtitle = subtitle.substring(0, 24);
		titleLabel.setText(subtitle.toUpperCase());
		refresh();
	}

	@Override
	public String getTitle() {
		return this.titleLabel.getText();
	}

	public void addActionListener(final ActionListener listener) {
		ActionListener listener1 = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				e.setSource(MessagePanel2.this);
				listener.actionPerformed(e);
			}
		};
		actionButton.addActionListener(listener1);
	}

	@Override
	public JPanel applyState(DisplayMode state) {
		Session[] sessions = ComboListPanel.getCache();
		switch (state) {
		case HOVER:
			getIconButton().setText("");
			getIconButton().setIcon(null);
			if (sessions == null)
				break;
			getPreferredSize();
			return self;
		case LIST:
			break;
		default:
			getPreferredSize();
			return self;
		}
		getIconButton().setText("");
		getIconButton().setIcon(
				ImageIcons.loadIcon(strings[18], strings[17], 16));
		getPreferredSize();
		return self;
	}

	@Override
	public void refresh() {
		messageArea.revalidate();
		messageArea.repaint();
		controller.reset();
		repaint();
	}

	@Override
	public AbstractButton getIconButton() {
		return iconButton;
	}

	public AbstractButton getActionButton() {
		return actionButton;
	}

	public void setActionTooltip(String label) {
		actionButton.setToolTipText(label);
	}

	public void setActionText(String text) {
		actionButton.setText(text);
	}

	public void setActionContent(String text, Icon icon) {
		actionButton.setText(text);
		actionButton.setIcon(icon);
	}

	@Override
	public List<String> getItems() {
		return items;
	}

	@Override
	public void addItem(String text) {
		items.add(text);
	}

	@Override
	public void addItems(String[] items) {
		Session[] sessions = ComboListPanel.getCache();
		for (String item : items) {
			this.items.add(item);
		}
	}

	@Override
	public void removeItem(String text) {
		items.remove(text);
	}

	@Override
	public void removeItems(String[] items) {
		Session[] sessions = ComboListPanel.getCache();
		for (String item : items) {
			this.items.remove(item);
		}
	}

	@Override
	public void setSubtitle(String subtitle, String id) {
	}

	@Override
	public void doLayout() {
		super.doLayout();
		setPreferredSize(getPreferredSize());
	}

	@Override
	public void dismiss() {
		controller.stop(this);
	}

	@Override
	@Nullable2
	public Reporter getHelpInfo() {
		return null;
	}
	
	private static final String[] strings;
	static {
		// decodes the obfuscated string table, stored in two parts with their own keys
		final String[] inputs = new String[19];
		int inputCount = 0;
		String input = "=4!9@\u00186o\b=4!9@\u001a6o\u0006\u001a8,9\u000fO\u0011q8.:\u000e[9?29<\u000fF8.?*\n\u0005\f\u00162\u0012Ga\u0003\n\u0010\u0006\u00056?:\u0017u\b7?>0\u0014[6l\n\u0010>m8\u0005[e?6(\u0013=4!9@\u00186nq~uQ\u000469#\"\"\u0018\b=4!9@\u00186n";
		int length = input.length();
		int primary = 8;
		int secondary = -1;
		int key = 20;
		boolean lastPart = false;
		while (true) {
			String subString = input.substring(++secondary, secondary + primary);
			char[] chars = subString.toCharArray();
			int counter = 0;
			do {
				int mask;
				switch (counter % 7) {
				case 0:
					mask = 74;
					break;
				case 1:
					mask = 69;
					break;
				case 2:
					mask = 89;
					break;
				case 3:
					mask = 65;
					break;
				case 4:
					mask = 116;
					break;
				case 5:
					mask = 60;
					break;
				default:
					mask = 2;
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
			input = "\u0000\r\u0006\u00030y\u000e\u0002\u000b\u001e\u0006\u007f&\tPBR\r-x^\u0007,\u000b\u0001\u0019>pL\u0002:3\b:3)\r-x^<\u0007\f\u000b\u0001\u0019>pL\u001aN\u0007\u0011\u00051d\u0006\u0000\r\u0006\u00030yv\u0012\u000b\u001e\u000f<cL\u0005@\u0002\u00048\u0007\f\u000b\u0001\u0019>pL\u0005\b\r\u001d\u0004,";
			length = input.length();
			primary = 6;
			secondary = -1;
			key = 43;
			lastPart = true;
		}
		strings = inputs;
	}
}
