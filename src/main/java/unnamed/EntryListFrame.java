package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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

/**
 * Frame showing a folder's name, a form for adding entries to the folder
 * and a table listing the folder's entries.
 */
public class EntryListFrame extends JFrame implements KeyHandler, MouseListener {
	private JPanel contentPanel;
	private JTextField textField;
	protected JTable table;

	protected Project4 store;
	protected AppContext3 catalog;

	protected DefaultTableModel tableModel;
	protected MainWindow session;
	protected DataItem2 schedule;
	protected Account folder;
	protected HashMap<String, Account> folders = new HashMap<String, Account>();

	protected JComboBox typeCombo;

	protected JTextField nameField;

	protected DateTimePickerDialog startPicker;
	protected DateTimePickerDialog endPicker;
	protected JTextField titleField;
	protected JPanel buttonPanel = new JPanel();
	protected JPanel formPanel;
	protected JPanel entryPanel;
	protected JPanel tablePanel;
	protected JScrollPane tableScroll;
	protected JPanel sectionPanel;

	/**
	 * Launches the aplication.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher());
	}

	/**
	 * Basic accessors for shared context and in-memory collections.
	 */
	public Project4 getStore() {
		return store;
	}

	public void setStore(Project4 store) {
		this.store = store;
	}

	public HashMap<String, Account> getFolders() {
		return this.folders;
	}

	public ArrayList<DataItem2> getSchedules() {
		return this.store.getSchedules();
	}

	/**
	 * Creates the frame and prepares auxiliary state used by its actions.
	 */
	public EntryListFrame(String title, MainWindow Session, Account f) {
		this.session = Session;
		this.store = session.getController();
		this.catalog = store.getCatalog();

		this.folder = f;
		if (this.folder != null) {
			schedule = (DataItem2) this.folder.getSchedule();
		}

		setTitle(title);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);

		contentPanel = new JPanel();
		scrollPane = new JScrollPane(contentPanel);
		setContentPane(scrollPane);

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		String[] ndxs =  EntryListFrame.labels;
		contentPanel.setLayout(new MigLayout("", ndxs[36], ndxs[15]));
		
		if (schedule != null) {

			startPicker = new DateTimePickerDialog(2, this.schedule.getCalendar().getTime(), false);
			endPicker = new DateTimePickerDialog(2, this.schedule.getCalendar().getTime(), false);
		} else {
			startPicker = new DateTimePickerDialog(2, false);
			endPicker = new DateTimePickerDialog(2, false);
		}
		
		sectionPanel = new JPanel();
		contentPanel.add(this.sectionPanel, ndxs[2]);
		sectionPanel.setLayout(new MigLayout("", ndxs[31], ndxs[20]));

		formPanel = new JPanel();
		formPanel.setLayout(new MigLayout("", ndxs[31], ndxs[58]));
		formPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				ndxs[65], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		sectionPanel.add(formPanel, ndxs[35]);

		entryPanel = new JPanel();
		entryPanel.setLayout(new MigLayout("", ndxs[31], ndxs[58]));
		entryPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				ndxs[23], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		sectionPanel.add(entryPanel, ndxs[32]);

		tablePanel = new JPanel();
		tablePanel.setLayout(new MigLayout("", ndxs[31], ndxs[58]));
		
		
		
		tablePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				ndxs[71], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		tableScroll = new JScrollPane();
		tablePanel.add(this.tableScroll, ndxs[35]);
		sectionPanel.add(this.tablePanel, ndxs[38]);

		buttonPanel.setLayout(new MigLayout("", ndxs[4], ndxs[46]));
		contentPanel.add(buttonPanel, ndxs[49]);

		addWindowFocusListener(new FocusRefreshListener(this));

