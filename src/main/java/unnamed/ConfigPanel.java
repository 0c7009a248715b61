package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import geometry.Coordinate;
import geometry.Point3d;

import net.miginfocom.swing.MigLayout;

public class ConfigPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField cellField;
	private JTextField labelField;
	private JTextField nameField;
	ConfigPanel self;
	private static int rowLimit;
	private JTextField valueField;
	private JTable table;
	
	public ConfigPanel() {
		
		self = this;
		setLayout(new MigLayout(strings[62], strings[74], strings[38]));
		int f = ToolRuntime.getMode();
		JPanel jjj = new JPanel();
		add(jjj, strings[20]);
		jjj.setLayout(new MigLayout(strings[26], strings[82], strings[41]));
		JPanel panel_1 = new JPanel();
		jjj.add(panel_1, strings[56]);
		
		JToggleButton toggleButton1 = new JToggleButton("");
		panel_1.add(toggleButton1);
		
		JPanel mmm = new JPanel();
		jjj.add(mmm, strings[70]);
		
		mmm.setLayout(new MigLayout("", strings[27], strings[76]));
		
		JToggleButton btnSchnitt = new JToggleButton("");
		mmm.add(btnSchnitt, strings[29]);
		
		JToggleButton btnPosition = new JToggleButton("");
		mmm.add(btnPosition, strings[21]);
		
		JToggleButton btnAbstand = new JToggleButton("");
		mmm.add(btnAbstand, strings[52]);
		
		JButton btnNewButton = new JButton("");
		mmm.add(btnNewButton, strings[32]);
		
		JCheckBox chckbxNocheTesten = new JCheckBox(strings[51]);
		jjj.add(chckbxNocheTesten, strings[71]);
		
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		add(panel, strings[73]);
		panel.setLayout(new MigLayout("", strings[53], strings[77]));
		 
		JPanel melder = new JPanel();
		panel.add(melder, strings[9]);
		melder.setLayout(new MigLayout(strings[26], strings[14], strings[59]));
		
		JLabel lblName = new JLabel(strings[66]);
		melder.add(lblName, strings[1]);
		
		nameField = new JTextField();
		melder.add(nameField, strings[50]);
		nameField.setColumns(10);
		
		JPanel panel_3 = new JPanel();
		panel.add(panel_3, strings[19]);
		panel_3.setLayout(new MigLayout(strings[26], strings[23], strings[16]));
		
		JLabel lblNewLabel_1 = new JLabel(strings[3]);
		panel_3.add(lblNewLabel_1, strings[78]);
		
		valueField = new JTextField();
		panel_3.add(valueField, strings[63]);
		valueField.setColumns(10);
		
		JPanel panel_4 = new JPanel();
		panel.add(panel_4, strings[57]);
		panel_4.setLayout(new MigLayout(strings[26], strings[23], strings[55]));
		
		JPanel panel_9 = new JPanel();
		panel_4.add(panel_9, strings[48]);
		panel_9.setLayout(new MigLayout(strings[26], strings[39], strings[47]));
		
		JLabel lblNewLabel_2 = new JLabel(strings[42]);
		panel_9.add(lblNewLabel_2, strings[15]);
		
		JToggleButton toggleButton = new JToggleButton("");
		panel_9.add(toggleButton, strings[75]);
		toggleButton.setHorizontalTextPosition(SwingConstants.LEFT);
		toggleButton.setHorizontalAlignment(SwingConstants.RIGHT);
		toggleButton.setMargin(new Insets(0, 0, 0, 0));
		toggleButton.setBorderPainted(false);
		 toggleButton.setFocusPainted(false);
		 toggleButton.setContentAreaFilled(false);
		toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleButton.setIcon(ImageIcons.loadIcon(strings[35], strings[4], 16));
		toggleButton.setSelectedIcon(ImageIcons.loadIcon(strings[0], strings[45], 16));
		
		cellField = new JTextField();
		panel_4.add(cellField, strings[2]);
		cellField.setColumns(10);
		
		JPanel panel_5 = new JPanel();
		panel.add(panel_5, strings[80]);
		panel_5.setLayout(new MigLayout(strings[26], strings[23], strings[30]));
		
		JPanel panel_8 = new JPanel();
		panel_5.add(panel_8, strings[48]);
		panel_8.setLayout(new MigLayout(strings[26], strings[40], strings[11]));
		
		JLabel lblNewLabel_3 = new JLabel(strings[61]);
		lblNewLabel_3.setHorizontalAlignment(SwingConstants.LEFT);
		panel_8.add(lblNewLabel_3, strings[17]);
		
		JToggleButton toggleButton_9 = new JToggleButton("");
		panel_8.add(toggleButton_9, strings[5]);
		toggleButton_9.setMargin(new Insets(0, 0, 0, 0));
		toggleButton_9.setHorizontalTextPosition(SwingConstants.LEFT);
		toggleButton_9.setHorizontalAlignment(SwingConstants.RIGHT);
		toggleButton_9.setFocusPainted(false);
		toggleButton_9.setContentAreaFilled(false);
		toggleButton_9.setBorderPainted(false);
		toggleButton_9.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		toggleButton_9.setIcon(ImageIcons.loadIcon(strings[0], strings[49], 16));
		toggleButton_9.setSelectedIcon(ImageIcons.loadIcon(strings[0], strings[72], 16));
		
		JTextArea textArea = new JTextArea();
		textArea.setText(strings[10]);
		textArea.setBorder (BorderFactory.createLineBorder (Color.GRAY));
		panel_5.add(textArea, strings[2]);
		
		JPanel panel_7 = new JPanel();
		panel.add(panel_7, strings[7]);
		panel_7.setLayout(new MigLayout(strings[26], strings[23], strings[43]));
		
		JLabel lblNewLabel = new JLabel(strings[60]);
		panel_7.add(lblNewLabel, strings[69]);
		
		labelField = new JTextField();
		panel_7.add(labelField, strings[58]);
		labelField.setColumns(10);
		
		JButton button = new JButton(strings[24]);
		panel_7.add(button, strings[44]);
		
		JPanel panel_2 = new JPanel();
		add(panel_2, strings[18]);
		panel_2.setLayout(new MigLayout("", strings[23], strings[16]));
		
		JLabel lblPosition3d = new JLabel(strings[64]);
		panel_2.add(lblPosition3d, strings[37]);
		
		PositionPanel positionPanel = new PositionPanel(AppContext.DEFAULT, false, PoiType.POSITION3, AccessMode.ENABLED, null);
		panel_2.add(positionPanel, strings[2]);
		
		Point3d center = new Point3d(500480.123, 600879.345, 7000.678);
		positionPanel.setPosition((Coordinate) center);
		
		JPanel kanten = new JPanel();
		add(kanten, strings[65]);
		kanten.setLayout(new MigLayout("", strings[53], strings[53]));
		
		JScrollPane scrollPane_1 = new JScrollPane();
		kanten.add(scrollPane_1, strings[48]);
		
		table = new JTable();

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setBackground(SystemColor.controlLtHighlight);
		table.setBorder(null);
		table.setCellSelectionEnabled(true);
		
		
		ColumnTypeTableModel tableModel_1 = new ColumnTypeTableModel(self, 
			new Object[][] {
				{null, null, null, null, ""},
				{null, null, null, null, null},
				{null, null, null, null, null},
				{null, null, null, null, null},
			},
			new String[] {
				strings[31], strings[79], strings[25], strings[36], strings[22]
			}
		);
		table.setModel(tableModel_1);
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(0).setMinWidth(25);
		table.getColumnModel().getColumn(0).setMaxWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(60);
		table.getColumnModel().getColumn(2).setPreferredWidth(150);
		table.getColumnModel().getColumn(2).setMinWidth(60);

		table.getColumnModel().getColumn(4).setResizable(false);
		table.getColumnModel().getColumn(4).setPreferredWidth(40);
		table.getColumnModel().getColumn(4).setMinWidth(25);
		table.getColumnModel().getColumn(4).setMaxWidth(40);
		scrollPane_1.setViewportView(table);
		
		JPanel panel_6 = new JPanel();
		add(panel_6, strings[34]);
		panel_6.setLayout(new MigLayout("", strings[81], strings[12]));
		
		JLabel label = new JLabel(strings[54]);
		panel_6.add(label, strings[37]);
		
		JLabel labelRaster = new JLabel(strings[33]);
		panel_6.add(labelRaster, strings[6]);
		
		JLabel label_cellD = new JLabel(strings[67]);
		panel_6.add(label_cellD, strings[68]);
		
		JLabel label_pix = new JLabel(strings[46]);
		panel_6.add(label_pix, strings[28]);
		
		JLabel label_focal = new JLabel(strings[8]);
		panel_6.add(label_focal, strings[13]);
		
		
		if(f == 0) Session.start(new String[3]);
		
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new MainStarter());
	}
	
	private static final String[] strings;
	// Decodes the packed string table: each chunk is prefixed by its length and XOR-masked.
	static {
		final String[] decoded = new String[83];
		int count = 0;
		String packed = "V\u0002\u001dq\u0019\b\\\u0004\u001esJ'\u0018\u000f\u000e\\\u0004\u001esJ&\u0018\u000fM\u0015m\u0005`@\u0005i\u0000\u001ej\u000f\tS\u000e\u0011t5xHZ\u000f\b\\\u0004\u001esJ&\u0018\u000f\b\\\u0004\u001esJ&\u0018\u000f\u000e\\\u0004\u001esJ'\u0018\u000bM\u0015m\u0005`@\fy\u000e\u0011~\u00067TZ\u000f\u0015k\u0002\u000e\\\u0004\u001esJ'\u0018\u000fM\u0015m\u0005`@\u001dq\u000e\u0006z\u00197Y]\u000e\u0007kJcPZA\u0011p\u0004qQX\u0014\u0000~\u001e~WQ\u0002d<\u0002d<\b\\\u0004\u001esJ#\u0018\u000f\bd<)x\u0018xOb\b\\\u0004\u001esJ'\u0018\u000f\u0002d<\b\\\u0004\u001esJ'\u0018\u000f\u000e\\\u0004\u001esJ'\u0018\rM\u0015m\u0005`@\u000e\\\u0004\u001esJ'\u0018\u000eM\u0015m\u0005`@\u000e\\\u0004\u001esJ'\u0018\u000fM\u0015m\u0005`@\b\\\u0004\u001esJ&\u0018\u000f\u0002p\u000f\bd<)x\u0018xOb\u0005~\u0011\u0002s\u0013\u0004q\u0000\u001fz\bV\u000f\u0001z\u001ed\u0018\u000f\bd<)B1Jcb\b\\\u0004\u001esJ$\u0018\u000f\b\\\u0004\u001esJ'\u0018\u000f\u0002d<\u0001\u001c\b\\\u0004\u001esJ$\u0018\u000f\u0006m\u0000\u0001k\u000fe\u000e\\\u0004\u001esJ'\u0018\u000bM\u0015m\u0005`@\u0005V\u0002\u001dq\u0019\u0005i\u0000\u001ej\u000f\b\\\u0004\u001esJ'\u0018\u000f\u000ed<)B1JcX\u0013\u001dh7Le\u0004d<)B\u0004d<)B\u0002d<";
		int packedLength = "V\u0002\u001dq\u0019\b\\\u0004\u001esJ'\u0018\u000f\u000e\\\u0004\u001esJ&\u0018\u000fM\u0015m\u0005`@\u0005i\u0000\u001ej\u000f\tS\u000e\u0011t5xHZ\u000f\b\\\u0004\u001esJ&\u0018\u000f\b\\\u0004\u001esJ&\u0018\u000f\u000e\\\u0004\u001esJ'\u0018\u000bM\u0015m\u0005`@\fy\u000e\u0011~\u00067TZ\u000f\u0015k\u0002\u000e\\\u0004\u001esJ'\u0018\u000fM\u0015m\u0005`@\u001dq\u000e\u0006z\u00197Y]\u000e\u0007kJcPZA\u0011p\u0004qQX\u0014\u0000~\u001e~WQ\u0002d<\u0002d<\b\\\u0004\u001esJ#\u0018\u000f\bd<)x\u0018xOb\b\\\u0004\u001esJ'\u0018\u000f\u0002d<\b\\\u0004\u001esJ'\u0018\u000f\u000e\\\u0004\u001esJ'\u0018\rM\u0015m\u0005`@\u000e\\\u0004\u001esJ'\u0018\u000eM\u0015m\u0005`@\u000e\\\u0004\u001esJ'\u0018\u000fM\u0015m\u0005`@\b\\\u0004\u001esJ&\u0018\u000f\u0002p\u000f\bd<)x\u0018xOb\u0005~\u0011\u0002s\u0013\u0004q\u0000\u001fz\bV\u000f\u0001z\u001ed\u0018\u000f\bd<)B1Jcb\b\\\u0004\u001esJ$\u0018\u000f\b\\\u0004\u001esJ'\u0018\u000f\u0002d<\u0001\u001c\b\\\u0004\u001esJ$\u0018\u000f\u0006m\u0000\u0001k\u000fe\u000e\\\u0004\u001esJ'\u0018\u000bM\u0015m\u0005`@\u0005V\u0002\u001dq\u0019\u0005i\u0000\u001ej\u000f\b\\\u0004\u001esJ'\u0018\u000f\u000ed<)B1JcX\u0013\u001dh7Le\u0004d<)B\u0004d<)B\u0002d<".length();
		char chunkLength = '\u0005';
		int pos = -1;
		outer:
		while (true) {
			int key = 78;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 113;
							break;
						case 1:
							mask = 47;
							break;
						case 2:
							mask = 60;
							break;
						case 3:
							mask = 81;
							break;
						case 4:
							mask = 36;
							break;
						case 5:
							mask = 89;
							break;
						default:
							mask = 118;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							break;
						}
						strings = decoded;
						rowLimit = 400;
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "T,6[\u0002L\u0014\bt,6[b\r0'\u0004{&9\\\u0005G \"R.\u0002L\u0014\rt,6[b\u000f0'e=E-H\u0007r0?h-Yv\u000et,6[b\u000e0'e=E-Hh\u000bT!?T)\u001fqp(3Y\bt,6[b\r0'\u0006L.(X5b\u0006T(7R0^\u0002L\u0014\bt,6[b\u000f0'\u000et,6[b\u000f0%e=E-Hh\u000et,6[b\u000e0'e=E-Hh\u0002L\u0014\u0005[(8R.\u0004Y&.R\u000eq 6[n\u001fyy:?C1\u001f%\u000et,6[b\u000e0'e=E-Hh\rG&)^6V\u007fyir\u0004\u0006\u0016\rt,6[b\u000f0$e=E-H\u0004Y(7R\tT,6[bLym,\bt,6[b\r0'\bt,6[b\u000f0'\bt,6[b\u000e0'\bt,6[b\r0'\u0003r0?\rt,6[b\u000f0&e=E-H\u0006L.(X5b\bt,6[b\u000e0'\u0002L\u0014\nL\u0014\u0001j\u0019bKJ\u0012\u0007\bt,6[b\u000f0'\u0004C0*R\u000et,6[b\u000f0$e=E-Hh\nL\u0014\u0001j\u0019bKJ\u0012\u0007\nL\u0014\u0001P0PgJ\u0012\u0007";
						packedLength = "T,6[\u0002L\u0014\bt,6[b\r0'\u0004{&9\\\u0005G \"R.\u0002L\u0014\rt,6[b\u000f0'e=E-H\u0007r0?h-Yv\u000et,6[b\u000e0'e=E-Hh\u000bT!?T)\u001fqp(3Y\bt,6[b\r0'\u0006L.(X5b\u0006T(7R0^\u0002L\u0014\bt,6[b\u000f0'\u000et,6[b\u000f0%e=E-Hh\u000et,6[b\u000e0'e=E-Hh\u0002L\u0014\u0005[(8R.\u0004Y&.R\u000eq 6[n\u001fyy:?C1\u001f%\u000et,6[b\u000e0'e=E-Hh\rG&)^6V\u007fyir\u0004\u0006\u0016\rt,6[b\u000f0$e=E-H\u0004Y(7R\tT,6[bLym,\bt,6[b\r0'\bt,6[b\u000f0'\bt,6[b\u000e0'\bt,6[b\r0'\u0003r0?\rt,6[b\u000f0&e=E-H\u0006L.(X5b\bt,6[b\u000e0'\u0002L\u0014\nL\u0014\u0001j\u0019bKJ\u0012\u0007\bt,6[b\u000f0'\u0004C0*R\u000et,6[b\u000f0$e=E-Hh\nL\u0014\u0001j\u0019bKJ\u0012\u0007\nL\u0014\u0001P0PgJ\u0012\u0007".length();
						chunkLength = '\u0004';
						pos = -1;
						break;
				}
				key = 102;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}
}
