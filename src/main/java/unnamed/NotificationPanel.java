package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

import net.miginfocom.swing.MigLayout;

import unnamed.ComboListPanel;

/**
 * Displays a single notification with its title, time and status. An expandable details area
 * holds the action buttons and the description of the notification.
 */
public class NotificationPanel extends JPanel implements ActionEvent2{

	/** Directory of the icons used by this panel */
	private static final String iconDir;
	private static final String layoutConstraints;
	private List<String> items = new ArrayList<>();

	private static final long serialVersionUID = 7318150672720215839L;

	/** The root component displayed for the notification panel */
	private NotificationPanel root;
	
	/** Panel that holds the details of the notification panel */
	private JPanel detailPanel;
	
	/** Factory that supplies the expand listener and is told about changes of this panel */
	@NotNull
	private TrackerFactory listener;
	
	/** Current selected row of the panel */
	private int selectedIndex = -1;

	/** Type of notification to be displayed */
	private static final MessageType notificationType = MessageType.SUBSCRIPTIONNOTIFICATION;
	
	/** Title of the notification */
	private JLabel titleLabel;
	
	/** Current message count for the notification type */
	private JLabel countLabel;
	
	/** Main Button associated with the notification type */
	private JButton primaryButton;
	
	/** Secondary Button associated with the notification type */
	private JButton secondaryButton;
	
	/** Expand button */
	private JButton expandButton;
	
	/** Description of the notification */
	private JTextArea textArea;

	/** Store current status of the notification panel */
	private JLabel statusLabel;
	
	/** Third action button in the title bar */
	private JButton tertiaryButton;
	
	/** Current display mode of the panel */
	private DisplayMode displayMode = DisplayMode.HOVER;

	/** Decoded string table of this class */
	private static final String[] STRINGS;

