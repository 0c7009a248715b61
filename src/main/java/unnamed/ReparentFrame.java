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
				  		null, new Messages(null, buildDescription()), bSize);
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
		String data = "/7%bd/7\u0005#/&js\u0013\u000f=$c!qc^x|/0mc\u000b*'xy\u000fP:vL`/ \t4t c\u007fyL\u000f\u000f=$c!pc\\thhs.4\u0014#\r<,|!5+\tx+gn2&\u0002x-au3:L,'/u)&L,)mm$m\u0006/9&ld-\u0003-<,\u000b\u000b*'xymc\u001b*)\u007f3P::1M(-\u0007+h{i(0L=&{s8c\u00187hno.7\u0004=:/d/7\u001e!h`ga*\u0018+hhs.6\u001cv\u0006?,){t2\u00067?:`v\u001c\u0004!7>j\u0007Pw {l-}\u0002%<\u000b\"=?/q 1\t6<5\u0004\"9%j\u000eL9&k!11\t+;/N\nm&\u00001;{ra7\u0004=hjo51\u0005=;/s$/\r,-k!5,L, fra,\u0002=f\rP:vGd-3Pw*1;a\u000b7?:`vm%\u00054$R\n\u000b*'x-a4\u001e98\n7\u0005\u0013hs.41\u0003\u0015\u0004\u0004=$\u007f\u00027\u0005\u0005\u000b*'xy\n7\u0005\u0013hs.41\u0003\u0015\u0005)6<}x\b\u000f=$c!qc\\\u0001E\u0010P:vLn-6\u00016;3.#}Vx\b\u000f=$c!sc\\#\t6<}h$0L7./u)&L;=}s$-\u0018x;jr2*\u00036h`o-:\u0005\u000b*'xy\b\u000f=$c!rc\\";
		int dataLength = data.length();
		int chunkLength = 7;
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
			data = "(\u001a\u0003D\u0006WD{SOOT\t\u00133\fk\u0016\u0001\bR\u000e\u0001k\u0013\u0006[R\b\u0010\"4OT\t\u0013\u0016\b(\u001a\u0003D\u0006VD{\u0015(\u0017\u0000GU\u0003D?\u0017\n\bH\u0003\u0013k\u000f\u000eZC\b\u0010\u0005\u001d\u001e\u0003]C\u0002\u00044\u000fk\u0010\t\bR\u000e\r8_\nFR\u0014\u001de\u0005\f\r\u0000]V\b(\u001a\u0003D\u0006VD{\bw\u001d\u001d\u0016\u001a\u0004\u0016u\u000ew\u001dQ|G\u0004\b.C@J\u0018\\D\u0005\u0005\u001e\u0002M\u001c\u000fw\u001dQ|G\u0014\u0003.\u000bS\u0007DX^k\"k\t\u000eDS\u0003Hk\u001c\u0000EK\u0003\n?SO[R\u0007\u0010>\fOIH\u0002D,\r\u0000]VH\u0006\u001f\u001e\u001dOC\u0012\u0016\"\u001bC\bH\u0007\t.SOGQ\b\u00019SO\\_\u0016\u0001g\u0002\u0010\"!\b\u0017\u000eFA\u0003\u0017k\u001e\u001fXJ\u001fD<\u0017\nF\u0006)/k\u0016\u001c\bV\u0014\u00018\f\nL\b\u0010w\u001d\u001d\u0016\u001a\u0004Z\n\u001b\u000b\u0014\t\u0004Zq_\b(\u001a\u0003D\u0006TD{\u0005w\u001d\u001d\u0016\u000e\u0017w\u0017\u001bEJXX)A#AH\rD.\u0011\u001bZ_ZK)A\u0004w\u001d\u001d\u0016\u0017(\u0013\u0000[C\u0015D<\u0016\u001b@I\u0013\u0010k\u001c\u0007IH\u0001\u00018Q\u000f\u0019\u001a\u0003IR\u0003\u0000k\u001a\u0001\\T\u000f\u00018\u00108\u0017\u0000_UF\u0010#\u0016\u001c\bR\u0003\u001c?Q\r\"\u001c\u0000FUI\u0006>\u000b\u001bGH\u0015\u0004\u001f\u0006\u001fM\u000f(\u001a\u0003D\u0006WD{SOZO\u0001\f?\n,\r\u0000_\nF\u00139\u001e\u001f\u00068\u000b\u000e\\S\u0015\u0013(\u001a\u0003D\u0006VDz_[\b\u0017JD,\r\u0000_^\u0005,\r\u0000]V";
			dataLength = data.length();
			chunkLength = 15;
			pos = -1;
			key = 125;
			secondPart = true;
		}
		strings = decoded;
	}

}
