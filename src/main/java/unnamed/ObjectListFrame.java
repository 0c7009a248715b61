package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ObjectListFrame extends JFrame implements KeyHandler, MouseListener {

	public static void main(String[] args) {
		EventQueue.invokeLater(new NoOpTask());
	}
	
	private JPanel contentPanel;
	private JTextField textField;
	private JTable table;

	private Project4 store = null;

	private DataItem recording = null;
	private DefaultTableModel tableModel;

	public Project4 getStore() {
		return store;
	}

	public void setStore(Project4 store) {
		this.store = store;
	}

	private HashMap<String,Item2> itemsByKey = new HashMap<String,Item2>();
	private HashMap<String,DataItem> recordingsByKey = new HashMap<String,DataItem>();

	public HashMap<String, Item2> getItemsByKey() {
		return itemsByKey;
	}

	public HashMap<String, DataItem> getRecordingsByKey() {
		return recordingsByKey;
	}

	public ArrayList<DataItem2> getMarkers() {
		return store.getMarkers();
	}

	
	public ObjectListFrame(Project4 s, DataItem rec) {

		setTitle(labels[14]);
		setAlwaysOnTop(true);

		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", labels[17], labels[19]));

		addWindowFocusListener(new DialogWindowFocusHandler(this,s));
		
		JPanel panel_1 = new JPanel();
		contentPanel.add(panel_1, labels[22]);
		panel_1.setLayout(new MigLayout("", labels[11], labels[7]));

		this.store = s;
		this.recording = rec;

		JLabel label = new JLabel(this.recording.getName());
		panel_1.add(label, labels[13]);

		JScrollPane scrollPane = new JScrollPane();
		contentPanel.add(scrollPane, labels[21]);

		contentPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), "", TitledBorder.CENTER, TitledBorder.TOP, null, null));

		Object[] columnNames = {labels[6], labels[8], labels[18], labels[1], labels[12], labels[15], labels[9], labels[10]};

		Object[][] data = null;

		this.tableModel = new GenericModel(this, data, columnNames);		
		this.table = new ResultTable(this,tableModel);

		Iterator<DataEntry> entries = this.recording.getEntries().iterator();

		while (entries.hasNext()) {
			DataEntry e = (DataEntry) entries.next();

			int rownum = e.getIndex();
			double x = e.getPosition().x;
			double y = e.getPosition().y;
			double z = e.getPosition().z;
			double rotY = e.getRotation();
			String name = e.getName();
			long duration = e.getDuration();
			String annotation = e.getAnnotation();

			// rotation is shown in degrees
			Object[] args = {rownum, x, y, z, rotY * 180 / Math.PI, name, FormUtil.formatDuration(duration), annotation};

			this.tableModel.addRow(args);
		}

		scrollPane.setViewportView(this.table);
		table.addMouseListener(new DialogMouseListener(this));

		JPanel panel = new JPanel();
		contentPanel.add(panel, labels[2]);

		JButton okButton = new JButton(labels[5]);
		okButton.addActionListener( e -> { setVisible(false); });

		panel.setLayout(new MigLayout("", labels[3], labels[0]));

		panel.add(okButton, labels[4]);

		JButton deleteButton = new JButton(labels[16]);
		deleteButton.addActionListener( e -> { setVisible(false); });

		panel.add(deleteButton, labels[20]);
	}

	@Override
	public boolean handleKey(KeyEvent evt) {
		switch (evt.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
			return true;
		default:
			return true;
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	private static int mode;
	private static final String[] labels;

	// decodes the packed string table: two packed strings, each split into length-prefixed chunks
	static {
		String[] decoded = new String[23];
		int count = 0;
		setMode(38);
		String packed = "Fi\u0001G\u000f~Q\u001cdZ 5/\u0018Po\b\u007fbe\nFS\u0002g\rMN@o-\b~Q\u001cdZ!5-\u0002R\u007f\u0003S[^\u0002Fi\u0001E\bYA\u0002i\u000eyzs\n\\Z\u001eg\u000eqat[\u001e\u0006FS\u0002g\rM";
		int packedLength = "Fi\u0001G\u000f~Q\u001cdZ 5/\u0018Po\b\u007fbe\nFS\u0002g\rMN@o-\b~Q\u001cdZ!5-\u0002R\u007f\u0003S[^\u0002Fi\u0001E\bYA\u0002i\u000eyzs\n\\Z\u001eg\u000eqat[\u001e\u0006FS\u0002g\rM".length();
		char chunkLength = '\u0002';
		int offset = -1;
		int key = 83;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 78;
					break;
				case 1:
					mask = 103;
					break;
				case 2:
					mask = 35;
					break;
				case 3:
					mask = 91;
					break;
				case 4:
					mask = 41;
					break;
				case 5:
					mask = 67;
					break;
				default:
					mask = 70;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else if (!lastPart) {
				packed = "\u0016\u0002]0W #*\b'\bE=\u0003ylt\u0011\u0016\bJ>Q-%*\n\t4M=>-\bZ\u0004\n\fD4\u0006\u0007\fG2F%\u0006\u001f\n[>T\u0014\u0001\u001d\n\u001f0r6Q&;\u00196t\b'\bE=\u0003{lt\u000e'\bE=\u0003yluA\t6Q&;\u000f'\bE=\u0003yltA\t6Q&;<";
				packedLength = "\u0016\u0002]0W #*\b'\bE=\u0003ylt\u0011\u0016\bJ>Q-%*\n\t4M=>-\bZ\u0004\n\fD4\u0006\u0007\fG2F%\u0006\u001f\n[>T\u0014\u0001\u001d\n\u001f0r6Q&;\u00196t\b'\bE=\u0003{lt\u000e'\bE=\u0003yluA\t6Q&;\u000f'\bE=\u0003yltA\t6Q&;<".length();
				chunkLength = '\u0008';
				offset = -1;
				key = 10;
				lastPart = true;
			} else {
				break;
			}
		}
		labels = decoded;
	}

	public static void setMode(int mode) {
		ObjectListFrame.mode = mode;
	}

	public static int getMode() {
		return mode;
	}

	public static int computeInset() {
		if (getMode() == 0) return 15;
		else return 0;
	}
}