	// Decodes the string table in two parts, each made of length-prefixed chunks
	static {
		String[] decoded = new String[42];
		int count = 0;
		String encoded = "%]i1b!\bv\u0014%:0~_>\b/Vv86b\bt\b%]i1b\"\bv\u0012/[j31>F)Ll;+rI2Qj3\b%]i1b \bv\u000f/Vv86b\bv\u0014%;+}D>\b\u001de^:0~_\u001b\u0006\u001d_w25L\n\u000b]v.#vM5\u0002%\u0012\u001de^:0~_\u001bcX\u0006\u001fJu\u001de^\u0000\u000e%]i1b!\bw\u0014%:0~_\u000f%]i1b!\bv\u0014%:0~_>\u0007\u0002Qv0+b[\u0004\u001de^\u0000\u0006#@u<,u\u000b\u000b]v.#vM5\u0002%m\u0007\"]q<+}[\t5]f2,uI4A\u000e%]i1b!\bw\u0014%:0~_\u0006\u001d_w25L\u00076Jl0#cQ";
		int length = encoded.length();
		char chunkLength = '\u000f';
		int position = -1;
		int key = 15;
		boolean lastPart = false;
		while (true) {
			char[] chars = encoded.substring(++position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 73;
					break;
				case 1:
					mask = 55;
					break;
				case 2:
					mask = 10;
					break;
				case 3:
					mask = 82;
					break;
				case 4:
					mask = 77;
					break;
				case 5:
					mask = 30;
					break;
				default:
					mask = 39;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < length) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "\u001ej[\u0002\u0000\u000fw\u0018}]\n\u001aCx\u0003`[\u0002\u0012\u001ej[\u0002\u0000\u000fw\u0018}]\n\u001aCx\u0003`[\u0002\n,nF\u0003\u0004}B*Ri\b\u0014lX\u0000S\u00159G\n9f\u0014\b\u0016Tx\u001eeG\u000f\u0014lX\u0000S\u00119G%\u0014\u000b\u0001On\u000f\u00063`U\u0000\u001cG\u0005\u0014e[\u001f\u0016\u0006\u0012qD\r\u001dD\b\u0014lX\u0000S\u00169G\u0002,T\b\u0014lX\u0000S\u00129G\u00039lC\u000f\u0014lX\u0000S\u00109G%\u0014\u000b\u0001On\u000f\b\u0014lX\u0000S\u00109G\f\u0019f@\u0005\u0015Iz\u0016}]\u0003\u001d\u0002,T\u00048yQ\u0002\b\u0014lX\u0000S\u00129G\f9f@\u0005\u0015Iz\u0016}]\u0003\u001d\b\u0014lX\u0000S\u00149G";
			length = encoded.length();
			chunkLength = '\u0012';
			position = -1;
			key = 62;
			lastPart = true;
		}
		STRINGS = decoded;
		iconDir = STRINGS[3];
		layoutConstraints = STRINGS[1];
	}
	
	
	/**
	 * Initializes the notification panel with given listener
	 * @param listener Factory that supplies the expand listener and is told about changes of this panel.
	 */
	public NotificationPanel(@NotNull TrackerFactory listener){
		
		setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		this.listener = listener;
		root = this;
		
		items.add(STRINGS[38]);
		items.add(STRINGS[12]);
		
		Session[] clientPrefetch = ComboListPanel.getCache();
		
		// Set root borders
		LineBorder selectedBorder = new LineBorder(new Color(0, 0, 0), 2, true);
		EtchedBorder normalBorder = new EtchedBorder(EtchedBorder.LOWERED, null, null);
		root.setBorder(normalBorder);
		
		setLayout(new MigLayout(STRINGS[5], STRINGS[19], STRINGS[13]));
		
		{ // Main Panel
			JPanel mainPanel = new JPanel();
			mainPanel.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
			add(mainPanel, STRINGS[0]);
			mainPanel.setLayout(new MigLayout(layoutConstraints, STRINGS[9], STRINGS[37]));

			{ // Construct the icon
				JLabel buttonIcon = new JLabel();
				buttonIcon.setIcon(IconLoader.loadIcon(iconDir, STRINGS[36], 14));
				mainPanel.add(buttonIcon, STRINGS[35]);
			} 

			{
				titleLabel = new JLabel(STRINGS[40]);
				titleLabel.setFont(new Font(STRINGS[27], Font.BOLD, 11));
				mainPanel.add(titleLabel, STRINGS[26]);
			}

			{ // Actions panel for the main window
				expandButton = new JButton();
				expandButton.addActionListener(event->{
					listener.createListener(root);
				});
				expandButton.setIcon(IconLoader.loadIcon(iconDir,
						STRINGS[29], 16));
				expandButton.setMaximumSize(new Dimension(40, 40));
				if(this.listener != null){
					expandButton.addActionListener(this.listener.createListener(root));
				}
				mainPanel.add(expandButton, STRINGS[39]);
			}

			{
				JLabel messageTime = new JLabel();

				String time = DateFormatter.formatCurrentTime();
				tertiaryButton = new JButton ("");
				tertiaryButton.addActionListener(event->{
					
				});
				tertiaryButton.setIcon(IconLoader.loadIcon(STRINGS[22],
						STRINGS[28], 16));
				tertiaryButton.setMaximumSize(new Dimension(40, 40));
				tertiaryButton.setMargin(new Insets(0, 0, 0, 0));
				mainPanel.add(tertiaryButton, STRINGS[2]);
				
				messageTime.setText(time);

				mainPanel.setBackground(null);
				mainPanel.add(messageTime,
						STRINGS[41]);
			}

			{
				statusLabel = new JLabel(STRINGS[33]);
				mainPanel.add(statusLabel, STRINGS[24]);
			}
			
			{
				JToggleButton detailsButton = new JToggleButton();
				detailsButton.setIcon(IconLoader.loadIcon(iconDir,
						STRINGS[16], 16));
				detailsButton.setMaximumSize(new Dimension(40, 30));
				
				detailsButton.addActionListener(event->{
					
					Session[] clientPrefetch2 = ComboListPanel.getCache();
				
					// Show the details only while the button is selected
					detailPanel.setVisible(detailsButton.isSelected());
					if(detailsButton.isSelected()){
						
						root.setBorder(selectedBorder);
						
						if(clientPrefetch2 == null){
						
							root.setBorder(normalBorder);
						}
					}else{
						
						root.setBorder(normalBorder);
					}
					
					// In hover mode the hover display has to update the panel
					if(displayMode == DisplayMode.HOVER){
						
						AppContext4.getInstance().getHoverDisplay().update(root);	
					}
					
				});
				
				mainPanel.add(detailsButton, STRINGS[30]);
			}
		}
		
		{ // Details Panel
			detailPanel = new JPanel();
			add(detailPanel, STRINGS[10]);
			detailPanel.setLayout(new MigLayout(layoutConstraints, STRINGS[7], STRINGS[6]));
			
			{ // Action Panel
				JPanel actionPanel = new JPanel();
				detailPanel.add(actionPanel, STRINGS[11]);
				actionPanel.setLayout(new MigLayout(layoutConstraints, STRINGS[23], STRINGS[31]));
				
				{ // Count information
					countLabel = new JLabel(STRINGS[15]);
					actionPanel.add(countLabel, STRINGS[34]);
				}
				
				{ // Secondary Button
					secondaryButton = new JButton();
					secondaryButton.setIcon(IconLoader.loadIcon(iconDir,
							STRINGS[17], 16));
				}
				
				{ // Primary Button
					primaryButton = new JButton();
					primaryButton.setIcon(IconLoader.loadIcon(iconDir,
							STRINGS[20], 16));
	
					actionPanel.add(primaryButton, STRINGS[4]);
				}

				actionPanel.add(secondaryButton, STRINGS[32]);
			} 
			{ // Text Pane
				JScrollPane textPane = new JScrollPane();
				textPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				detailPanel.add(textPane, STRINGS[18]);
				textArea = new JTextArea();
				textArea.setRows(1);
				textArea.setColumns(1);
				textArea.setWrapStyleWord(true);
				textArea.setLineWrap(true);
				
				textArea.setText(STRINGS[25]);
				textArea.setEditable(true);
				textPane.setViewportView(textArea);
				textArea.getDocument().addDocumentListener(new TextChangeListener(this));
			}
		}
		
		detailPanel.setVisible(this.expandButton.isSelected());
		if(clientPrefetch == null){
			Session.setState(new String[1]);
		}
	}
	