		this.validate();
		this.repaint(50l);
	}

	/**
	 * Builds the UI sections for this component.
	 */
	public void buildUi() {
		buildContent();
		buildButtons();
	}

	/**
	 * Builds the UI sections for this component.
	 */
	protected void buildContent() {
		buildNameField();
		buildEntryForm();
		buildTable();
	}

	/**
	 * Adds the name label and field, filled with the folder's name if there is a folder.
	 */
	protected void buildNameField() {
		String[] ndxs =  EntryListFrame.labels;
		
		JLabel nameLabel = new JLabel(ndxs[8]);
		formPanel.add(nameLabel, ndxs[55]);
		
		
		nameField = new JTextField();
		nameField.setText(folder != null ? this.folder.getName() : "");
		formPanel.add(nameField, ndxs[37]);
		nameField.setColumns(10);
	
	}
	
	/**
	 * Builds the UI sections for this component.
	 */
	protected void buildEntryForm() {
		String[] ndxs =  EntryListFrame.labels;
		
		JLabel itemLabel = new JLabel(ndxs[25]);
		entryPanel.add(itemLabel, ndxs[30]);

		titleField = new JTextField();
		titleField.setText("");
		entryPanel.add(titleField, ndxs[16]);
		titleField.setColumns(10);

		// Date/Time buttons
		JPanel dateTimePanel = new JPanel();
		dateTimePanel.setLayout(new MigLayout("", ndxs[31], ndxs[58]));

		JLabel scheduleLabel = new JLabel(ndxs[18]);
		entryPanel.add(scheduleLabel, ndxs[27]);
		
		recurringBox = new JCheckBox(ndxs[39]);
		recurringBox.setSelected(true);
		entryPanel.add(recurringBox, ndxs[21]);
		recurringBox.addActionListener(new RecurringToggleListener(this, dateTimePanel));
		
		JButton startBtn = new JButton(ndxs[54]);
		startBtn.addActionListener(e -> startPicker.setVisible(true));
		dateTimePanel.add(startBtn, ndxs[28]);

		JButton endBtn = new JButton(ndxs[17]);
		endBtn.addActionListener(e -> endPicker.setVisible(true));
		dateTimePanel.add(endBtn, ndxs[52]);

		JButton addBtn = new JButton(ndxs[68]);
		
		addBtn.addActionListener(e -> {
			String title = titleField.getText();
			boolean isReccuring = recurringBox.isSelected();
			Date scheduleStart = startPicker.getSelectedDate();
			Date scheduleEnd = endPicker.getSelectedDate();
			long duration = scheduleEnd.getTime() - scheduleStart.getTime();
			Integer nextId = this.folder.getAppointments().size() + 1;

			Appointment sched = new Appointment(nextId.toString(), title, this.folder.getCalendar().getTimeInMillis(), isReccuring, scheduleStart.getTime(), scheduleEnd.getTime());
			this.folder.getAppointments().add(sched);

			Object[] data  = new Object[5];
			data[0] = sched.getId();
			data[1] = sched.getTitle();
			data[2] = FormUtil.formatCalendar(sched.getCalendar());
			data[3] = DateFormatter.format(new Date(sched.getStartTime()), ndxs[22]);
			data[4] = DateFormatter.format(new Date(sched.getEndTime()), ndxs[22]);

			// Add to JTable
			tableModel.addRow(data);

		});
		entryPanel.add(addBtn, ndxs[72]);

		JSeparator separator1 = new JSeparator();
		entryPanel.add(separator1, ndxs[59]);

		JSeparator separator2 = new JSeparator();
		entryPanel.add(separator2, ndxs[12]);
	}

	/**
	 * Builds the UI sections for this component.
	 */
	protected void buildTable() {

		Object[] columnHeaderData = getColumnNames();
		tableModel = new ReadOnlyOwnerTableModel(this, null, columnHeaderData);

		loadRows();

		// Create JTable
		table = new EntryTable(this,tableModel);

		// Add table to a scroll pane
		this.tableScroll.setViewportView(table);

		addTableListeners();
	}
	
	
	/**
	 * Adds the table listeners.
	 */
	protected void addTableListeners() {
		table.addMouseListener(new TableClickListener(this));
	}

	/**
	 * Adds a table row for each entry stored in the folder.
	 */
	protected void loadRows() {
		if (this.folder == null || !(this.folder.getAppointments().size() > 0)) {
			return;
		}
		for (Object o : this.folder.getAppointments()) {
			Appointment sched = (Appointment) o;
			

			Object[] data  = new Object[5];
			
			String[] ndxs =  EntryListFrame.labels;
			
			
			data[0] = sched.getId();
			data[1] = sched.getTitle();
			data[2] = FormUtil.formatCalendar(sched.getCalendar());
			data[3] = DateFormatter.format(new Date(sched.getStartTime()), ndxs[13]);
			data[4] = DateFormatter.format(new Date(sched.getEndTime()), ndxs[22]);

			// Add to JTable
			tableModel.addRow(data);
		}
	}
	
	/**
	 * Returns the table's column headers.
	 */
	protected Object[] getColumnNames() {
		Object[] columnHeaderData  = new Object[5];
		
		String[] ndxs =  EntryListFrame.labels;
		
		columnHeaderData[0] = ndxs[53];
		columnHeaderData[1] = ndxs[61];
		columnHeaderData[2] = ndxs[6];
		columnHeaderData[3] = ndxs[7];
		columnHeaderData[4] = ndxs[14];
		
		return columnHeaderData;
	}

	/**
	 * Builds the UI sections for this component.
	 */
	protected void buildButtons() {
		this.contentPanel.add(buttonPanel, labels[3]);

		// Buttons
		buildActionButtons();
		buildToggleButton();
	}
	
	
	/**
	 * Builds the UI sections for this component.
	 */
	protected void buildActionButtons() {
		String[] ndxs =  EntryListFrame.labels;
		
		JButton saveButton = new JButton(ndxs[19]);
		saveButton.addActionListener(e -> setVisible(false));
		buttonPanel.add(saveButton, ndxs[11]);

		JButton cancelButton = new JButton(ndxs[41]);
		cancelButton.addActionListener(e -> setVisible(false));
		buttonPanel.add(cancelButton, ndxs[42]);
	}
	
	
	
	/**
	 * Builds the UI sections for this component.
	 */
	private void buildToggleButton() {
		boolean b = true;
		
		int size = 32;
		String[] ndxs =  EntryListFrame.labels;
		
		String iconName = "";
		String lbl = ndxs[43];
		String tooltip = ndxs[57];
		String imgName = "";
		
		JButton btn = ButtonFactory.createButton(null, lbl, lbl, lbl, lbl, tooltip, null, new HelpAction(this, imgName),
				new Messages(null, this.buildHelpText()), size);
		btn.setSelected(!b);
		buttonPanel.add(btn, ndxs[60]);
	}

	/**
	 * Assembles the help text shown by the help button.
	 */
	public String buildHelpText() {
		String[] ndxs =  EntryListFrame.labels;
		
		String paramDesc = ndxs[24];
		
		String helpText = ndxs[10]
				+ ndxs[29];
			
		if (!(paramDesc == null)) {
			helpText += ndxs[64]
					+ paramDesc + ndxs[63];
		}

		
		helpText += ndxs[34];

		helpText += ndxs[33];

		helpText += ndxs[69];

		helpText += ndxs[45];

		helpText += ndxs[9];

		helpText += ndxs[56];

		helpText += ndxs[47];

		helpText += ndxs[0];

		helpText += ndxs[1];

		helpText += ndxs[70];

		helpText += ndxs[66];

		helpText += ndxs[0];

		helpText += ndxs[44];

		helpText += ndxs[26];

		helpText += ndxs[48];

		helpText += ndxs[0];

		helpText += ndxs[67];

		helpText += ndxs[51];

		helpText += ndxs[0];

		helpText += ndxs[5];

		helpText += ndxs[62];

		helpText += ndxs[0];
		
		helpText += ndxs[50];

		helpText += ndxs[40];
		
		return helpText;
	}

	@Override
	public boolean acceptKey(KeyEvent event) {
		
		
		switch (event.getKeyCode()) {
		case KeyEvent.VK_CONTROL:

			break;
		}

		return true;
	}


	@Override
	public void mouseClicked(MouseEvent e) {
	}


	@Override
	public void mouseEntered(MouseEvent e) {
	}


	@Override
	public void mouseExited(MouseEvent e) {
	}


	@Override
	public void mousePressed(MouseEvent e) {
	}


	@Override
	public void mouseReleased(MouseEvent e) {
	}

	public static void setCurrentToken(String token) {
		EntryListFrame.currentToken = token;
	}

	public static String getCurrentToken() {
		return currentToken;
	}

	private JScrollPane scrollPane;
			
	protected JCheckBox recurringBox;
	private static String currentToken = null;
	private static final String[] labels;

	// Decodes the label table: each segment is XOR-decoded with a per-blob seed and a 7-step key cycle
	static {
		String[] decoded = new String[73];
		int count = 0;
		String blob = "\u0007\r^[\u001cztm$-j\u0013l:m\rnJ\u0011d }+=\u0003\u001azo:\u000enJ\u0011d }+<\u0003\u001azo:s\fVH\u000fgw\u0010PPt S]\u0006^N\u000bm:m\u0003IN\u0004\u0005^[\u001czt\u0005CN\u0010m:\u0016zG\u001c| 9ch\u000f\u0018ft?r-F\u000e(f\"y#\u0016^L\u0015md8gh\u000f\u0012n ,e-N\u001eko8ey\bnJ\u0011d |+=\u0013nJ\u0011d }+8\u0003\u000exa#'j]\u0012\u007fx\u0010tV\u0004q-\u0000F K\u0019(H\u00051`B\u0003HA\u0019\bVH\u000fgw\u0010PP\u000enJ\u0011d |+=\u0003\u001azo:s\u0006HA\u0019&.c\t^L\u0015md8gh\u0015\u0004^N\u000bm\nVr&U[*ybX \bnJ\u0011d |+<\u0010tV\u0004q-\u0000F K\u0019(H\u00051`B\tCJ\n(e#\u007f\u007fV\u0014yG\u0018(s(ghL\tmdmjnL\u0012}n9\u0006YF\tdew\u000f}Z\t{ 9ch\u000f\u0018ft?r-\bnJ\u0011d }+<\bnJ\u0011d }+=\u0001\u0007\bnJ\u0011d }+=\bVr&or\"|P\u000enJ\u0011d }+<\u0003\u001azo:s\u0013yG\u0018(a.hbZ\u0013|'>+cN\u0010m.\u0006CN\u0010m:m\rnJ\u0011d }+=\u0003\u001azo:";
		int blobLength = "\u0007\r^[\u001cztm$-j\u0013l:m\rnJ\u0011d }+=\u0003\u001azo:\u000enJ\u0011d }+<\u0003\u001azo:s\fVH\u000fgw\u0010PPt S]\u0006^N\u000bm:m\u0003IN\u0004\u0005^[\u001czt\u0005CN\u0010m:\u0016zG\u001c| 9ch\u000f\u0018ft?r-F\u000e(f\"y#\u0016^L\u0015md8gh\u000f\u0012n ,e-N\u001eko8ey\bnJ\u0011d |+=\u0013nJ\u0011d }+8\u0003\u000exa#'j]\u0012\u007fx\u0010tV\u0004q-\u0000F K\u0019(H\u00051`B\u0003HA\u0019\bVH\u000fgw\u0010PP\u000enJ\u0011d |+=\u0003\u001azo:s\u0006HA\u0019&.c\t^L\u0015md8gh\u0015\u0004^N\u000bm\nVr&U[*ybX \bnJ\u0011d |+<\u0010tV\u0004q-\u0000F K\u0019(H\u00051`B\tCJ\n(e#\u007f\u007fV\u0014yG\u0018(s(ghL\tmdmjnL\u0012}n9\u0006YF\tdew\u000f}Z\t{ 9ch\u000f\u0018ft?r-\bnJ\u0011d }+<\bnJ\u0011d }+=\u0001\u0007\bnJ\u0011d }+=\bVr&or\"|P\u000enJ\u0011d }+<\u0003\u001azo:s\u0013yG\u0018(a.hbZ\u0013|'>+cN\u0010m.\u0006CN\u0010m:m\rnJ\u0011d }+=\u0003\u001azo:".length();
		char segmentLength = '\u0001';
		setCurrentToken(null);
		int seed = 5;
		boolean lastBlob = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 8;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 120;
					break;
				case 3:
					mask = 13;
					break;
				case 4:
					mask = 5;
					break;
				case 5:
					mask = 72;
					break;
				default:
					mask = 14;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += segmentLength) < blobLength) {
				segmentLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob) {
				break;
			}
			blob = "\u001d\u0003D,<[\u000e%\u0001Z/k7`vHQ1$q8\r%\u0001Z/k6`tHQ1$q\t\u0014\u0001U69t)(\u0003\u0012%\bY0.u`2\fSc<o.\"\u000bAm\u0006\u0005\u0005X .j\b%\u0001Z/k4`v\u0004.\u0001Z3\u0005\u0007\u0000Ryk\u0007\u0012\rB/.<`\u0002\u001d9'\u0014\u0001U69t)(\u0003\fc?n%f\u0001X79\u007f`4\u0001F&*r3f\u0001@&9\u007f`\"\u0005Om\u000f/\nB,kr(#DB\")j%h\u000e%\u0001Z/k6`wHQ1$q8\b\u0005\u0005X .jzf\r2\u000b\u0016'.j%2\u0001\u0016*?(\b%\u0001Z/k7`v\u0002\u000f\u0000\b\u0015\u0010W1?(nh\b%\u0001Z/k6`v\u0001L\r/\u0007Y-8)\"3\u0010B,%u\u0002\u001d9\u0013%\u0001Z/k6`rHE3*hl!\u0016Y43\b%\u0001Z/k5`v\u0005\u0012\rB/.\u0013-\u0001S38&4.\u0001\u00160(n%\"\u0011Z&e\u0003on<\u0002fL\b\u0015\u0007^&/s,#\u0013)\u0002\u0016\"ki.#IY%-&%(\u0010D:e\u0013\u0002\u000bC!'cm%\b_  &!f\u0016Y4k\u0003\u0007\u0000R\u0001L\u00106\rU(kr(#DF&9o/\"D\u0007\u0003\nB1\"c3\u0015%\u0001Z/k7`uHW/\"a.>DD*,n4";
			blobLength = "\u001d\u0003D,<[\u000e%\u0001Z/k7`vHQ1$q8\r%\u0001Z/k6`tHQ1$q\t\u0014\u0001U69t)(\u0003\u0012%\bY0.u`2\fSc<o.\"\u000bAm\u0006\u0005\u0005X .j\b%\u0001Z/k4`v\u0004.\u0001Z3\u0005\u0007\u0000Ryk\u0007\u0012\rB/.<`\u0002\u001d9'\u0014\u0001U69t)(\u0003\fc?n%f\u0001X79\u007f`4\u0001F&*r3f\u0001@&9\u007f`\"\u0005Om\u000f/\nB,kr(#DB\")j%h\u000e%\u0001Z/k6`wHQ1$q8\b\u0005\u0005X .jzf\r2\u000b\u0016'.j%2\u0001\u0016*?(\b%\u0001Z/k7`v\u0002\u000f\u0000\b\u0015\u0010W1?(nh\b%\u0001Z/k6`v\u0001L\r/\u0007Y-8)\"3\u0010B,%u\u0002\u001d9\u0013%\u0001Z/k6`rHE3*hl!\u0016Y43\b%\u0001Z/k5`v\u0005\u0012\rB/.\u0013-\u0001S38&4.\u0001\u00160(n%\"\u0011Z&e\u0003on<\u0002fL\b\u0015\u0007^&/s,#\u0013)\u0002\u0016\"ki.#IY%-&%(\u0010D:e\u0013\u0002\u000bC!'cm%\b_  &!f\u0016Y4k\u0003\u0007\u0000R\u0001L\u00106\rU(kr(#DF&9o/\"D\u0007\u0003\nB1\"c3\u0015%\u0001Z/k7`uHW/\"a.>DD*,n4".length();
			segmentLength = '\u0006';
			pos = -1;
			seed = 78;
			lastBlob = true;
		}
		labels = decoded;
	}
}
