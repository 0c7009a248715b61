package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class KeyEntryDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel modePanel;
	private HeaderPanel contentPanel;
	private JPanel buttonPanel;
	private JPanel mainPanel;
	private JPanel enterKeyPanel;
	private JPanel queryServerPanel;
	private JComboBox<ConnectionMode> modeCombo;

	private ConnectionMode mode = null;
	private int result = JOptionPane.CANCEL_OPTION;
	private String enteredKey = "";
	JButton okButton;

	public int getResult() {
		return this.result;
	}

	public String getEnteredKey() {
		return this.enteredKey;
	}

	public KeyEntryDialog(Window parent) {
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);

		initWindow(parent);
		buildMainPanel();
		updateVisibility();
	}

	private void initWindow(Window parent) {
		this.setResizable(false);
		KeyStroke closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.rootPane.registerKeyboardAction(this.escapeListener, closeKey,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		BufferedImage im = IconLoader.loadImage(strings[52]);
		if (im != null) {
			this.setIconImage(im);
		}

		this.addWindowListener(new WindowClosingListener(this));

		this.setTitle(Translator.translate(strings[32], new Object[0]));

		this.setSize(509, 339);
		this.getContentPane().setLayout(
				new MigLayout("", strings[56], strings[53]));
		this.contentPanel = new HeaderPanel();
		this.getContentPane().add(contentPanel, strings[25]);

		this.setLocationRelativeTo(parent);
		pack();
	}

	private void buildMainPanel() {
		this.mainPanel = new JPanel();
		this.mainPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null,
				null));
		this.getContentPane().add(mainPanel, strings[1]);
		this.mainPanel.setLayout(new MigLayout("", strings[19],
				strings[38]));
		buildModePanel();

		buildButtonPanel();
		this.getContentPane().add(buttonPanel, strings[55]);

		this.getRootPane().setDefaultButton(okButton);
	}

	private void buildModePanel() {
		this.modePanel = new JPanel();
		this.mainPanel.add(modePanel, strings[2]);
		this.modePanel.setLayout(new MigLayout(strings[24], strings[36],
				strings[35]));

		JLabel modeWheel = new JLabel(Translator.translate(strings[20],
				new Object[0]));
		this.modePanel.add(modeWheel, strings[47]);

		this.modeCombo = new JComboBox<>();
		this.modeCombo.addActionListener(e -> {
			mode = (ConnectionMode) modeCombo.getSelectedItem();
			updateVisibility();
		});
		this.modeCombo.setModel(new DefaultComboBoxModel<>(ConnectionMode
				.values()));
		this.modePanel.add(modeCombo, strings[5]);

		buildEnterKeyPanel();
		this.mainPanel.add(enterKeyPanel, strings[27]);

		buildQueryServerPanel();
		this.mainPanel.add(queryServerPanel, strings[0]);
	}

	private void buildEnterKeyPanel() {
		this.enterKeyPanel = new JPanel();
		this.enterKeyPanel.setLayout(new MigLayout("", strings[22],
				strings[29]));
		JLabel key = new JLabel(Translator.translate(strings[51],
				new Object[0]));
		this.enterKeyPanel.add(key, strings[57]);

		this.keyField = new JTextField();
		this.keyField.addFocusListener(new FieldFocusListener(this));
		this.keyField.getDocument()
				.addDocumentListener(new ValidationListener(this));
		this.keyField.setHorizontalAlignment(SwingConstants.CENTER);
		this.keyField.setText(strings[14]);
		this.keyField.setFont(new Font(strings[23], Font.PLAIN, 11));
		this.enterKeyPanel.add(keyField, strings[45]);
		this.keyField.setColumns(10);
	}

	private void buildQueryServerPanel() {
		this.queryServerPanel = new JPanel();
		this.queryServerPanel.setLayout(new MigLayout("", strings[8],
				strings[49]));

		JLabel server = new JLabel(Translator.translate(strings[26],
				new Object[0]));
		this.queryServerPanel.add(server, strings[48]);

		this.serverHostField = new JTextField();
		this.queryServerPanel.add(serverHostField, strings[11]);
		this.serverHostField.setColumns(10);

		JLabel colon = new JLabel(strings[12]);
		this.queryServerPanel.add(colon, strings[33]);

		this.serverPortField = new JTextField();
		this.serverPortField.setHorizontalAlignment(SwingConstants.CENTER);
		this.serverPortField.setText(strings[58]);
		this.serverPortField.setColumns(10);
		this.queryServerPanel.add(serverPortField, strings[41]);

		JLabel protocol = new JLabel(Translator.translate(strings[3],
				new Object[0]));
		this.queryServerPanel.add(protocol, strings[50]);

		JLabel txt1 = new JLabel(Translator.translate(strings[40],
				new Object[0]));
		this.queryServerPanel.add(txt1, strings[28]);

		JComboBox<String> comboBox = new JComboBox<>();
		this.queryServerPanel.add(comboBox, strings[30]);

		JLabel txt2 = new JLabel(Translator.translate(strings[46],
				new Object[0]));
		this.queryServerPanel.add(txt2, strings[54]);

		JComboBox<String> comboBox_1 = new JComboBox<>();
		this.queryServerPanel.add(comboBox_1, strings[15]);
	}

	private void buildButtonPanel() {
		this.buttonPanel = new JPanel();
		this.buttonPanel.setBorder(null);
		this.buttonPanel.setLayout(new MigLayout(strings[4], strings[42],
				strings[34]));

		JPanel panel = new JPanel();
		this.buttonPanel.add(panel, strings[16]);
		panel.setLayout(new MigLayout(strings[24], strings[6], strings[21]));

		String iconPath = strings[37];
		JButton cancel = new JButton(Translator.translate(strings[10],
				new Object[0]));

		cancel.setActionCommand(strings[31]);
		cancel.setIcon(IconLoader.loadIcon(iconPath, strings[39], 16));
		cancel.addActionListener(e -> {
			cancel();
		});
		panel.add(cancel, strings[43]);

		this.okButton = new JButton(Translator.translate(strings[13],
				new Object[0]));
		this.okButton.setFont(new Font(strings[9], Font.BOLD, 11));
		this.okButton.setActionCommand(strings[7]);
		this.okButton.setIcon(IconLoader.loadIcon(iconPath, strings[17], 16));
		this.okButton.addActionListener(e -> {
			confirm();
		});
		panel.add(okButton, strings[18]);
	}

	private void updateVisibility() {
		// clear the panels
		this.enterKeyPanel.setVisible(false);
		this.queryServerPanel.setVisible(false);

		this.modePanel.setVisible(true);
		if (this.mode == null) {
			this.mode = (ConnectionMode) this.modeCombo.getSelectedItem();
		}

		// disable the OK button
		this.okButton.setEnabled(false);

		// show only the panel of the selected mode
		this.enterKeyPanel.setVisible(this.mode == ConnectionMode.ENTER_KEY);
		this.queryServerPanel.setVisible(this.mode == ConnectionMode.QUERY_SERVER);
		if (this.mode == ConnectionMode.QUERY_SERVER) {
			for (Component c : this.queryServerPanel.getComponents()) {
				c.setEnabled(false);
			}
		}
		pack();
	}

	private void confirm() {
		this.result = JOptionPane.OK_OPTION;
		this.setVisible(false);
		if (this.mode == ConnectionMode.ENTER_KEY) {
			this.enteredKey = keyField.getText();
		}
	}

	final void cancel() {
		this.result = JOptionPane.CANCEL_OPTION;
		this.setVisible(false);
	}

	ActionListener escapeListener = e -> cancel();
	private JTextField serverHostField;
	private JTextField serverPortField;
	JTextField keyField;
	private static final String valueKey;
	private static final String[] strings;
	// decodes the string table from two packed pools
	static {
		String[] array = new String[59];
		int index = 0;
		String pool = "J\"6&g\u0003;\u001bk=8(D7A.>/*\\\u007fLgi\rJ\"6&g\u0003;\u0018k=8(D\u000eJ\"6&g\u0003;\u0019k=8(Dc\ty55>(PtE}\b@))/3@;\u0019\u000eJ\"6&g\u0002;\u0019k=8(Dc\u0004r\u001a\u0001\u0017\u0002F,\u0010r\u001a\u0001-5\\lt\u001c\u0007\u0011 At^\u001a\u0006m.;&(T\u0006j&4)\"_\u000eJ\"6&g\u0002;\u0019k=8(Dc\u0001\u0013\u0002f\f\u001bq\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk\u000eJ\"6&g\u0000;\u001bk=8(Dc\u0015J\"6&g\u0003;\u0019k;&.TuQg(# [o\u0002F,\bJ\"6&g\u0002;\u0019\u0006r (%0n\u000bh$.#1Ro@(4p\u0002r\u001a\br\u001a\u0001-5\\lt\nd(4%4CzJ\">\b@))/3@;\u0019\u000eJ\"6&g\u0003;\u0019k=8(Dc\u0007z\"(<\"A!\u0018J\"6&g\u0003;\u0018k=8(D7A.>/*\\\u007fLgi\bJ\"6&g\u0003;\u001b\u0002r\u001a";
		int poolLength = "J\"6&g\u0003;\u001bk=8(D7A.>/*\\\u007fLgi\rJ\"6&g\u0003;\u0018k=8(D\u000eJ\"6&g\u0003;\u0019k=8(Dc\ty55>(PtE}\b@))/3@;\u0019\u000eJ\"6&g\u0002;\u0019k=8(Dc\u0004r\u001a\u0001\u0017\u0002F,\u0010r\u001a\u0001-5\\lt\u001c\u0007\u0011 At^\u001a\u0006m.;&(T\u0006j&4)\"_\u000eJ\"6&g\u0002;\u0019k=8(Dc\u0001\u0013\u0002f\f\u001bq\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk6q\u001f\u0002\u0012\u001fk\u000eJ\"6&g\u0000;\u001bk=8(Dc\u0015J\"6&g\u0003;\u0019k;&.TuQg(# [o\u0002F,\bJ\"6&g\u0002;\u0019\u0006r (%0n\u000bh$.#1Ro@(4p\u0002r\u001a\br\u001a\u0001-5\\lt\nd(4%4CzJ\">\b@))/3@;\u0019\u000eJ\"6&g\u0003;\u0019k=8(Dc\u0007z\"(<\"A!\u0018J\"6&g\u0003;\u0018k=8(D7A.>/*\\\u007fLgi\bJ\"6&g\u0003;\u001b\u0002r\u001a".length();
		char count = '\u0018';
		int position = -1;
		int mask = 92;
		boolean secondPool = false;
		while (true) {
			position++;
			char[] characters = pool.substring(position, position + count)
					.toCharArray();
			int charIndex = 0;
			do {
				int xor;
				switch (charIndex % 7) {
				case 0:
					xor = 117;
					break;
				case 1:
					xor = 27;
					break;
				case 2:
					xor = 6;
					break;
				case 3:
					xor = 22;
					break;
				case 4:
					xor = 27;
					break;
				case 5:
					xor = 111;
					break;
				default:
					xor = 71;
					break;
				}
				characters[charIndex] = (char) (characters[charIndex] ^ (mask ^ xor));
				charIndex++;
			} while (charIndex < characters.length);

			array[index++] = new String(characters).intern();
			position += count;
			if (position < poolLength) {
				count = pool.charAt(position);
				continue;
			}
			if (secondPool) {
				break;
			}
			pool = "q\u0019\r\u001d\\9\u0000 P\u0006\u0003\u0013\u007fX\u0006q\u001d\u000f\u0012\u0019d\u000b^\u0015\u0002\u0014\u0012kE2\u0017\u0004\b\bq\u0019\r\u001d\\:\u0000\"\u0002I!\u0002I!\bI!:\u0016\u000egWO\u0005{\u001f\u000e\u001f\u000f\u0006I!:,'U\u0006q\u001d\u000f\u0012\u0019d\u000bW\u0012\u0002\u0003\u0005xT{\u0013\u000fK\u000eq\u0019\r\u001d\\;\u0000\"P\u0006\u0003\u0013\u007fX\u0006I\u001b\u0013\u001e\u000bU\bq\u0019\r\u001d\\8\u0000\"\u0003y\u0019\u0018\u000eq\u0019\r\u001d\\9\u0000\"P\u0006\u0003\u0013\u007fX\fQ\u0019\u0013\u0005\u0015nIq\u001d\u0015\u0014F\bq\u0019\r\u001d\\8\u0000\"\bq\u0019\r\u001d\\8\u0000\"\u0006I!:,'U\bq\u0019\r\u001d\\8\u0000#\f^\u0015\u0002\u0014\u0012kE2\u0017\u0004\bF\r{\u001f\u000e\u001f\u000f'Kw\u0005O\u0001\u0012o\nI!:\u0016\u000egWO'<\bq\u0019\r\u001d\\:\u0000 \u000eq\u0019\r\u001d\\8\u0000 P\u0006\u0003\u0013\u007fX\u0006I\u001b\u0013\u001e\u000bU\bq\u0019\r\u001d\\8\u0000\"\u0003&HR";
			poolLength = "q\u0019\r\u001d\\9\u0000 P\u0006\u0003\u0013\u007fX\u0006q\u001d\u000f\u0012\u0019d\u000b^\u0015\u0002\u0014\u0012kE2\u0017\u0004\b\bq\u0019\r\u001d\\:\u0000\"\u0002I!\u0002I!\bI!:\u0016\u000egWO\u0005{\u001f\u000e\u001f\u000f\u0006I!:,'U\u0006q\u001d\u000f\u0012\u0019d\u000bW\u0012\u0002\u0003\u0005xT{\u0013\u000fK\u000eq\u0019\r\u001d\\;\u0000\"P\u0006\u0003\u0013\u007fX\u0006I\u001b\u0013\u001e\u000bU\bq\u0019\r\u001d\\8\u0000\"\u0003y\u0019\u0018\u000eq\u0019\r\u001d\\9\u0000\"P\u0006\u0003\u0013\u007fX\fQ\u0019\u0013\u0005\u0015nIq\u001d\u0015\u0014F\bq\u0019\r\u001d\\8\u0000\"\bq\u0019\r\u001d\\8\u0000\"\u0006I!:,'U\bq\u0019\r\u001d\\8\u0000#\f^\u0015\u0002\u0014\u0012kE2\u0017\u0004\bF\r{\u001f\u000e\u001f\u000f'Kw\u0005O\u0001\u0012o\nI!:\u0016\u000egWO'<\bq\u0019\r\u001d\\:\u0000 \u000eq\u0019\r\u001d\\8\u0000 P\u0006\u0003\u0013\u007fX\u0006I\u001b\u0013\u001e\u000bU\bq\u0019\r\u001d\\8\u0000\"\u0003&HR".length();
			count = '\u000e';
			position = -1;
			mask = 103;
			secondPool = true;
		}
		strings = array;
		valueKey = strings[44];
	}
}
