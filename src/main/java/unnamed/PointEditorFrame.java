package unnamed;

import geometry.F;

import java.awt.Color;
import java.awt.EventQueue;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class PointEditorFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPane;

	private JTextField nameField;

	JTable table;

	Project4 model = null;

	private DefaultTableModel tableModel;

	DataItem2 pathTracker;

	private ArrayList<Category2> items;
	private F origin = new F();
	private double[] lastAngles = new double[3];

	HashMap<String, Category2> itemsByName = new HashMap<String, Category2>();
	private HashMap<String, PropertyBag> itemTransforms = new HashMap<String, PropertyBag>();

	HashMap<String, DataItem> segmentsByName = new HashMap<String, DataItem>();
	private JTextField valueField;
	DataItem segment = null;

	/**
	 * Create the frame.
	 */
	public PointEditorFrame(Project4 model, DataItem segment) {
		setTitle(base[44]);

		this.model = model;
		this.segment = segment;

		if (this.segment == null)
			this.segment = new DataItem(model, getSegmentListCopy() != null
					? getSegmentListCopy().size() + 1 : 0 + 1,
					base[6]
							+ (getSegmentListCopy() != null ? getSegmentListCopy()
									.size() : 0) + 1);

		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new MigLayout("", base[4], base[33]));

		addWindowFocusListener(new WindowFocusHandler2(this, model));

		JPanel panel = new JPanel();
		contentPane.add(panel, base[36]);
		panel.setLayout(new MigLayout("", base[58], base[24]));

		items = null;
		if (this.model != null)
			items = this.model.getCategories();

		JLabel lblNewLabel = new JLabel(base[2]);
		panel.add(lblNewLabel, base[0]);

		JTextField nameField = new JTextField();
		nameField.setText(this.segment.getName());
		nameField.setColumns(10);
		panel.add(nameField, base[18]);

		String[] list = null;

		if (items != null) {
			list = new String[items.size()];

			for (int i = 0; i < items.size(); i++) {
				Category2 item = items.get(i);
				list[i] = item.getName();

				itemsByName.put(item.getName(), item);
				itemTransforms.put(item.getName(), item.getProperties());
			}

		}

		JComboBox categoryBox = (list != null && list.length > 0) ? new JComboBox(
				list) : new JComboBox();
		categoryBox.addActionListener((event) -> {
			String selected = (String) categoryBox.getSelectedItem();
			Category2 item = itemsByName.get(selected);

			if (item instanceof Assembly) {
				lastAngles = computeAngles(item, origin);
				return;
			}
			geometry.Matrix4 matrix = null;

			matrix = item.getWorldMatrix();

			origin.set(matrix.m03, matrix.m13, matrix.m23);

			lastAngles = MatrixOps.extractAngles(new geometry.Matrix4(matrix));

		});

		panel.add(new JLabel(base[26]), base[11]);
		panel.add(categoryBox, base[32]);

		JButton addBtn = new JButton(base[15]);
		addBtn.addActionListener((event) -> {
			String selected = (String) categoryBox.getSelectedItem();
			Category2 item = itemsByName.get(selected);

			PropertyBag props = new PropertyBag();

			if (item instanceof Anchor) {
				this.model.getSession().remove((SceneNode2) item);
				if (this.model.getSession().getSelected() == null)
					return;

				this.model.getSession().attach((Anchor) item,
						this.model.getSession().getSelected(), null);
				return;
			}

			if (item instanceof Assembly) {
				props.put(base[5], item);
				if (this.model.getSession().getSelected() != null)
					this.model.getSession().attach((Assembly) item,
							this.model.getSession().getSelected());

			}

		});
		panel.add(addBtn, base[3]);

		JButton btnDetails = new JButton(base[9]);
		btnDetails.addActionListener((event) -> showDetails(categoryBox));

		panel.add(btnDetails, base[12]);

		JLabel lblNewLabel_6 = new JLabel(base[22]);
		panel.add(lblNewLabel_6, base[51]);

		String[] units = { "", "", "" };

		JComboBox unitsBox = new JComboBox(units);
		panel.add(unitsBox, base[16]);

		JLabel lblNewLabel_7 = new JLabel(base[34]);
		panel.add(lblNewLabel_7, base[14]);

		this.nameField = new JTextField();
		panel.add(this.nameField, base[46]);
		this.nameField.setColumns(10);
		this.nameField.setText("");

		JComboBox currencyBox = new JComboBox(Currency.values());
		panel.add(currencyBox, base[31]);

		JLabel lblNewLabel_8 = new JLabel(base[53]);
		panel.add(lblNewLabel_8, base[13]);

		valueField = new JTextField();
		panel.add(valueField, base[21]);
		valueField.setColumns(10);

		JButton saveBtn = new JButton(base[17]);
		saveBtn.addActionListener((event) -> {
			int rowNum = tableModel.getRowCount();

			String selected = (String) categoryBox.getSelectedItem();
			Category2 item = itemsByName.get(selected);

			geometry.Matrix4 m = null;
			double[] angles = new double[3];
			F position = new F();

			if (item instanceof Assembly) {
				angles = computeAngles(item, position);
			} else {
				m = item.getWorldMatrix();

				position.set(m.m03, m.m13, m.m23);

				angles = MatrixOps.extractAngles(new geometry.Matrix4(m));
			}

			double costBefore = Double.parseDouble(this.nameField.getText());
			Currency currency = (Currency) currencyBox.getSelectedItem();

			double costAfter = Currency.convert(costBefore, currency);

			long cost = (long) costAfter;

			String note = valueField.getText();
			String units1 = (String) unitsBox.getSelectedItem();

			float angle = 0;
			if (units1.equalsIgnoreCase(""))
				angle = (float) ((float) angles[0] - lastAngles[0]);

			if (units1.equalsIgnoreCase(""))
				angle = (float) ((float) angles[1] - lastAngles[1]);

			if (units1.equalsIgnoreCase(""))
				angle = (float) ((float) angles[2] - lastAngles[2]);

			F positionContext = new F();
			positionContext.set(position.x - origin.x, position.y - origin.y,
					position.z - origin.z);

			DataEntry entry = new DataEntry(rowNum, this.segment, positionContext.x,
					positionContext.y, positionContext.z, angle, units1, cost,
					note);
			this.segment.addEntry(entry);

			double x = entry.getPosition().x;
			double y = entry.getPosition().y;
			double z = entry.getPosition().z;
			double a = (180.0f * angle) / Math.PI;

			String time = FormUtil.formatDuration(cost);

			Object[] rowData = { rowNum, x, y, z, a, units1, time, note };
			tableModel.addRow(rowData);

			origin.set(position);
			lastAngles = angles;
		});
		panel.add(saveBtn, base[41]);

		JScrollPane scrollPane = new JScrollPane();
		contentPane.add(scrollPane, base[47]);

		Object[] columnNames = { base[57], base[43], base[52], base[35],
				base[42], base[28], base[54], base[29] };

		tableModel = new ReadOnlyPointTableModel(this, null, columnNames);

		if (this.segment.getEntries().size() > 0) {
			for (Iterator<DataEntry> it = this.segment.getEntries().iterator(); it
					.hasNext();) {
				DataEntry entry = it.next();
				double x = entry.getPosition().x;
				double y = entry.getPosition().y;
				double z = entry.getPosition().z;
				double a = entry.getAngle();
				String unit = entry.getUnit();
				long duration = entry.getDuration();
				String note = entry.getNote();
				Object[] rowData = { entry.getIndex(), x, y, z, a, unit,
						FormUtil.formatDuration(entry.getDuration()),
						entry.getNote() };
				tableModel.addRow(rowData);
			}

		}

		table = new PointTable(this, tableModel);
		scrollPane.setViewportView(table);
		table.addMouseListener(new TableRowClickListener(this));

		JPanel panel_1 = new JPanel();
		contentPane.add(panel_1, base[19]);

		JButton okButton = new JButton(base[40]);
		okButton.addActionListener((event) -> {
			this.segment.setName(nameField.getText());
			this.segment.update();

			if (segment == null) {
				if (getSegmentListCopy() != null)
					model.add(this.segment);
			} else
				this.model.update(this.segment);

			applyTransforms();
			setVisible(false);
		});

		panel_1.setLayout(new MigLayout("", base[49], base[39]));
		panel_1.add(okButton, base[59]);

		JButton button = new JButton(base[30]);
		button.addActionListener((event) -> {
			applyTransforms();
			setVisible(false);
		});
		panel_1.add(button, base[7]);

		if (Session.getInstance() != null)
			ObjectListFrame.setMode(ObjectListFrame.getMode() + 1);

	}

	private double[] computeAngles(Category2 item, F position) {
		double[] angles;
		geometry.Matrix4 matrix = null;

		matrix = ((Assembly) item).getRoot().getMatrix();

		geometry.Matrix4 matrix2 = item.getLocalMatrix();
		position.set(matrix2.m03, matrix2.m13, matrix2.m23);

		angles = MatrixOps.extractAngles(new geometry.Matrix4(matrix));

		return angles;
	}

	private void showDetails(JComboBox categoryBox) {
		String selected = (String) categoryBox.getSelectedItem();
		Category2 item = itemsByName.get(selected);

		item.setPosition(new geometry.Point3d());

		geometry.Matrix4 matrix = null;
		double[] angles = new double[3];
		F position = new F();

		if (item instanceof Assembly) {
			angles = computeAngles(item, position);
		} else {
			matrix = item.getLocalMatrix();

			position.set(matrix.m03, matrix.m13, matrix.m23);

			angles = MatrixOps.extractAngles(new geometry.Matrix4(matrix));
		}

		geometry.Vector3d coord = CoordinateConverter.toVector(position.x, position.y,
				position.z);

		JFrame transformsFrame = new JFrame(base[1]);
		transformsFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		transformsFrame.getContentPane().setLayout(
				new MigLayout("", base[10], base[37]));

		JPanel localPanel = new JPanel();
		localPanel.setLayout(new MigLayout("", base[10], base[38]));
		localPanel.setBorder(new TitledBorder(new EtchedBorder(
				EtchedBorder.LOWERED, Color.DARK_GRAY, null), base[1],
				TitledBorder.CENTER, TitledBorder.TOP, null, null));
		transformsFrame.getContentPane().add(localPanel, base[25]);

		JLabel transformsLbl = new JLabel(base[48]);
		localPanel.add(transformsLbl, base[25]);

		JTextField xField = new JTextField();
		xField.setText("" + FormUtil.truncateToThousandth(coord.x));
		xField.setColumns(10);
		localPanel.add(xField, base[8]);

		JTextField yField = new JTextField();
		yField.setText("" + FormUtil.truncateToThousandth(coord.y));
		yField.setColumns(10);
		localPanel.add(yField, base[27]);

		JTextField zField = new JTextField();
		zField.setText("" + FormUtil.truncateToThousandth(coord.z));
		zField.setColumns(10);
		localPanel.add(zField, base[45]);

		JLabel rotationsLbl = new JLabel(base[55]);
		localPanel.add(rotationsLbl, base[23]);

		JTextField rxField = new JTextField();
		rxField.setText(""
				+ FormUtil.truncateToThousandth(angles[0] * 180.0 / Math.PI));
		rxField.setColumns(10);
		localPanel.add(rxField, base[20]);

		JTextField ryField = new JTextField();
		ryField.setText(""
				+ FormUtil.truncateToThousandth(angles[1] * 180.0 / Math.PI));
		ryField.setColumns(10);
		localPanel.add(ryField, base[56]);

		JTextField rzField = new JTextField();
		rzField.setText(""
				+ FormUtil.truncateToThousandth(angles[2] * 180.0 / Math.PI));
		rzField.setColumns(10);
		localPanel.add(rzField, base[50]);

		transformsFrame.pack();
		transformsFrame.setVisible(true);
	}

	// resets every item to the identity transform with its stored properties
	private void applyTransforms() {
		for (int i = 0; i < items.size(); i++) {
			Category2 item = items.get(i);
			PropertyBag props = itemTransforms.get(item.getName());
			geometry.Matrix4 identity = new geometry.Matrix4();
			identity.setIdentity();
			item.applyTransform(identity, props, true, true, true, true);
		}
	}

	public Project4 getModel() {
		return model;
	}

	public void setModel(Project4 model) {
		this.model = model;
	}

	public HashMap<String, Category2> getItemsByName() {
		return itemsByName;
	}

	public HashMap<String, DataItem> getSegmentsByName() {
		return segmentsByName;
	}

	public ArrayList<DataItem> getSegmentList() {
		return model.getDataItems();
	}

	public ArrayList<DataItem> getSegmentListCopy() {
		return model.getDataItems();
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new NoOpRunnable());
	}

	private static final String[] base;
	static {
		// decodes the string table
		String[] base0 = new String[60];
		int base0index = 0;

		String s = "<[=\u0001\u000e{@o\n\u000bL0\u0003]-\u000f-S\"\u0005\u0011_<\b\u0014\b<[=\u0001\u000ey@n\u0006\u0004Y#\u0002Y\u0016\u00046J4\u0000\b\f[6\u0000K%\u0014\u007f\b<[=\u0001\u000ez@o\u000e<[=\u0001\u000ez@o\u00126\u001fA<\u0018\u0007\u001b[%\fG'\u0013\u0014\u0004c\n\n\\$\u0017\u0002e6\u001fA<=\u0004Y#\u0002Y\u0016\b<[=\u0001\u000e{@n\b<[=\u0001\u000ex@n\b<[=\u0001\u000e{@k\b<[=\u0001\u000e{@l\u0003\u001eZ5\b<[=\u0001\u000ez@m\u0006\r[2\u0002\\/\u000e<[=\u0001\u000ez@o\u00126\u001fA<\u0018\u0015<[=\u0001\u000e{@m\u00120\u0001G,\u000e'\u001e#\u0004I#\u0014\u000e<[=\u0001\u000ez@n\u00126\u001fA<\u0018\u000e<[=\u0001\u000ez@k\u00126\u001fA<\u0018\u0005\u001eF8\u001e\u0014\b<[=\u0001\u000e{@n\f\u0004c\n0u\u0016;\u0002e\f6s\b<[=\u0001\u000e{@o\t\u001c_%\bI$\u0012&\u0004\u000e<[=\u0001\u000ey@o\u00126\u001fA<\u0018\u0004\u001eF8\u001e\u0004\u0011Q%\b";
		int l = s.length();
		int start = -1;
		int j = 8;
		int temp = 13;
		boolean lastPart = false;

		while (true) {
			start++;
			String detok = s.substring(start, start + j);
			char[] ca = detok.toCharArray();
			int d = ca.length;
			int b = 0;

			do {
				int dec;
				int check = b % 7;
				switch (check) {
				case 0:
					dec = 82;
					break;

				case 1:
					dec = 51;
					break;

				case 2:
					dec = 92;
					break;

				case 3:
					dec = 96;
					break;

				case 4:
					dec = 35;
					break;

				case 5:
					dec = 70;
					break;

				default:
					dec = 109;
					break;
				}
				ca[b] = (char) (ca[b] ^ (dec ^ temp));
				b++;
			} while (b < d);

			String decrypted = new String(ca);
			decrypted = decrypted.intern();
			base0[base0index++] = decrypted;

			if ((start += j) < l) {
				j = s.charAt(start);
				continue;
			}
			if (lastPart)
				break;

			j = '\u0006';
			start = -1;
			s = "[\u0018xI\f`\b{\u001czFI>\u0007+\u000e{\u001czFI=\u0007)UqX\u0006{_\nC$MM\u001bcPE\"K\u0005[\u0016e^S\u0001B\r{\u001czFI<\u0007(UqX\u0006{\u0002C$\u0004C$Mw\u0002C$\u0002W2\b{\u001czFI=\u0007-\u0005Y\u0017qF\f\u0001@\fH\u0016\u007fD\u001d,b|\u0010bE\u001b\u000e{\u001czFI?\u0007(UqX\u0006{_\u000e{\u001czFI=\u0007+UqX\u0006{_\r{\u001czFI<\u0007)UqX\u0006{\tH\u0016eC\u001deHvC\u0004C$Mw\u000e{\u001czFI?\u0007)UqX\u0006{_\b{\u001czFI<\u0007*\u0001A\u0005V\u0016bOS\u0004L\u0010{O\tJ\u0016bK\u001deHvC\u000e{\u001czFI>\u0007)UqX\u0006{_\u0001;\fC$MM\u001bcPE\"Kq4\b{\u001czFI<\u0007(";
			l = s.length();
			temp = 74;
			lastPart = true;
		}
		base = base0;

	}

	@Override
	public boolean handleKey(KeyEvent state) {
		int key = state.getKeyCode();
		switch (key) {
		case KeyEvent.VK_CONTROL:
			return true;

		default:
			return true;
		}

	}

	@Override
	public void mousePressed(MouseEvent arg0) {
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}
}
