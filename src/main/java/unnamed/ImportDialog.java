package unnamed;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class ImportDialog extends JDialog implements DataListener {

	private static final long serialVersionUID = 2627537664082565699L;

	public AppContext4 controller = null;

	boolean busy = false;
	public FileManager tableModel;

	private AppContext context;

	private Path selectedPath = null;
	private boolean initialized = false;

	private JPanel filePanel;
	private JPanel optionsPanel;
	private JPanel detailsPanel;
	private JTextField pathField;

	private JLabel fileIconLabel;
	private JCheckBox ignoredCheckBox;
	private JCheckBox prefixCheckBox;
	private JCheckBox renameCheckBox;
	private JLabel summaryLabel;
	private JTextField nameField;
	private JRadioButton overwriteRadio;
	private JRadioButton newNameRadio;
	private JButton importButton;
	private JToggleButton toggleDetailsButton;

	private static final String[] strings;

	public ImportDialog(AppContext4 controller, AppContext context) {
		super(controller.getFrame(), Dialog.ModalityType.DOCUMENT_MODAL);

		setTitle(Translator.translate(strings[16]));
		this.controller = controller;
		this.tableModel = FileManager.getInstance();

		addWindowListener(new DialogWindowListener(this));
		addComponentListener(new DialogComponentListener(this));

		try {
			addWindowFocusListener(new DialogFocusListener(this));
			addWindowListener(new DialogWindowAdapter(this));

			this.context = context;

			KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			rootPane.registerKeyboardAction(e -> close(), escapeStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

			setSize(883, 486);

			final JPanel contentPanel = new JPanel();
			ButtonGroup seletedButton = new ButtonGroup();

			getContentPane().setLayout(new MigLayout(strings[65], strings[25], strings[38]));
			contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
			getContentPane().add(contentPanel, strings[56]);
			contentPanel.setLayout(new MigLayout(strings[57], strings[38], strings[6]));

			this.filePanel = new JPanel();
			contentPanel.add(this.filePanel, strings[66]);
			this.filePanel.setLayout(new MigLayout("", strings[24], strings[35]));

			this.fileIconLabel = new JLabel("");
			this.fileIconLabel.setIcon(IconLoader.loadIcon(strings[39], strings[70], 12));
			this.filePanel.add(this.fileIconLabel, strings[19]);

			this.pathField = new JTextField();
			this.pathField.setEnabled(false);
			this.pathField.setEditable(false);
			this.filePanel.add(this.pathField, strings[69]);

			JButton buttonDetails = new JButton("");
			buttonDetails.addActionListener(e -> this.controller.getMainView().getPages().page(1).show());
			buttonDetails.setIcon(IconLoader.loadIcon(strings[37], strings[52], 12));
			this.filePanel.add(buttonDetails, strings[71]);

			this.optionsPanel = new JPanel();
			contentPanel.add(this.optionsPanel, strings[62]);
			this.optionsPanel.setLayout(new MigLayout(strings[57], strings[34], strings[78]));

			this.renameCheckBox = new JCheckBox(Translator.translate(strings[44]));
			this.optionsPanel.add(this.renameCheckBox, strings[40]);

			this.renameCheckBox.addActionListener((ActionEvent arg0) -> {
				this.nameField.setEnabled(this.renameCheckBox.isSelected());
				this.overwriteRadio.setEnabled(this.renameCheckBox.isSelected());
				this.newNameRadio.setEnabled(this.renameCheckBox.isSelected());
				applySelection();
			});

			this.nameField = new JTextField();
			this.nameField.setHorizontalAlignment(SwingConstants.LEFT);
			this.nameField.setEnabled(false);
			this.nameField.getDocument().addDocumentListener(new NameFieldListener(this));

			this.overwriteRadio = new JRadioButton(Translator.translate(strings[23]));
			this.overwriteRadio.setSelected(true);
			this.overwriteRadio.addActionListener((ActionEvent arg0) -> applySelection());
			seletedButton.add(this.overwriteRadio);
			this.optionsPanel.add(this.overwriteRadio, strings[20]);

			this.newNameRadio = new JRadioButton(Translator.translate(strings[47]));

			this.newNameRadio.addActionListener((ActionEvent arg0) -> applySelection());
			seletedButton.add(this.newNameRadio);
			this.optionsPanel.add(this.newNameRadio, strings[2]);

			this.optionsPanel.add(this.nameField, strings[29]);
			this.nameField.setColumns(10);

			this.prefixCheckBox = new JCheckBox(Translator.translate(strings[79]));
			this.optionsPanel.add(this.prefixCheckBox, strings[26]);

			this.prefixCheckBox.addActionListener((ActionEvent arg0) -> applySelection());
			this.prefixCheckBox.setSelected(true);
			this.prefixCheckBox.setVisible(true);
			this.prefixCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
			this.prefixCheckBox.setFont(new Font(strings[53], Font.PLAIN, 11));

			this.ignoredCheckBox = new JCheckBox(Translator.translate(strings[8]));
			this.optionsPanel.add(this.ignoredCheckBox, strings[72]);

			this.ignoredCheckBox.addActionListener((ActionEvent arg0) -> applySelection());
			this.ignoredCheckBox.setSelected(true);

			JPanel resumePanel = new JPanel();
			resumePanel.setBounds(0, 115, 584, 326);
			contentPanel.add(resumePanel, strings[77]);
			resumePanel.setLayout(new MigLayout(strings[57], strings[38], strings[3]));

			JPanel topResumePanel = new JPanel();
			topResumePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			resumePanel.add(topResumePanel, strings[31]);
			topResumePanel.setLayout(new MigLayout(strings[57], strings[58], strings[38]));

			JButton deselectAllButton = new JButton("");

			deselectAllButton.setIcon(IconLoader.loadIcon(strings[37], strings[67], 16));
			deselectAllButton.addActionListener((ActionEvent arg0) -> selectAll(false));
			topResumePanel.add(deselectAllButton, strings[46]);

			this.summaryLabel = new JLabel(Translator.translate(strings[0]));
			topResumePanel.add(this.summaryLabel, strings[13]);

			this.detailsPanel = new JPanel();
			this.detailsPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			resumePanel.add(this.detailsPanel, strings[48]);
			this.detailsPanel.setLayout(new MigLayout(strings[57], strings[12], strings[18]));

			JPanel switchPanel = new JPanel();
			this.detailsPanel.add(switchPanel, strings[11]);
			switchPanel.setLayout(new MigLayout(strings[57], strings[7], strings[32]));

			JCheckBox isSelectedCheckBox = new JCheckBox(Translator.translate(strings[41]));

			isSelectedCheckBox.setEnabled(false);
			switchPanel.add(isSelectedCheckBox, strings[1]);

			JPanel typePanel = new JPanel();
			this.detailsPanel.add(typePanel, strings[27]);
			typePanel.setLayout(new MigLayout(strings[75], strings[76], strings[17]));

			JLabel typeLabel = new JLabel(Translator.translate(strings[15]));
			typeLabel.setEnabled(false);
			typePanel.add(typeLabel, strings[60]);

			JComboBox typeComboBox = new JComboBox<>();
			typeComboBox.setEnabled(false);
			typeComboBox.setModel(new DefaultComboBoxModel<>(EntryType.values()));
			typePanel.add(typeComboBox, strings[74]);

			JCheckBox containsSubfolderCheckBox = new JCheckBox(Translator.translate(strings[9]));
			containsSubfolderCheckBox.setEnabled(false);
			this.detailsPanel.add(containsSubfolderCheckBox, strings[80]);

			JPanel OverwriteSubdirectoryCheckBoxPanel = new JPanel();
			this.detailsPanel.add(OverwriteSubdirectoryCheckBoxPanel, strings[33]);
			OverwriteSubdirectoryCheckBoxPanel.setLayout(new MigLayout(strings[57], strings[68], strings[49]));

			JPanel bottomResumePanel = new JPanel();
			OverwriteSubdirectoryCheckBoxPanel.add(bottomResumePanel, strings[4]);
			bottomResumePanel.setLayout(new MigLayout(strings[57], strings[73], strings[73]));

			JCheckBox isAutoRenameCheckBox = new JCheckBox(Translator.translate(strings[61]));

			isAutoRenameCheckBox.setEnabled(false);
			bottomResumePanel.add(isAutoRenameCheckBox, strings[21]);

			JScrollPane scrollPane = new JScrollPane();
			resumePanel.add(scrollPane, strings[46]);
			JTable table = this.tableModel.table;
			scrollPane.setViewportView(table);

			// hide unused columns
			this.tableModel.hideColumn(ImportColumn.idColumn.index());
			this.tableModel.hideColumn(ImportColumn.chargeColumn.index());
			this.tableModel.hideColumn(ImportColumn.projectNameColumn.index());
			this.tableModel.hideColumn(ImportColumn.projectIdColumn.index());
			this.tableModel.hideColumn(ImportColumn.initialStateColumn.index());
			this.tableModel.hideColumn(ImportColumn.originUserColumn.index());
			this.tableModel.hideColumn(ImportColumn.originDateColumn.index());
			this.tableModel.hideColumn(ImportColumn.importedIdColumn.index());
			this.tableModel.hideColumn(ImportColumn.filteredColumn.index());
			this.tableModel.hideColumn(ImportColumn.refreshColumn.index());
			this.tableModel.hideColumn(ImportColumn.ignoredColumn.index());

			table.getColumnModel().getColumn(ImportColumn.selectionColumn.index()).setMaxWidth(25);
			table.getColumnModel().getColumn(ImportColumn.stateColumn.index()).setMaxWidth(120);
			table.getColumnModel().getColumn(ImportColumn.fileNameColumn.index()).setPreferredWidth(130);
			table.getColumnModel().getColumn(ImportColumn.nameColumn.index()).setPreferredWidth(130);
			table.getColumnModel().getColumn(ImportColumn.originColumn.index()).setPreferredWidth(100);
			table.getColumnModel().getColumn(ImportColumn.dateColumn.index()).setPreferredWidth(120);
			table.setAutoCreateRowSorter(true);

			JPanel bottomPanel = new JPanel();
			resumePanel.add(bottomPanel, strings[10]);
			bottomPanel.setLayout(new MigLayout(strings[57], strings[73], strings[38]));

			this.importButton = new JButton(Translator.translate(strings[5]));
			this.importButton.addActionListener((ActionEvent arg0) -> {
				requestImport().thenAccept(confirmed -> {
					tableModel.exportReport();
					selectAll(true);
				});

			});
			this.importButton.setFont(new Font(strings[22], Font.BOLD, 11));
			this.importButton.setIcon(IconLoader.loadIcon(strings[37], strings[50], 16));
			this.importButton.setFocusPainted(false);
			bottomPanel.add(this.importButton, strings[28]);

			this.toggleDetailsButton = new JToggleButton("");
			this.toggleDetailsButton.setIcon(IconLoader.loadIcon(strings[37], strings[45], 16));
			this.toggleDetailsButton.setSelectedIcon(IconLoader.loadIcon(strings[37], strings[36], 16));
			this.toggleDetailsButton.setFocusPainted(false);
			this.toggleDetailsButton.addActionListener((l) -> toggleDetails());
			bottomPanel.add(this.toggleDetailsButton, strings[46]);

			this.nameField.setEnabled(this.renameCheckBox.isSelected());
			this.overwriteRadio.setEnabled(this.renameCheckBox.isSelected());
			this.newNameRadio.setEnabled(this.renameCheckBox.isSelected());

			this.initialized = true;

			setLocationRelativeTo(controller.getFrame());

			refreshPath();

		} catch (Exception exception) {
			Log.logger.debug(Log.describe(exception));
		}
	}

	@Override
	public void doLayout() {
		tableModel.table.revalidate();
		super.doLayout();
	}

	public void toggleVisibility(JFrame companion, boolean visibility) {
		if (isVisible()) {
			setVisible(false);
		} else {
			showAt(companion);
		}
	}

	public void showAt(JFrame companion) {
		applySelection();
		setLocationRelativeTo(companion);
		setVisible(true);
		toFront();

	}

	private void toggleDetails() {
		boolean isOpen = this.toggleDetailsButton.isSelected();
		if (isOpen) {
			this.filePanel.setVisible(false);
			this.optionsPanel.setVisible(false);
			this.detailsPanel.setVisible(false);
			setSize(getWidth(), getHeight() - (this.filePanel.getHeight() + this.optionsPanel.getHeight()
					+ this.detailsPanel.getHeight()));
		} else {
			this.filePanel.setVisible(true);
			this.optionsPanel.setVisible(true);
			this.detailsPanel.setVisible(true);
			setSize(getWidth(), getHeight() + (this.filePanel.getHeight() + this.optionsPanel.getHeight()
					+ this.detailsPanel.getHeight()));
		}
	}

	String getPathText() {
		return this.pathField.getText();
	}

	boolean isIgnoredSelected() {
		return this.ignoredCheckBox.isSelected();
	}

	boolean isPrefixSelected() {
		return this.prefixCheckBox.isSelected();
	}

	void applySelection() {
		boolean importAllowed = true;
		if (!initialized) {
			return;
		}
		if (!busy) {
			busy = true;
			String prefix = "";
			String newName = "";
			if (this.prefixCheckBox.isSelected()) {
				prefix = context.getPrefix();
			}
			if (this.renameCheckBox.isSelected() && !this.nameField.getText().equals("")) {
				newName = this.nameField.getText();
				if (!this.overwriteRadio.isSelected()) {
					tableModel.applyFilter(prefix, newName, true);
				} else {
					tableModel.applyFilter(prefix, newName, false);
				}
			} else {
				tableModel.applyFilter(prefix, newName, true);
			}
			tableModel.updateVisibility();
			updateSummary();
		}
		busy = false;

		// Mettre à jour l'état du bouton d'importation
		if (!importAllowed) {
			importButton.setEnabled(false);
		} else {
			importButton.setEnabled(true);
		}
	}

	void updateSummary() {

		int[] stats = tableModel.countByStatus(this.ignoredCheckBox.isSelected());
		int numNew = stats[FileStatus.NEW.index()];
		int numModified = stats[FileStatus.OUTDATED.index()];
		int numRemoved = stats[FileStatus.DELETED.index()];

		if ((numNew + numModified + numRemoved) == 0) {
			this.summaryLabel.setText(Translator.translate(strings[64]));
			return;
		}

		String newMessage = "";
		String modifiedMessage = "";
		String removedMessage = "";
		if (numNew > 0) {
			String suffix = (numNew > 1) ? Translator.translate(strings[54]) : Translator.translate(strings[42]);
			newMessage = numNew + suffix;
		}
		if (numModified > 0) {
			String suffix = numModified > 1 ? Translator.translate(strings[14]) : Translator.translate(strings[30]);
			modifiedMessage = numModified + suffix;
		}
		if (numRemoved > 0) {
			String suffix = numRemoved > 1 ? Translator.translate(strings[43]) : Translator.translate(strings[59]);
			removedMessage = numRemoved + suffix;
		}
		String message = newMessage + modifiedMessage + removedMessage;
		message = message.substring(0, message.length() - 2);
		this.summaryLabel.setText(message);
	}

	private void selectAll(boolean value) {
		tableModel.refresh(value);
	}

	final void refreshPath() {
		busy = true;
		if (context.getImportPath().toFile().exists()) {
			this.selectedPath = context.getImportPath();
			pathField.setText(selectedPath.toString());
			pathField.setToolTipText(selectedPath.toString());
			Log.logger.info(strings[51] + context.getImportPath());
		} else {
			Log.logger.warn(strings[63] + context.getImportPath());
		}
		busy = false;
	}

	public void close() {
		setVisible(false);
		controller.onDialogHidden();
	}

	public void confirmAndClose() {
		tableModel.exportReport();
		setVisible(false);
		controller.onDialogHidden();
	}

	public CompletableFuture<Boolean> requestImport() {
		Log.logger.error(strings[55]);
		return FileManager.getInstance().validateAll();
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			controller.onDialogShown();
		} else {
			controller.onDialogHidden();
		}

		super.setVisible(visible);
	}

	@Override
	public void onEvent(DataEvent event) {
		applySelection();
		tableModel.reloadTable();
	}

	// splits a packed string into segments and decodes each one into the table
	private static int unpack(String[] target, int index, String packed, int segmentLength, int key) {
		int position = -1;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			for (int k = 0; k < chars.length; k++) {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 23;
					break;
				case 1:
					mask = 96;
					break;
				case 2:
					mask = 65;
					break;
				case 3:
					mask = 42;
					break;
				case 4:
					mask = 71;
					break;
				case 5:
					mask = 52;
					break;
				default:
					mask = 119;
					break;
				}
				chars[k] = (char) (chars[k] ^ (key ^ mask));
			}
			target[index++] = new String(chars).intern();
			position += segmentLength;
			if (position >= packed.length()) {
				return index;
			}
			segmentLength = packed.charAt(position);
		}
	}

	// decodes the UI string table
	static {
		String[] table = new String[81];
		int count = unpack(table, 0, "&p\u001e6P*f\u000fzM\b\u000bzR9\u0018{(X\b\u000bzR9\u0018y(X\f3Be\bc,z\u0007hc\u000ee\r\u000bzR9\u0018{(X3Y'W<\u0006!rN:J?\n3Be\bc,z\u0007hc\u00023B\u0012;wQ\"\u0018\"o\u0006pL0\\kn\u0001s[&\u0013+pP!Y\"f\u001b?M Z-g\u0004{['K\u000e\u000bzR9\u0018{([3Y'W<p\b\u000bzR9\u0018{(X\f3xL:O\u0016S\u000fmQ\"e\u000e\u000bzR9\u0018z(X3Y'W<p\u0010H|V4V,m\f?X<T.{D?\u0005<fN0\u0002\f!rN:J?(\u000evR0K\u00023B\u00043Be\b\b\u000bzR9\u0018{(X\b\u000bzR9\u0018z(X\b\u000bzR9\u0018{(X\u0006,v_9W,\u0010:zN9Y(mHkV0\u0018%i\u0005z\n3Be2J$\u007f5Dc\u00063xL:O\u0016\b\u000bzR9\u0018\u007f(X\b\u000bzR9\u0018z(X\u0010\u000bzR9\u0018{(X3M%T\"|H-\u000e\u000bzR9\u0018x(X3Y'W<p\u000fH|V4V,m\f?X<T.$H\u000e\u000bzR9\u0018{(X3Y'W<p\u00023B\b\u000bzR9\u0018z(Y\u000e3Be\bc\u0016S\u000fmQ\"e\u0010U\u00023B\b\u000bpR9Y;{\r\u0005\u0001|Q;K\u00063xL:O\u0016\u0005\u0001|Q;K\b\u000bzR9\u0018{(X", 10, 127);
		unpack(table, count, "\u0002Ck\tb\u0006T5\u000bqHb\u001b!\u0014X=C+L\u0010qTb\u0001n\u0004T5\u0006a\u0005m\u0017B}\u0006\u0006\u0003Ci\rl\u0017\u00064^w\ro\u0016\u00046Th\u001b\u000f\u0010BcLu\u001d\u0011%NbLo\u0013\\4\u000e2Ck\u0000!B\u0011`\n`\u001en\u0005I\u0002\n{\u00068Kw\u0003s\u0006\u000f\u0018Kw\u0003s\u0006\u00117Ik\bd\u0000\u000bq\u00075Cs\rh\u001eB\u0006\u0015Of\u0000n\u0015\fqHb\u001b!\u0014X=Ct@!\u001e\u0007Gk\u0005e\u0013E8H`Lu\u001aTq@n\u0000d\u0001\u0011%I'\u0005l\u0002^#R\r2Ck\u0000!B\u0011a\n`\u001en\u0005\u000f8Ht\tu\u0001\u0011a\np\u001e`\u0002\u0011`\b\n{\\\u000bs\u001dF\f\u000fqTb\u0001n\u0004T5\u0006a\u0005m\u0017\u001dq\b2Ck\u0000!B\u0011a\u0014\u0003Ci\rl\u0017\u00110Ss\u0003l\u0013E8Ef\u0000m\u000b\u000e2Ck\u0000!B\u0011`\n`\u001en\u0005I\u0019\u0018Kw\u0003s\u0006\u00117Ik\bd\u0000\u0011?IsLg\u001dD?B=L\u0011\u001fIs\u0004h\u001cVqRhLh\u001fA>Ts\b8Ht\tu\u0001\u0011a\u000e2Ck\u0000!B\u0011a\n`\u001en\u0005I\b5Ct\tm\u0017R%\u0006\nAu\u0003v/\u000e2Ck\u0000!C\u0011a\n`\u001en\u0005I\u00067Ik\bd\u0000\b2Ck\u0000!@\u0011a\f2Ck\u0000!B\u0011`\u00065L0\u0002\n{\u000e2Ck\u0000!C\u0011a\n`\u001en\u0005I\b8Ht\tu\u0001\u0011a\b\n{\\\u000bs\u001dF\f\r2Ck\u0000!B\u0011c\n`\u001en\u0005\u0004\n{\\1\u0016\u0004UbLu\u001aTqVu\u0003k\u0017R%\u0006w\u001ed\u0014X)\b2Ck\u0000!B\u0011`", '\u0008', 70);
		strings = table;
	}
}
