package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class OptionsDialog extends JDialog {

	private final JPanel mainPanel = new JPanel();
	private JCheckBox firstCheckBox;
	private JCheckBox secondCheckBox;
	private JCheckBox thirdCheckBox;
	private JRadioButton firstRadio;
	private JRadioButton secondRadio;
	private int result = JOptionPane.CANCEL_OPTION;
	private final ButtonGroup radioGroup = new ButtonGroup();
	private static final String[] strings;
	
	public static void main(String args[]) {
		try {
			OptionsDialog dialog = new OptionsDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.formatException(e));
		}
	}

	public boolean isOptionSelected(String option) {
		if (option.equals(strings[0])) {
			return firstCheckBox.isSelected();
		}
		if (option.equals(strings[1])) {
			return secondCheckBox.isSelected();
		}
		if (option.equals(strings[17])) {
			return thirdCheckBox.isSelected();
		}
		return false;
	}
	
	public boolean isFirstRadioSelected() {
		return firstRadio.isSelected();
	}
	
	public OptionsDialog(Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		setLocationRelativeTo(owner);

		setTitle(Messages.format(strings[15], new Object[0]));
		getContentPane().setLayout(new BorderLayout());
		{
			mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().add(mainPanel, strings[7]);
		}
		mainPanel.setLayout(new MigLayout("", strings[5], strings[27]));
		int mode;
		{
			JPanel panel = new JPanel();
			panel.setBorder(new TitledBorder(null, new Messages(strings[4]).toString(), TitledBorder.LEADING, TitledBorder.TOP, null, null));
			mainPanel.add(panel, strings[2]);
			panel.setLayout(new MigLayout("", strings[25], strings[23]));
			{
				firstCheckBox = new JCheckBox(new Messages(strings[3]).toString());
				panel.add(firstCheckBox, strings[9]);
			}
			{
				secondCheckBox = new JCheckBox(new Messages(strings[21]).toString());
				panel.add(secondCheckBox, strings[13]);
			}
			{
				thirdCheckBox = new JCheckBox(new Messages(strings[24]).toString());
				mode = AxisAligner.resolveMode();
				panel.add(thirdCheckBox, strings[6]);
			}
		}
		{
			JPanel panel = new JPanel();
			mainPanel.add(panel, strings[11]);
			panel.setLayout(new MigLayout("", strings[20], strings[28]));
			{
				firstRadio = new JRadioButton(new Messages(strings[18]).toString());
				radioGroup.add(firstRadio);
				panel.add(firstRadio, strings[16]);
			}
			{
				secondRadio = new JRadioButton(new Messages(strings[14]).toString());
				radioGroup.add(secondRadio);
				panel.add(secondRadio, strings[10]);
			}
			firstRadio.setSelected(true);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, strings[22]);
			{
				JButton okButton = new JButton(strings[12]);
				okButton.addActionListener(ae -> confirm());
				okButton.setActionCommand(strings[26]);
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton(strings[19]);
				cancelButton.addActionListener(ae -> cancel());
				cancelButton.setActionCommand(strings[8]);
				buttonPane.add(cancelButton);
			}
		}
		pack();
		if(Session.getActive()!=null) AxisAligner.setMode(mode+1);

	}

	/**
	 * Shows the dialog as a modal dialog on the parent component
	 * 
	 * @param parent
	 *            The parent component
	 * @return JOptionPane.OK_OPTION if the dialog was confirmed, or
	 *         JOptionPane.CANCEL_OPTION otherwise.
	 */
	public int showDialog(Component parent) {
		setLocationRelativeTo(parent);
		setVisible(true);
		return result;
	}

	public void confirm() {
		result = JOptionPane.OK_OPTION;
		setVisible(false);
	}

	public void cancel() {
		result = JOptionPane.CANCEL_OPTION;
		setVisible(false);
	}

	// Builds the string table from its encoded form
	static {
		String[] table = new String[29];
		int count = 0;
		String[] sources = { "\"6\u001dD\u000b\b=5\u0005\"0\u0010O\u001b\u000e26\u001dMHLxa\u007fQF\u001a\u0013/\u000e\u00026\u001dD\u000b\b=5s\u0018U\r\u0011+\u0006\u0014+\u0001N\u001a\b\u0006\n4\u0003N\u001f!\b26\u001dMHLxc\u0006\u00126\u001fU\r\u000e\u0006\u00122\u001fB\r\u0010\b26\u001dMHLxa\b26\u001dMHLx`\u000e26\u001dMHLx`\u007fQF\u001a\u0013/\u0002\u001e\u0018\b26\u001dMHLx`\u0014\u001e=\u0014\u0001\t\u000e;9:\u0007DH\f=#s\u0018U\r\u0011", "WhB\rYK;}`F\u000bDQh\bqu^\u000e\u000b\u000f;\"\u0004v\u007f\\\u0007\u000b]~WBJMxzyD\u0007\u0006Qq\\\u0001NS\u0002IM\u0005AsS\fX\u0005A\u007fG\u0016C\u0006IMi?pb\u000eTy\\\u000bXW~v0[\u0016NRh\u0002IM\u0002][\u0004IMi?\u0004IMi?" };
		char[] firstLengths = { '\u0008', '\u000e' };
		int[] keys = { 126, 61 };
		int[] mask = { 47, 45, 15, 95, 22, 2, 38 };
		for (int pass = 0; pass < sources.length; pass++) {
			String source = sources[pass];
			int length = source.length();
			char segmentLength = firstLengths[pass];
			int position = -1;
			while (true) {
				position++;
				char[] chars = source.substring(position, position + segmentLength).toCharArray();
				int index = 0;
				do {
					chars[index] = (char) (chars[index] ^ (keys[pass] ^ mask[index % 7]));
					index++;
				} while (index < chars.length);
				table[count++] = new String(chars).intern();
				if ((position += segmentLength) >= length) {
					break;
				}
				segmentLength = source.charAt(position);
			}
		}
		strings = table;
	}
}
