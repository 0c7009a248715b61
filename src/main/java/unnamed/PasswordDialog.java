package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

public class PasswordDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	JPasswordField passwordField;
	private Component owner;
	private int maxLength = 8;
	private final char echoChar = '•';

	ActionListener escapeListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent arg0) {
			passwordField.setText("");
			close();
		}
	};

	public String getPassword() {
		return String.valueOf(passwordField.getPassword());
	}

	public static void main(String[] args) {
		try {
			PasswordDialog dialog = new PasswordDialog(null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			String s = dialog.showDialog();
			JOptionPane.showMessageDialog(null,
					strings[32] + s,
					strings[22],
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
		}
	}

	/**
	 * Create a password prompt dialog. After creating it, use the {@link #showDialog()} method to show and use the password dialog.
	 * @param owner
	 */
	public PasswordDialog(Window owner) {
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		setTitle(strings[12]);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.owner = owner;

		setType(Type.UTILITY);
		setResizable(false);

		// esc action
		KeyStroke k = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(escapeListener, k, JComponent.WHEN_IN_FOCUSED_WINDOW);

		int counter = AppInfo.getCounter();

		addWindowListener(new ClearTextWindowListener(this));

		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[2]);
		contentPanel.setLayout(new MigLayout("", strings[7], strings[1]));
		{
			JLabel lblNewLabel = new JLabel("");
			lblNewLabel.setIcon(ImageIcons.loadIcon(strings[19], strings[4], 24));
			contentPanel.add(lblNewLabel, strings[33]);
		}
		{
			JLabel lblNewLabel = new JLabel(strings[11]);
			lblNewLabel.setFont(new Font(strings[5], Font.BOLD, 16));
			contentPanel.add(lblNewLabel, strings[26]);
		}
		{
			JButton btnNewButton = new JButton("");
			btnNewButton.addMouseListener(new MouseHandler(this));
			contentPanel.add(btnNewButton, strings[10]);
			btnNewButton.setContentAreaFilled(false);
			btnNewButton.setBorder(null);
			btnNewButton.setIcon(ImageIcons.loadIcon(strings[0], strings[14], 24));
			btnNewButton.setPressedIcon(ImageIcons.loadIcon(strings[0], strings[23], 24));
		}
		{
			JPanel panel = new JPanel();
			contentPanel.add(panel, strings[16]);
			panel.setLayout(new MigLayout(strings[24], strings[25], strings[17]));
			{
				passwordField = new JPasswordField();
				passwordField.setEchoChar(echoChar);
				passwordField.setText("");
				passwordField.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						close();
					}
				});
				passwordField.setHorizontalAlignment(SwingConstants.CENTER);
				passwordField.setFont(new Font(strings[20], Font.BOLD, 40));
				passwordField.setText("");
				UiHelper.addTextChangeListener(passwordField, this::limitLength);
				panel.add(passwordField, strings[18]);
				passwordField.setColumns(10);
			}
		}
		JPanel buttonPane = new JPanel();
		getContentPane().add(buttonPane, strings[3]);
		buttonPane.setLayout(new MigLayout("", strings[21], strings[6]));
		{
			JButton btnCancel = new JButton(strings[13]);
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					passwordField.setText("");
					close();
				}
			});
			btnCancel.setActionCommand(strings[8]);
			btnCancel.setIcon(ImageIcons.loadIcon(strings[0], strings[28], 16));
			buttonPane.add(btnCancel, strings[9]);
		}
		{
			JButton btnOK = new JButton(strings[29]);
			btnOK.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					close();
				}
			});
			btnOK.setFont(new Font(strings[30], Font.BOLD, 14));
			btnOK.setActionCommand(strings[15]);
			btnOK.setIcon(ImageIcons.loadIcon(strings[0], strings[31], 16));
			buttonPane.add(btnOK, strings[27]);
			getRootPane().setDefaultButton(btnOK);
		}
		passwordField.setText("");
		pack();

		if (Session.getCurrent() != null) {
			AppInfo.setCounter(counter + 1);
		}
	}

	private void limitLength(ChangeEvent e) {
		JTextField c = (JTextField) e.getSource();
		if (c != null) {
			String newString = c.getText();
			if (newString.length() > maxLength) {
				c.setText(newString.substring(0, maxLength));
			}
		}
	}

	public String showDialog() {
		setLocationRelativeTo(owner);
		setVisible(true);
		return getPassword();
	}

	final void close() {
		setVisible(false);
		dispose();
	}

	private static final String[] strings;

	static {
		// strings are stored XOR-encoded in two segments of length-prefixed chunks
		String[] decoded = new String[34];
		int count = 0;
		String data = "umB\f9\u0006j}}^\u0015%[~\bGSv\u00058FmA\u0006_kC\u0016/[\u0005OaX\u0016\"\u0004paN\t\u0006XgL\u000e%N\u0002GS\nGSv\u00058FmAUp\u0006_oC\u0001/E\b\u007fkA\u000ej\u0018:,\b\u007fkA\u000ej\u001b:,\u0012Y`Y\u00078\tntk\r\u0012+Zika_\u0006\bLo^\u0011=Fhx\u0006_oC\u0001/E\u0004ofB\u0015\u0002SE\u0016\u007fkA\u000ej\u0019:-\"\r\u0011:Ht<=\u0001B-[uk";
		int dataLength = "umB\f9\u0006j}}^\u0015%[~\bGSv\u00058FmA\u0006_kC\u0016/[\u0005OaX\u0016\"\u0004paN\t\u0006XgL\u000e%N\u0002GS\nGSv\u00058FmAUp\u0006_oC\u0001/E\b\u007fkA\u000ej\u0018:,\b\u007fkA\u000ej\u001b:,\u0012Y`Y\u00078\tntk\r\u0012+Zika_\u0006\bLo^\u0011=Fhx\u0006_oC\u0001/E\u0004ofB\u0015\u0002SE\u0016\u007fkA\u000ej\u0019:-\"\r\u0011:Ht<=\u0001B-[uk".length();
		int chunkLength = 14;
		int key = 100;
		boolean lastSegment = false;
		int index = -1;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 106;
					break;
				case 2:
					mask = 73;
					break;
				case 3:
					mask = 6;
					break;
				case 4:
					mask = 46;
					break;
				case 5:
					mask = 77;
					break;
				default:
					mask = 126;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((index += chunkLength) < dataLength) {
				chunkLength = data.charAt(index);
				continue;
			}
			if (lastSegment) {
				break;
			}
			data = ",8\u000f\u0014\u0000*e\u0001rQGIfnS-\u0006\u000f\u000e\u001e\u0006)gRm\u0001\u0016\u00165~N0\u0015\n:\n(fR2\u0010\u0014\u0000\"\n,\u00024fV\u001f**>\u001b\b'\u00045zV-\u0003\u0013\f\u0004\r)~~2\u0003\u0012\u00165lE\b\u001e\u000b5lU1QG\u0006,\u00024fV\u001f\b\u0014\u0000*e\u0001sQG\b\u0014\u0000*e\u0001pQG\u0006\u0014\u0004(jD.\u00028.\u00063\f'eN%\u0002\u0018\u000e\n'\u00045zV-\u0003\u0013_f\b\u0014\u0000*e\u0001rQG";
			dataLength = ",8\u000f\u0014\u0000*e\u0001rQGIfnS-\u0006\u000f\u000e\u001e\u0006)gRm\u0001\u0016\u00165~N0\u0015\n:\n(fR2\u0010\u0014\u0000\"\n,\u00024fV\u001f**>\u001b\b'\u00045zV-\u0003\u0013\f\u0004\r)~~2\u0003\u0012\u00165lE\b\u001e\u000b5lU1QG\u0006,\u00024fV\u001f\b\u0014\u0000*e\u0001sQG\b\u0014\u0000*e\u0001pQG\u0006\u0014\u0004(jD.\u00028.\u00063\f'eN%\u0002\u0018\u000e\n'\u00045zV-\u0003\u0013_f\b\u0014\u0000*e\u0001rQG".length();
			chunkLength = 2;
			key = 15;
			index = -1;
			lastSegment = true;
		}
		strings = decoded;
	}

}
