package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import geometry.Translation;
import net.miginfocom.swing.MigLayout;

/**
 * Data entry window
 */
public class EntryWindow extends JFrame implements KeyHandler, MouseListener 
{

	private JPanel contentPanel;
	private JTextField textField;

	// this is the UI table that presents the function data to the user
	JTable table;
	
	// this is the main project 
	private Project4 project = null;

	// this is the model for the table data. default is used here
	DefaultTableModel tableModel;

	// this is the dataset currently being edited.
	DataItem sheet = null;

	// this is a map from column names to their positions.
	HashMap<String, Integer> columnIndexes = new HashMap<String,Integer>();

	// text table used by the window
	private static final String[] STRINGS;

	static
	{
		// the texts are stored XOR-encoded in length-prefixed chunks
		final int[] masks = {111, 13, 105, 9, 120, 23, 105};
		String[] strings = new String[91];
		int count = 0;
		String packed = "7z\u0017|\u0004\u000f\u000f{\u00050\u0000|\u0015Vq\u0014y\u0015g\u001e\u0011\u0013\u0015q\u001c|A?PE8\u0003`\u0000`\\\u0011f\u001fg\u0019\b\u0015q\u001c|A>PE\u00038q\u0007\t8q\u00070\u0004`\u0004\u0004m\u0001,\u00172q\u0016|\u0004m\u0004\u001f{\u001e0\u0000`\u0017\u001aqP8\u0005k\u0017_.\b\u0015q\u001c|A>PD\r\u0015q\u001c|A>PD8\u0017b\u000ey\u0019VW\u0011~\u0002k\u001cVw\u001c\u007f\u0012k\u0003V`\u0018uAy\u0019\u0018p\u001fg\b\u0015q\u001c|A>PF\b\u0015q\u001c|A?PF\r\"|\u00150\u0005o\u0004\u00174\u0003u\u0015.\u00057p\u0014*A\rVx\u0015~\u0006z\u0018Va\u001ey\u0015 \u0013\u0015q\u001c|A>P@8\u0003`\u0000`\\\u0011f\u001fg\u0019\tVp\u0011d\u0000.\u0003\u0013`\f-I+M:i\u0002\u0019c-K<\u0010\"}\u001duAj\u0019\u0010r\u0015b\u0004`\u0013\u0013.\u000fV}\u001e0\u0015f\u0015Vd\u0002\u007f\u000bk\u0013\u0002\u000e\u0015q\u001c|A?PF8\u0017b\u000ey\b\u0002-I\u00058{\u0004u\u0012\f-I+M:i\u0002\u0019c-K<\u0013&{\u0003y\u0015g\u001f\u00184XhM.\tZ4\n9[\u00065u\u001es\u0004b\b2a\u0002q\u0015g\u001f\u0018\u0001|\u001d\u0017p\u0014cAz\u0018\u00134\u0015~\u0015|\tV`\u001f0\u0015f\u0015V`\u0011r\rkKV\u000f2u\u0004qA}\u0015\u00024\u0015t\bz\u001f\u0004\u0014-I+w\u0013a\u0007+O\u0017b\u000ey--s\u0002\u007f\u0016S\u00065f\u0015q\u0015k\u000e\u0015q\u001c|A?PD8\u0017b\u000ey\b\b\u0015q\u001c|A>PF\u00043p\u0019d\u0004%u\u0006u\u00068u\u001du[.\u0003${\u0007\b\u0015q\u001c|A<PD\u0006-s\u0002\u007f\u0016S\u0001.\b\u0015q\u001c|A<PG\t2u\u0004qA}\u0015\u00024\u0002-I";
		int packedLength = packed.length();
		char chunkLength = '\u0005';
		int pos = -1;
		int key = 25;
		boolean lastBlock = false;
		while (true)
		{
			pos++;
			char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do
			{
				chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < packedLength)
			{
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
			{
				break;
			}
			lastBlock = true;
			packed = "8\u000eQ5X8\u0005z\u0014\u0002|S&J=L\u000eQ5X8\u0005x\u0014\u0002|S&J=L\u001aF8QtK+YWp[2\u0005>\\WpP5Q+\u0014A5@z/+J|\u0014-\tjN\u0012?RtQ\"Q\u00125Z W3\u0014[>\u0014#J8XVpW;J8P[>U @9\u001a8\u0010\u0012'] M%AFpG5S#ZU~Gf9Y1\u0005.]T6Q&@$WWj\u0014 M/\u0014F9Y1\u00059]\\3QtQ\"Q\u0012 F1S#[G#\u00141K>FK|\u0014=Kj@Z5\u00147M%GW>\u0014!K#@\u001c\bQ5X8\u0005y\u0014\u0002\u000eQ5X8\u0005{\u0014\u0002|S&J=L!V?A6I/\u0019Q<]7NjU\u00123Q8Ij@]pW<D$SWp] \u000b\u0010K?AtD8Q\u00123F1D>]\\7\u0004Z5X$\u0003s4P\nb?G=Q#[\\j\u0014\f[>\u00140@-FW5Gz/\u0011\tp] \u0005'UKpV1\u0005/YB$M\u0015Q5X8\u0005y\u0014\u0006|U8L-ZJpF=B\"@\u0002i\r\u000eQ5X8\u0005z\u0014\u0001|S&J=L\u0006|?@1Vp\u0013Q5X8\u0005z\u0014\u0007|G$D$\u0018U\"[#] \u0012\u0002]3M>\u0019Q<]7NjU\u0012\"[#\u0005>[\u00124Q8@>Q\u00129@z\u0005|1Y1\u001f\u0004w4] \u0003|5C\u0001k\u0016\u00121R @8\u0014SpW;K,]@=U L%Z\u001c\t\u00124U DjGW$\u000eQ5X8\u0005y\u0014\u0002|S&J=L\u0002\u0012x\u000eQ5X8\u0005{\u0014\u0003|S&J=L\u0012v5R8@)@[?ZtD$S^5\u000et\u001d\u0012\u0013\\5K-QApU&@j_W @tP$@[<\u0014 M/Z\u001c\r[3[:VeVG$@;K9\u001aW>@&L/G\u0012?RtJ$Q\u0012#A&S/M\u0012<]:@\u0003\u001bZ>\bQ5X8\u0005z\u0014\u0003\u0006s3@=S/\u0013A$[&@9\u0014F8QtA+@SpG1Q\u0018d1X!@9\u0014G#QtQ\"Q\u0012 F;O/WFwG\u0012Q5X8\u0005z\u0014\u0002|G$D$\u0018U\"[#\u0007w>@&L/G\u000fq\"Q5Q/\u0014\u001dpg5S/\u000e\u0012\bv1@5\u00059QF\u001a\u00128U'\u0005$[\u00125Z W#QA~\u0014\u0017J$@[>A1\u001a\u000eQ5X8\u0005z\u0014\u0003|S&J=L";
			packedLength = packed.length();
			chunkLength = '\u0001';
			pos = -1;
			key = 93;
		}
		STRINGS = strings;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
			}
		});
	}

	public Project4 getProject()
	{
		return this.project;
	}

	public void setProject(Project4 project)
	{
		this.project = project;
	}

	public ArrayList<DataItem> getSheets()
	{
		return this.project.getDataItems();
	}

	/**
	 * Create the window.
	 */
	@SuppressWarnings("serial")
	public EntryWindow(final Project4 project, final DataItem sheet) 
	{
		this.project = project;
		this.sheet = sheet;
		setAlwaysOnTop(true);
		if (this.sheet == null)
		{
			String sheetName  = STRINGS[43] + ((this.getSheets() != null)?(this.getSheets().size()+1):(1));
			this.sheet = new DataItem(project, (this.getSheets() != null)?(this.getSheets().size()+1):(1), sheetName);
		}
		setTitle(((sheet==null)?(STRINGS[69]):(STRINGS[68])) + STRINGS[17]);
		setBounds(100, 100, 450, 300);
		this.setPreferredSize(new Dimension(500, 700));
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", STRINGS[40], STRINGS[18]));

		// add a listener for window focus changes
		addWindowFocusListener(new ViewFocusListener(this,project));

		if (this.project != null)
		{
			this.project.update();
		}


		// general panel
		final JPanel panel_1 = new JPanel();
		panel_1.setLayout(new MigLayout("", 

				STRINGS[31], 

				STRINGS[44]));
		panel_1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[88], TitledBorder.CENTER, TitledBorder.TOP, null, null));

		contentPanel.add(panel_1, STRINGS[46]);

		// new entry panel
		JPanel panel_2 = new JPanel();
		panel_2.setLayout(new MigLayout("", 

				STRINGS[31], 

				STRINGS[22]));
		panel_2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[5], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		contentPanel.add(panel_2, STRINGS[90]);

		// name
		JLabel lblName = new JLabel(STRINGS[67]);
		panel_1.add(lblName, STRINGS[11]);

		JTextField textField_1 = new JTextField();
		textField_1.setText(this.sheet.getName());
		textField_1.setColumns(10);
		panel_1.add(textField_1, STRINGS[53]);

		// x
		JLabel lblPosition = new JLabel(STRINGS[25]);
		panel_2.add(lblPosition, STRINGS[11]);

		final JTextField textField_2 = new JTextField();
		textField_2.setText("");
		textField_2.setColumns(10);
		panel_2.add(textField_2, STRINGS[21]);


		// y
		final JTextField textField_3 = new JTextField();
		textField_3.setText("");
		textField_3.setColumns(10);
		panel_2.add(textField_3, STRINGS[47]);

		// z
		final JTextField textField_4 = new JTextField();
		textField_4.setText("");
		textField_4.setColumns(10);
		panel_2.add(textField_4, STRINGS[73]);

		// deflection angle (degrees)
		JLabel lblDeflectionAngle = new JLabel(STRINGS[7]);
		panel_2.add(lblDeflectionAngle, STRINGS[81]);

		final JTextField textField_5 = new JTextField();
		textField_5.setText("");
		textField_5.setColumns(10);
		panel_2.add(textField_5, STRINGS[75]);

		String[] selfBalancings = {"", "", ""};
		final JComboBox selfBalancingsBox = new JComboBox(selfBalancings);
		panel_2.add(selfBalancingsBox, STRINGS[42]);

		// diff duration
		JLabel lblDiffDuration = new JLabel(STRINGS[19]);
		panel_2.add(lblDiffDuration, STRINGS[8]);

		final JTextField textField_15 = new JTextField();
		textField_15.setText("");
		textField_15.setColumns(10);
		panel_2.add(textField_15, STRINGS[33]);

		final JComboBox comboBox = new JComboBox(Currency.values());
		comboBox.setSelectedItem(Currency.SECONDS);
		panel_2.add(comboBox, STRINGS[39]);

		// notes
		JLabel lblNotes = new JLabel(STRINGS[64]);
		panel_2.add(lblNotes, STRINGS[3]);

		final JTextField textField_16 = new JTextField();
		textField_16.setText("");
		textField_16.setColumns(10);
		panel_2.add(textField_16, STRINGS[2]);

		// accept button
		JButton btnAccept = new JButton(STRINGS[57]);
		btnAccept.addActionListener(event->{
			int row = (tableModel.getRowCount() + 1);
			double x = Double.parseDouble(textField_2.getText());
			double y = Double.parseDouble(textField_3.getText());
			double z = Double.parseDouble(textField_4.getText());
			Translation localPoint = CoordinateConverter.toLocal(x, y, z);
			double deflectionAngle = Double.parseDouble(textField_5.getText());
			float deflectionAngleDegrees = (float)(((deflectionAngle) * Math.PI) / 180d);
			String active = (String)selfBalancingsBox.getSelectedItem();
			double dTime = Double.parseDouble(textField_15.getText());
			Currency selectedItem = (Currency) comboBox.getSelectedItem();
			long diffDuration = (long) Currency.convert(dTime, selectedItem);
			String notes = textField_16.getText();
			DataEntry newEntry = new DataEntry(row, this.sheet, (float)localPoint.x, (float)localPoint.y, (float)localPoint.z, deflectionAngleDegrees, active, diffDuration, notes);
			this.sheet.addEntry(newEntry);
			Object[] newRow = {row, x, y, z, deflectionAngle, active, FormUtil.formatDuration(diffDuration), notes};
			tableModel.addRow(newRow);
			textField_2.setText("");
			textField_3.setText("");
			textField_4.setText("");
			textField_5.setText("");
			selfBalancingsBox.setSelectedItem("");
			textField_15.setText("");
			comboBox.setSelectedItem(Currency.SECONDS);
			textField_16.setText("");

		});
		panel_2.add(btnAccept, STRINGS[61]);

		JSeparator separator = new JSeparator();
		panel_2.add(separator, STRINGS[65]);

		JSeparator separator_1 = new JSeparator();
		panel_2.add(separator_1, STRINGS[16]);


		JPanel panel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
		panel.setLayout(new MigLayout("", 
				STRINGS[31], 
				STRINGS[22]));
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[86], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panel.add(scrollPane, STRINGS[85]);
		contentPanel.add(panel, STRINGS[9]);

		// load our custom table model from above
		Object[]  columns = {STRINGS[38], STRINGS[41], STRINGS[70], 
				STRINGS[6], STRINGS[0], STRINGS[82], STRINGS[27], STRINGS[23]};

		// create index
		for(int i = 0; i < columns.length; i++)
		{
			columnIndexes.put(columns[i].toString(),i);
		}

		tableModel = new PropertyTableModel(this, null, columns);

		// add data entries to model
		if (this.sheet.getEntries().size() > 0)
		{
			for (DataEntry entry: this.sheet.getEntries())
			{
				Translation point = CoordinateConverter.fromLocal(entry.getPosition().x, entry.getPosition().y, entry.getPosition().z);
				String active = entry.getActive();
				double deflectionAngle = entry.getDeflectionAngle();
				Object[] entryData = {entry.getRow(), point.x, point.y, point.z, ((deflectionAngle)*180.0)/Math.PI, active, FormUtil.formatDuration(entry.getDuration()), entry.getNotes()};
				tableModel.addRow(entryData);
			}
		}

		// add data to the dialog's table
		table = new EntryTable2(this, tableModel);
		scrollPane.setViewportView(table);
		table.addMouseListener(new AccountTableMouseListener(this));
		JPanel buttonPane = new JPanel();
		{
			contentPanel.add(buttonPane, STRINGS[63]);
			JButton cancelButton;
			JButton okButton = new JButton((sheet==null)?(STRINGS[32]):(STRINGS[36]));
			okButton.addActionListener(event->{
				boolean edit = (sheet != null);
				// ask whether to proceed when the data set has no entries
				if (EntryWindow.this.sheet.getEntries().size() == 0)
				{
					String msg = STRINGS[13] + ((edit)?(STRINGS[1]):(STRINGS[55])) + STRINGS[89];
					String title = ((edit)?(STRINGS[35]):(STRINGS[4])) + STRINGS[72];
					int confirm = JOptionPane.showConfirmDialog(EntryWindow.this, msg, title, JOptionPane.YES_NO_OPTION);
					if (confirm == JOptionPane.NO_OPTION)
					{
						return;
					}
				}
				EntryWindow.this.sheet.setName(textField_1.getText());
				EntryWindow.this.sheet.refresh();
				if (sheet == null)
				{
					if (EntryWindow.this.getSheets() != null)
					{
						project.addDataItem(EntryWindow.this.sheet);
						if (edit)
						{
							EntryWindow.this.project.updateDataItem(EntryWindow.this.sheet);
						}
					}
				} else
				{
					EntryWindow.this.project.updateDataItem(EntryWindow.this.sheet);
				}
				setVisible(false);
			});
			buttonPane.setLayout(new MigLayout("", STRINGS[24], STRINGS[62]));
			buttonPane.add(okButton, STRINGS[34]);
			{
				cancelButton = new JButton(STRINGS[26]);
				cancelButton.addActionListener(event->{
					EntryWindow.this.setVisible(false);
				});
				buttonPane.add(cancelButton, STRINGS[12]);
			}
		}
		{
			String parentId = "";
			String text = "";
			int size = 32;
			String iconLabel = STRINGS[56];
			String ttLabel = STRINGS[78];
			String navFont = iconLabel;
			String winFont = iconLabel;
			String osxFont = iconLabel;
			String helpText = iconLabel;
			String clazz = null;
			Messages ttMessage = new Messages(null, buildDescription());
			JButton btnHelp = ButtonFactory.createButton(null, helpText, winFont, osxFont, navFont, ttLabel, clazz, new ActionHandler(this,text), ttMessage, size);
			btnHelp.setSelected(false);
			buttonPane.add(btnHelp, STRINGS[52]);
		}

	}

	public String buildDescription() 
	{
		String optionalPart = STRINGS[79];
		String body_ = STRINGS[30] + STRINGS[28];
		String body = (body_);
		if (optionalPart != null)
		{
			body += STRINGS[74] + optionalPart + STRINGS[80];
		}
		body += STRINGS[37];
		body += STRINGS[48];
		body += STRINGS[58];
		body += STRINGS[49];
		body += STRINGS[76];
		body += STRINGS[59];
		body += STRINGS[51];
		body += STRINGS[45];
		body += STRINGS[14];
		body += STRINGS[29];
		body += STRINGS[54];
		body += STRINGS[66];
		body += STRINGS[45];
		body += STRINGS[87];
		body += STRINGS[83];
		body += STRINGS[20];
		body += STRINGS[60];
		body += STRINGS[71];
		body += STRINGS[10];
		body += STRINGS[50];
		body += STRINGS[77];
		body += STRINGS[45];
		body += STRINGS[84];
		body += STRINGS[15];

		return body;
	}

	/**
	 * This is the callback that lets us accept the key event here and choose whether to allow the consumer
	 * to accept it as well, or not, returning its status as true or false.
	 * @param e The received event.
	 * @return True if the listener allows other consumption of the key. False if he does not.
	 */
	@Override
	public boolean onKeyPressed(KeyEvent e)
	{
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_CONTROL:
				return true;
		}
		return true;
	}

	/**
	 * Invoked when the mouse button has been clicked (pressed and released) on a component.
	 *
	 * @param e the event to be processed
	 */
	@Override
	public void mouseClicked(MouseEvent e)
	{

	}

	/**
	 * Invoked when the mouse enters a component.
	 *
	 * @param e the event to be processed
	 */
	@Override
	public void mouseEntered(MouseEvent e)
	{

	}

	/**
	 * Invoked when the mouse exits a component.
	 *
	 * @param e the event to be processed
	 */
	@Override
	public void mouseExited(MouseEvent e)
	{

	}

	/**
	 * Invoked when a mouse button has been pressed on a component.
	 *
	 * @param e the event to be processed
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{

	}

	/**
	 * Invoked when a mouse button has been released on a component.
	 *
	 * @param e the event to be processed
	 */
	@Override
	public void mouseReleased(MouseEvent e)
	{

	}
}