	// Setters for the Notification panel
	@Override
	public void setTitle(String str) {
		String title;
		if(str.length() > 50){
			title = str.substring(0,24);
		}
		else{
			title = str;
		}
		
		titleLabel.setText(title.toUpperCase());
		fireChanged();
	}

	@Override
	public String getTitle() {
		return titleLabel.getText();
	}

	public void setCount(String count) {
		countLabel.setText(STRINGS[8] + count);
	}
	
	public void setStatus(String status){
		statusLabel.setText(status);		
	}
	public void setDescription(String description){
		textArea.setText(description);
	}
	
	public void addPrimaryListener(ActionListener listener) {
		primaryButton.addActionListener(listener);
	}

	public void setPrimaryTooltip(String label) {
		primaryButton.setToolTipText(label);
	}
	
	public Component getPrimaryButton(){
		
		return primaryButton;
	}

	public void addSecondaryListener(ActionListener listener) {
		secondaryButton.addActionListener(listener);		
	}

	public void setSecondaryTooltip(String label) {
		secondaryButton.setToolTipText(label);
	}
	public Component getSecondaryButton(){
		
		return secondaryButton;
	}

	public void addTertiaryListener(ActionListener listener) {
		tertiaryButton.addActionListener(listener);	
	}

	public void setTertiaryTooltip(String label) {
		tertiaryButton.setToolTipText(label);	
	}
	
	public Component getTertiaryButton() {
		return tertiaryButton;
	}
	
	@Override
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public NotificationType getNotificationType() {
		return notificationType;
	}

	@Override
	public Component getComponentForMode(final DisplayMode mode) {
		
		Session[] clientPrefetch = ComboListPanel.getCache();
	
		displayMode = mode;
		switch(displayMode){
		case LIST:	
			expandButton.setText("");
			
			expandButton.setIcon(IconLoader.loadIcon(STRINGS[21], STRINGS[14], 16));
			
			setAlignmentX(0);
			getPreferredSize();
			root.setOpaque(false);
			return root;
		case HOVER:
			expandButton.setText("");
			
			expandButton.setIcon(null);
			if (clientPrefetch == null) {
				expandButton.setText("");
				expandButton.setIcon(IconLoader.loadIcon(STRINGS[21], STRINGS[14], 16));
			}
		default:
			setAlignmentX(0);
			getPreferredSize();
			root.setOpaque(false);
			return root;
		}	
	}

	@Override
	public void fireChanged() {
		listener.reset();
	}

	@Override
	public AbstractButton getExpandButton() {
		return expandButton;
	}
	@Override
	public List<String> getItems() {
		return items;
	}

	@Override
	public void addItem(String item) {
		items.add(item);
	}

	@Override
	public void addItems(String[] items) {
		
		Session[] clientPrefetch = ComboListPanel.getCache();
	
		for(String item : items){
			
			this.items.add(item);
		}
	}

	@Override
	public void removeItems(String[] items) {
		
		Session[] clientPrefetch = ComboListPanel.getCache();
		
		for(String item : items){
			
			this.items.remove(item);
		}		
	}

	@Override
	public void removeItem(String title) {
		items.remove(title);
	}

	@Override
	public void dismiss() {
		listener.stop(this);

	}

	@Override
	@Nullable2
	public Reporter getDetails() {
		return null;
	}

	@Override
	public void onUpdate(String status, String description) {
		
	}

	@Override
	public void showMessage(String panelName) {
		showPanel(panelName);
	}

}
