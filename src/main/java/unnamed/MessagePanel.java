package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class MessagePanel extends JPanel implements ActionEvent2 {
	private static final long serialVersionUID = 2703316629242484504L;
	private List<String> items = new ArrayList<String>();
	private int selectedIndex = -1;
	private static final MessageType messageType;
	private JPanel container;
	private JTextArea textArea;
	private JLabel titleLabel;
	private TrackerFactory listener = null;

	private JButton closeButton;
	private JPanel buttonRow;
	
	private static final String[] strings;
	
	// Decodes the string table
	static {
		String[] decoded = new String[14];
		int count = 0;
		String data = "\"\u0002\u000f\u001a:\u0018\u000f_\u0002:IsT\u0004\r]m\u0001\u0003WqZ\b\u001a:\u0018\u000f_\u0003:I\b\"8\u0006\f\boA$\u0005\u0010<\u001b\r\f\u0007\u0014:\u0007\u0010\u001eU\u007f";
		int length = data.length();
		int chunkLength = 2;
		int index = -1;
		int key = 52;
		boolean second = false;
		while(true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch(pos % 7) {
					case 0:
						mask = 77;
						break;
					case 1:
						mask = 107;
						break;
					case 2:
						mask = 64;
						break;
					case 3:
						mask = 87;
						break;
					case 4:
						mask = 75;
						break;
					case 5:
						mask = 6;
						break;
					default:
						mask = 46;
						break;
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
				pos++;
			} while(pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if((index += chunkLength) < length) {
				chunkLength = data.charAt(index);
				continue;
			}
			if(second) {
				break;
			}
			data = "ouKAE\"\u000eWwUB\u0012Ow\u0005>\u0019I@\u0010 \nz}\u0019CW\f$Uu\\\u0007ywJ]S\u00182\boObI@\u0010 i\u0007YwJ]S\u00182\u000fWwUB\u0012Ow\u0004>\u0019I@\u0010 L";
			length = data.length();
			chunkLength = 6;
			index = -1;
			key = 121;
			second = true;
		}
		strings = decoded;
		messageType = MessageType.MESSAGE;
	}

	public MessagePanel(TrackerFactory listener) {
		titleLabel = new JLabel(strings[10]);
		
		this.listener = listener;
		items.add(strings[12]);
		container = new JPanel();
		container.setLayout(new MigLayout("", strings[7], strings[11]));
		buttonRow = new JPanel();
		container.add(buttonRow, strings[1]);
		buttonRow.setLayout(new MigLayout("", strings[4], strings[0]));
		Component glue = Box.createHorizontalGlue();
		Box titleAndGlue = Box.createHorizontalBox();
		buttonRow.add(titleAndGlue, strings[13]);

		final EtchedBorder titleBorder = new EtchedBorder(EtchedBorder.LOWERED, null, null);
		titleAndGlue.setBorder(titleBorder);
		titleAndGlue.add(titleLabel);
		titleAndGlue.add(glue);

		closeButton = new JButton("");
		buttonRow.add(closeButton, strings[3]);
		closeButton.addActionListener(listener.createListener(this));
		
		textArea = new JTextArea();
		textArea.setWrapStyleWord(true);
		container.add(textArea, strings[8]);
		textArea.setLineWrap(true);
		textArea.setText(strings[9]);
		textArea.setOpaque(false);
		container.validate();
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getSelectedIndex() {
		if (selectedIndex < 0) {
			return -1;
		}
		return selectedIndex;
	}

	@Override
	public MessageType getMessageType() {
		return messageType;
	}

	@Override
	public void setText2(String text) {
		textArea.setMaximumSize(ItemPanel.MAXIMUM_SIZE);
		textArea.setText(text);
		notifyChanged();
	}

	@Override
	public void setTitle(String newTitle) {
		int maxLength = 40;
		if (newTitle.length() > maxLength) {
			newTitle = newTitle.substring(0, maxLength) + strings[2];
		}
		titleLabel.setText(newTitle);
		notifyChanged();
	}

	@Override
	public String getText() {
		return textArea.getText();
	}

	@Override
	public JPanel buildView(DisplayMode mode) {
		Flag[] cache = ComboListPanel.getCache();
		switch (mode) {
		case HOVER:
			getButton().setText("");
			getButton().setIcon(null);
			if (cache != null)
				break;
			// falls through to the list icon
		case LIST:
			getButton().setText("");
			AbstractButton button = getButton();
			button.setIcon(ImageIcons.loadIcon(strings[5], strings[6], 16));
			break;
		default:
			break;
		}
		CompoundBorder cb = new CompoundBorder(
				BorderFactory.createBevelBorder(BevelBorder.RAISED), 
				BorderFactory.createEmptyBorder(1, 5, 0, 5));
		container.setBorder(cb);
		container.setAlignmentX(Component.LEFT_ALIGNMENT);
		getPreferredSize();	
		
		return container;
	}

	@Override
	public void notifyChanged() {
		listener.reset();
	}

	@Override
	public AbstractButton getButton() {
		return closeButton;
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
	public void addItems(String[] itemText) {
		Flag[] cache = ComboListPanel.getCache();
		int index = 0;
		// With the cache set, the first element is taken without a bounds check
		for (boolean unchecked = cache != null; unchecked || index < itemText.length; unchecked = false) {
			items.add(itemText[index]);
			index++;
		}
	}

	@Override
	public void removeItem(String item) {
		items.remove(item);
	}

	@Override
	public void removeItems(String[] itemText) {
		Flag[] cache = ComboListPanel.getCache();
		int index = 0;
		// With the cache set, the first element is taken without a bounds check
		for (boolean unchecked = cache != null; unchecked || index < itemText.length; unchecked = false) {
			items.remove(itemText[index]);
			index++;
		}
	}

	@Override
	public void onClose() {
		listener.stop(this);
	}

	@Override
	public Reporter getDetail() {
		return null;
	}

	@Override
	public void onUpdate(String status, String additional) {
	}
}
