package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ReparentFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPanel;
	DefaultTableModel tableModel;
	JTable table;

	@SuppressWarnings("unused")
	Project4 context = null;

	private Account currentNode = null;
	DataItem2 group = null;
	ArrayList<Account> entries;
	private HashMap<String,Account> entriesByName;

	private JTextField nameField;
	private JComboBox targetCombo;

	public ArrayList<Account> getEntries() {
		return entries;
	}

	/**
	 * Create the frame.
	 */
	public ReparentFrame(String title,Project4 parent, Account node2) {
		String pin = EntryListFrame.getCurrentToken();
		entries = new ArrayList<Account>();
		entriesByName = new HashMap<String,Account>();
		context=parent;
		currentNode = node2;
		group = (DataItem2) currentNode.getParentNode();
		setTitle(title);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		setPreferredSize(new Dimension(700,700));
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[20], strings[26]));
		{
			final JPanel panel = new JPanel();
			contentPanel.add(panel, strings[21]);
			panel.setLayout(new MigLayout("", strings[20], strings[11]));
			addWindowFocusListener(new WindowFocusHandler(this));
			buildTargetPanel(panel);
			{
				// Panel holding the table of entries
				JPanel panel_1 = new JPanel();
				JScrollPane scrollPane = new JScrollPane();
				panel_1.setLayout(new MigLayout("", strings[20], strings[11]));
				panel_1.setBorder(new TitledBorder(new EtchedBorder(
								EtchedBorder.LOWERED,	Color.DARK_GRAY, null), strings[60], TitledBorder.CENTER,TitledBorder.TOP, null, null));
				panel_1.add(scrollPane, strings[21]);
				contentPanel.add(panel_1, strings[65]);
				Object[] columns = new Object[] {strings[14], strings[16], strings[1], strings[63], strings[40], strings[0], strings[10],strings[43]};
				tableModel = new EntryTableModel(this,null,columns);
				// If there are entries to show, cycle through entries, create the values for display in the table
				if(currentNode.getRelatedEntries().size() > 0) {
					Iterator iterator = currentNode.getRelatedEntries().iterator();
					// the session is reset when a token is present
					if(pin != null) {
						Session.reset(new String[2]);
					}
					while (iterator.hasNext()) {
						Account node = (Account) iterator.next();
						// Creates the record for this row in the table
						entries.add(node); // keeps track of the listed entries
						Object[] record = new Object[] { node.getId(), node.getName(), node.getOwner().getLabel(), node.getType().getTitle(), node.getValue(), node.getComment(), node.getProperty(strings[66]), node.getAttribute(strings[68]), };
						tableModel.addRow(record);
					}
				}
				table = new EntryTable(this,tableModel);
				scrollPane.setViewportView(table);
				table.addMouseListener(new TableMouseHandler(this));
			}
		}
		{
			JPanel buttonPane = new JPanel();
			contentPanel.add(buttonPane, strings[25]);
			{
				JButton okButton = new JButton(strings[41]);
				okButton.addActionListener( (ActionEvent e) -> {
							String entryName = (String)targetCombo.getSelectedItem();
							Account node = entriesByName.get(entryName);
							if(node != null) {
								currentNode.addLink(node);
								node.getLinks().add(currentNode);
							}
							setVisible(false);
						});
				buttonPane.setLayout(new MigLayout("", strings[22], strings[52]));
				buttonPane.add(okButton , strings[64]);
			}
			{
				JButton JButton31 = new JButton(strings[6]);
				JButton31.addActionListener( (ActionEvent e) -> {
					setVisible(false);
				});
				buttonPane.add(JButton31, strings[31]);
			}
			{
				String commandString = strings[23];
				int bSize = 32;
				JButton hideB = ButtonFactory.create(null, commandString,
				  		commandString, commandString, commandString, strings[62], null,
				  		new ToggleAction(this, ""), new Messages(null, buildDescription()), bSize);
				hideB.setSelected(false);
				buttonPane.add(hideB, strings[38]);
			}
		}
	}

	public String buildDescription() {
		String pin = strings[32];
		String help = strings[57];
		help += strings[9];
		if(pin!=null) help+=strings[56]+pin+strings[29];
		help+=strings[45];
		help+=strings[48];
		help+=strings[39];
		help+=strings[36];
		help+=strings[17];
		help+=strings[54];
		help+=strings[5];
		help+=strings[58];
		help+=strings[46];
		help+=strings[18];
		help+=strings[42];
		help+=strings[58];
		help+=strings[30];
		help+=strings[51];
		help+=strings[49];
		help+=strings[58];
		help+=strings[3];
		help+=strings[59];
		help+=strings[58];
		help+=strings[19];
		help+=strings[61];
		help+=strings[58];
		help+=strings[53];
		help+=strings[13];
		return help;
	}


	private void buildTargetPanel(JPanel parent) {
		String pin = EntryListFrame.getCurrentToken();
		String[] makeables = new String[group.getChildren().size() - 1];
		int i = 0;
		Iterator it = group.getChildren().iterator();
		while (it.hasNext()) {
			Account noob = (Account) it.next();
			if (noob != currentNode) {
				makeables[i++] = noob.getName();
				entriesByName.put(noob.getName(),noob);
			}
		}
		JPanel panel2 = new JPanel();
		panel2.setLayout(new MigLayout("", strings[37], strings[24]));
		panel2.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED,	Color.DARK_GRAY, null), strings[27], TitledBorder.CENTER,TitledBorder.TOP, null, null));
		parent.add(panel2, strings[8]);

		{
			JLabel label = new JLabel(strings[47]);
			panel2.add(label, strings[28]);
		}
		{
			nameField = new JTextField();
			nameField.setText(currentNode.getName());
			panel2.add(nameField, strings[35]);
			nameField.setColumns(10);
		}
		JPanel panel3 = new JPanel();
		panel3.setLayout(new MigLayout("", strings[20], strings[11]));
		panel3.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED,	Color.DARK_GRAY, null), strings[50], TitledBorder.CENTER,TitledBorder.TOP, null, null));
		parent.add(panel3, strings[33]);
		{
			JLabel label = new JLabel(strings[15]);
			panel3.add(label, strings[44]);
		}
 			// the combo is only filled while no token is set
 			if (makeables != null && makeables.length > 0 && pin == null) {
 				targetCombo = new JComboBox(makeables);
			} else {
				targetCombo = new JComboBox();
			}
 			targetCombo.addActionListener((ActionEvent e) -> {
			});
		panel3.add(targetCombo, strings[4]);
		{
			JButton moveButton = new JButton(strings[12]);
			moveButton.addActionListener((ActionEvent e) -> {
			});
			panel3.add(moveButton, strings[55]);
		}
		{
			JButton removeButton = new JButton(strings[7]);

			removeButton.addActionListener((ActionEvent e) -> {
					String entryName = (String)targetCombo.getSelectedItem();
					Account node = entriesByName.get(entryName);
					if(node == null) {
						return;
					}
					entries.add(node);
					Object[] record = new Object[] { node.getId(), node.getName(), node.getOwner().getLabel(), node.getType().getTitle(),
							node.getValue(), node.getComment(), node.getProperty(strings[68]), node.getAttribute(strings[68]), };
					tableModel.addRow(record);
			});
			panel3.add(removeButton, strings[34]);
		}
		panel3.add(new JSeparator(), strings[67]);
		panel3.add(new JSeparator(), strings[2]);

	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		return false;
	}




	private static final String[] strings;
	// Decodes the string table from its length-prefixed, XOR-masked chunks
	static {
		String[] decoded = new String[69];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		int chunkLength = 5;
		int key = 90;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 54;
						break;
					case 1:
						mask = 2;
						break;
					case 2:
						mask = 18;
						break;
					case 3:
						mask = 85;
						break;
					case 4:
						mask = 91;
						break;
					case 5:
						mask = 27;
						break;
					default:
						mask = 25;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			chunkLength = '\u0012';
			pos = -1;
			key = 125;
			secondPart = true;
		}
		strings = decoded;
	}

}
