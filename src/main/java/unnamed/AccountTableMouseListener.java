package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Handle mouse interaction with the table in the entry window.
 */
class AccountTableMouseListener implements MouseListener {
	/**
	 * The entry editor that owns the table.
	 */
	final EntryWindow owner;
	
	/**
	 * Create a handler for mouse input with the table.
	 * @param owner The entry editor that owns the table.
	 */	
	AccountTableMouseListener(EntryWindow owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {}
	
	@Override
	public void mouseReleased(MouseEvent e) {}
	
	@Override
	public void mousePressed(MouseEvent e) {
		new Geometry.PixelPoint(e.getX(), e.getY());
		
		boolean leftClickEnabled = ObjectListFrame.computeInset() != 0;
		
		switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				if (!leftClickEnabled) {
					return;
				}
			break;
			case MouseEvent.BUTTON3:
			break;
			default:
				return;
		}
		
		int row = owner.table.getSelectedRow();
		int column = owner.table.getSelectedColumn();

		DataEntry entity = owner.sheet.items.get(row);
		if (column==owner.columnIndexes.get(strings[11])) {
			int choice = JOptionPane.showConfirmDialog(owner, strings[24], strings[19], JOptionPane.YES_NO_OPTION);
			if (choice!=JOptionPane.YES_OPTION) {
				return;
			}

			owner.tableModel.removeRow(row);
			owner.sheet.removeEntry(entity);
			
			// Renumber the remaining entries.
			int i = 0;
			Iterator<?> entries = owner.sheet.getEntries().iterator();
			boolean checkNext = true;
			while (true) {
				if (checkNext) {
					if (!entries.hasNext()) {
						break;
					}
					checkNext = false;
				} else {
					((DataEntry) entries.next()).setIndex(i);
					owner.tableModel.setValueAt(i, i, 0);
					++i;
					checkNext = true;
				}
			}
			if (!leftClickEnabled) {
				return;
			}
		}
		
		if (column!=owner.columnIndexes.get(strings[0])) {
			return;
		}
		
		final JFrame frame = new JFrame(strings[26]);
		final JPanel panel = new JPanel();
		
		JPanel valuePanel = new JPanel();
		panel.add(valuePanel, strings[7]);
		valuePanel.setLayout(new MigLayout("", strings[16], strings[20]));
		valuePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[14], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		JLabel lblSetAmount = new JLabel(strings[21]);
		valuePanel.add(lblSetAmount, strings[3]);
		
		long init = entity.getValue();
		
		final Currency unit = UnitFormat.largestUnit(init);
		double out = init/Currency.convert(1, unit);
		
		final JTextField txtValue = new JTextField();
		txtValue.setText(""+out);
		txtValue.setColumns(10);
		valuePanel.add(txtValue, strings[5]);
		
		final JComboBox<Currency> cmbUnit = new JComboBox<Currency>(Currency.values());
		cmbUnit.setSelectedItem(unit);
		valuePanel.add(cmbUnit, strings[9]);
		
		JComboBox<String> cmbOperator = new JComboBox<String>(new String[] { strings[17], strings[22], strings[1] });
		valuePanel.add(cmbOperator, strings[15]);
		
		final JPanel controlPanel = new JPanel();
		panel.add(controlPanel, strings[10]);
		
		JButton okButton = new JButton(strings[18]);
		okButton.addActionListener(event -> 
		{
			boolean success = ObjectListFrame.getMode() != 0;

			double effectiveValue = Double.parseDouble(txtValue.getText());
			Currency effectiveUnit = (Currency) cmbUnit.getSelectedItem();

			long actual = (long) Currency.convert(effectiveValue, effectiveUnit);
			
			long n = 0L;
			String s = (String) cmbOperator.getSelectedItem();
			if (s.equals(strings[13])) {
				n = actual;
				if (success) {
					entity.setValue(n);
					owner.tableModel.setValueAt(UnitFormat.formatDuration(n), row, column);
					frame.setVisible(false);
					return;
				}
			}
			if (s.equals(strings[4])) {
				n = entity.getValue();
				n += actual;
				if (success) {
					entity.setValue(n);
					owner.tableModel.setValueAt(UnitFormat.formatDuration(n), row, column);
					frame.setVisible(false);
					return;
				}
			}
			if (s.equals(strings[23])) {
				n = entity.getValue();
				n -= actual;
			}
			
			entity.setValue(n);
			owner.tableModel.setValueAt(UnitFormat.formatDuration(n), row, column);
			frame.setVisible(false);
		});
		
		controlPanel.setLayout(new MigLayout("", strings[2], strings[12]));
		controlPanel.add(okButton, strings[25]);
		
		JButton cancelButton = new JButton(strings[6]);
		cancelButton.addActionListener(event -> frame.setVisible(false));
		controlPanel.add(cancelButton, strings[8]);
		
		frame.setAlwaysOnTop(true);
		frame.setBounds(100, 100, 450, 200);
		frame.add(panel);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}	
	
	@Override
	public void mouseEntered(MouseEvent e) {}
	
	@Override
	public void mouseExited(MouseEvent e) {}
	
	

	private static final String[] strings;
	
	static
	{
		String[] table = new String[27];
		int n = 0;

		n = decode("Q\rST;#r{\bF\rCA=+~a\nN\u001fSZ8\u0017FH#|\bv\u001dMYoz=%\u0003T\u001cE\u000ev\u001dMYo{=%TFG =e\u0006V\u0019OV*&\u0006V\u001dOA*8\bv\u001dMYox=%\bv\u001dMYox=%\u0005F\u0017TA'\u0003G\u0017V\u0002N%\u0003F\u001dU", 8, 30, table, n);
		decode("0l25ZB\u0013\u001a\b\u0017|,8\u000e\u001a\\E\n/D\u001b3\\D\u000b)B\u001d\u0003'|4\u0002;R\f0|,1ZN\\\u0011w4&W\u0004/D\u001b\t\u00075t/!@_F\u00035}$\b'l\" \\J\u001f\u0000\u00120|,1ZN\\\u0000q)'\u000eN\u0012\u0000k9k\b\u0017|,8\u000e\u001a\\D\f'|4tJ^\u000e\u0015m);@", 8, 127, table, n);

		strings = table;
	}
	
	/**
	 * Decode a run of length-prefixed chunks into the table.
	 * @param encoded The encoded chunks.
	 * @param length The length of the first chunk.
	 * @param key The key mixed into every character.
	 * @param table The table to fill.
	 * @param n The next free slot in the table.
	 * @return The next free slot after decoding.
	 */
	private static int decode(String encoded, int length, int key, String[] table, int n) {
		int[] mask = {11, 102, 63, 43, 81, 84, 3};
		int position = 0;
		while (true) {
			char[] buffer = encoded.substring(position, position + length).toCharArray();
			int i = 0;
			do {
				buffer[i] = (char) (buffer[i] ^ (key ^ mask[i % 7]));
				i++;
			} while (i < buffer.length);
			table[n++] = new String(buffer).intern();
			position += length;
			if (position >= encoded.length()) {
				return n;
			}
			length = encoded.charAt(position);
			position++;
		}
	}

	
}
