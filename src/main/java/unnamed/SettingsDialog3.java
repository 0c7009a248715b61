package unnamed;

import annotations.NotNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Position;

import lombok.SneakyThrows;
import net.miginfocom.swing.MigLayout;

public class SettingsDialog3 extends JDialog implements DataListener, KeyHandler {
	private static final long serialVersionUID = 1L;

	ActionListener escapeAction = e -> confirmClose();

	@NotNull
	private AppContext6 appContext;
	private AppContext prefs;

	/** True once the UI is fully initialized and safe to interact with */
	private boolean ready;

	/** Set while fields are being populated or validated */
	@Deprecated
	boolean updating = false;

	/** Indicates if the configuration path was changed through its chooser */
	boolean configPathChanged = false;

	/** Indicates if the backup path was changed through its chooser */
	boolean backupPathChanged = false;

	/** Indicates if the output path was changed through its chooser */
	boolean outputPathChanged = false;

	/** Button to trigger “Save” action */
	private JButton okButton;

	/** Flag set true when any field is edited to signal unsaved changes */
	boolean dirty = false;

	/** List view of look-and-feel types */
	protected static JList<?> sectionList;
	/** Tracks the last selected index in sectionList */
	protected int lastSection = 0;
	/** Listener invoked whenever the sectionList selection changes */
	protected ListSelectionListener sectionListener = null;

	/** Root container for all settings tabs */
	@NotNull
	private final JTabbedPane tabs;

	/** Displays the current profile name */
	private JTextField nameField;
	/** Field of the status panel */
	private JTextField statusField;
	/** Field for the local working data directory */
	private JTextField dataDirField;
	/** Field for the share path */
	private JTextField pathField;
	/** Checkbox to enable sharing */
	private JCheckBox enabledBox;
	/** Button enabled together with the share path field */
	private JButton clearButton;
	/** Button to open a file chooser for the share path */
	private JButton browseButton;
	/** Field for the output directory */
	private JTextField outputField;
	/** Label showing the project details */
	private JLabel statusLabel;
	/** Panel grouping the path controls of the general tab */
	private JPanel sharingPanel;
	/** Dropdown for selecting application language */
	private KeyedComboBox languageBox;
	/** Language code stored when the settings were last loaded or saved */
	private String initialPath = "";
	/** Language code currently set when interacting with the selector */
	public String currentPath = "";

	/** Checkbox to enable/disable synchronization */
	private JCheckBox syncBox;
	/** Label for the synchronization directory */
	private JLabel dirLabel;
	/** Field displaying the synchronization target path */
	private JTextField syncField;
	/** Checkbox for the first view option */
	private JCheckBox optionBox1;
	/** Checkbox for the second view option */
	private JCheckBox optionBox2;
	/** Tracks the last tab the user viewed or selected */
	private static int selectedTab = 0;
	/** Disabled, always selected checkbox on the interface tab */
	private JCheckBox visibleBox;
	/** Header label of the status panel */
	private JLabel headerLabel;
	/** Field for the configuration directory */
	private JTextField configField;
	/** Status icon for configuration path settings */
	private JLabel configLabel;
	/** Header for the configuration section */
	private JLabel configHeader;
	/** Field for backup file location */
	private JTextField backupField;
	/** Status icon for backup path settings */
	private JLabel backupLabel;
	/** Section header for backup settings */
	private JLabel backupHeader;
	/** Main container for all tabbed sections in the dialog */
	@NotNull
	private final JPanel root;
	private JPanel interfacePanel;
	private PathChooserPanel pathChooser;
	/** Selected look-and-feel name */
	private String themeName = LookAndFeelManager.currentName;

	private ConfigStore2 pendingStore;
	private JTextField lastField;
	private JLabel themeLabel;
	private JRadioButton smallRadio;
	private JRadioButton mediumRadio;
	private JRadioButton largeRadio;
	@NotNull
	private List<Callable<Boolean>> validators = new ArrayList<>();
	private static final String[] strings;

	public void setContext(AppContext6 context) { this.appContext = context; }
	public AppContext6 getContext() { return this.appContext; }

	public static void selectMatchingItem(final String match) {
		Session[] flags = SettingsDialog.getDebugFlags();
		try {
			int index = sectionList.getNextMatch(match, 0, Position.Bias.Forward);
			if (index != -1) {
				sectionList.setSelectedIndex(index);
				if (flags == null) {
					return;
				}
			}
			sectionList.clearSelection();
		} catch (Exception e) {
			Log.logger.error(e);
		}
	}

	/**
	 * Validates the path fields and updates the “OK” button state.
	 * <p>
	 * - Shows the details of the current project<br>
	 * - Validates the share and output paths only when a project is found and an output path is given<br>
	 * - Verifies configuration and backup directory paths<br>
	 * - Updates UI indicators based on validation results
	 * <p>
	 * Called whenever a field value changes or on initialization
	 */
	public void validateForm() {
		Session[] flags = SettingsDialog.getDebugFlags();
		boolean canEnable = true;
		boolean projectFound = false;
		if (ready) {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		appContext.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Log.trace(strings[149]);

		if (!updating) {

			// prevents recursive calls
			updating = true;

			// reference comparison: the field text is normally not the literal itself, so this block runs
			if (statusField.getText().trim() != "") {
				Project2 proj = AppContext5.getInstance().lookup(Project2.class);
				JLabel statusFieldHelp = new JLabel();
				JLabel statusFieldIcon = new JLabel();
				if (proj != null) {
					statusFieldHelp.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
					statusFieldHelp.setToolTipText(Messages2.getString(strings[76]));
					statusLabel.setText(proj.getTitle() + strings[175] + proj.getSubtitle());
					statusLabel.setToolTipText(null);
					statusField.setToolTipText(null);
					statusFieldIcon.setVisible(true);
					statusFieldIcon.setToolTipText(DetailToolTip.buildTooltipHtml(proj));
					projectFound = true;
				}
				if (proj == null || flags != null) {
					statusFieldHelp.setIcon(ImageIcons.loadIcon(strings[123], strings[4], 14));
					statusFieldHelp.setToolTipText(Messages2.getString(strings[159]));
					statusLabel.setForeground(Color.RED);
					statusLabel.setToolTipText(Messages2.getString(strings[74]));
					statusField.setForeground(Color.RED);
					statusField.setToolTipText(Messages2.getString(strings[74]));
					statusFieldIcon.setVisible(false);
				}
			}

			// validate share and output paths (only with a project and an output path)
			boolean validOutputPath = !outputField.getText().trim().equals("");
			Boolean isAccessOutput = false;
			JLabel pathFieldHelp = new JLabel();
			JLabel outputFieldHelp = new JLabel();
			Boolean isAccessPath;
			if (validOutputPath && projectFound) {
				// the share path is only validated when sharing is enabled
				boolean disablePath = !enabledBox.isSelected();
				if (!disablePath) {
					clearButton.setEnabled(true);
					pathField.setEnabled(true);
					browseButton.setEnabled(true);
					pathFieldHelp.setVisible(true);
					isAccessPath = PathChooserPanel.validatePath(pathField, pathFieldHelp, "", "", false, false);
					if (isAccessPath == null) {
						canEnable = false;
						disablePath = flags != null;
					}
				}
				if (disablePath) {
					pathFieldHelp.setVisible(false);
					clearButton.setEnabled(false);
					pathField.setEnabled(false);
					browseButton.setEnabled(false);
				}

				outputFieldHelp.setVisible(true);
				isAccessOutput = PathChooserPanel.validatePath(outputField, outputFieldHelp, "", "", false, false);
				if (outputPathChanged && isAccessOutput == null) {
					canEnable = false;
				}
			}

			Boolean isAccessConfig = PathChooserPanel.validatePath(configField, configLabel, "", "", false, false);
			if (configPathChanged && isAccessConfig == null) {
				canEnable = false;
			}

			Boolean isAccessBackup = PathChooserPanel.validatePath(backupField, backupLabel, "", "", true, false);
			if (backupPathChanged && isAccessBackup == null) {
				canEnable = false;
			}

			updating = false;

		}

		okButton.setEnabled(false);
		if (dirty && canEnable) {
			okButton.setEnabled(true);
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		appContext.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}}

	public void refreshTabIcons() {
		Session[] flags = SettingsDialog.getDebugFlags();
		selectedTab = tabs.getSelectedIndex();
		String isSelected;
		int i = 0;
		// with debug flags set, the first tab is handled before the bound check
		boolean checkBound = flags == null;
		while (!checkBound || i < tabs.getTabCount()) {
			checkBound = true;
			if (i != selectedTab && flags == null) {isSelected = strings[156];} else {isSelected = strings[67];}
			SettingsTab settingsTab = SettingsTab.fromIndex(i);
			if (settingsTab != null) {
				ImageIcon tabIcon = ImageIcons.loadIcon(strings[123] + isSelected, settingsTab.getIconName()
					, 24);
				tabs.setIconAt(i, tabIcon);
			}
			i++;
		}
		tabs.repaint();
	}

	/**
	 * Selects the specified settings tab.
	 * <p>
	 * If the index is out of range, this has no effect.
	 *
	 * @param index tab index to select (0-based)
	*/
	@NotNull
	public SettingsDialog3 selectTab(int index) {
		// Guard against invalid indices
		if (index > -1 && index < tabs.getTabCount()) {
			selectedTab = index;
			tabs.setSelectedIndex(selectedTab);
		}
		return this;
	}

/**
 * Constructs and lays out the Settings dialog UI.
 * <p>
 * Sets up modal behavior, tabbed navigation and initial preference loading.
 *
 * @param owner parent window used for modality and centering
 * @param host application context providing access to preferences and UI services
 */
public SettingsDialog3 (Window owner, @NotNull AppContext6 host) {
	super(owner, ModalityType.APPLICATION_MODAL);

	addWindowListener(new WindowClosingListenerU(this));

	LocaleBus.register(new ModelObserver(this));

	// Configure main content pane
	getContentPane().setLayout(new MigLayout(
			"",
			strings[108],
			strings[9]
	));

	root= this.createRootPanel();
	tabs= new JTabbedPane(SwingConstants.TOP);


	try {

		// Escape key asks to close the dialog
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeAction, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Injected application context
		appContext = Objects.requireNonNull(host, strings[1]);
		prefs = host.getPreferences();

		setSize(650, 720);
		setResizable(true);
		Log.logger.debug(strings[26]);

		// Layout and tab container
		root.add(tabs);

		// Prevent tabs from receiving keyboard focus
		tabs.setFocusable(false);
		tabs.addChangeListener(new VisibilityChangeHandler(this));

		// 1. Shared button bar
		String labelFont = strings[85];
		okButton = buildButtonBar(labelFont);

		// 2. Tabs - each method returns the root Component for one tab
		tabs.addTab(SettingsTab.GENERAL.getTitle(), SettingsTab.GENERAL.getIcon(), buildGeneralTab(labelFont), null);
		tabs.addTab(SettingsTab.SHARING.getTitle(), SettingsTab.SHARING.getIcon(), buildSharingTab(labelFont), null);
		tabs.addTab(SettingsTab.BINDINGS.getTitle(), SettingsTab.BINDINGS.getIcon(), buildBindingsTab(), null);
		tabs.addTab(SettingsTab.INTERFACE.getTitle(), SettingsTab.INTERFACE.getIcon(), buildInterfaceTab(labelFont), null);
		tabs.addTab(SettingsTab.SYSTEM.getTitle(), SettingsTab.SYSTEM.getIcon(), buildSystemTab(), null);

		// Read prefs and repaint fields
		this.loadSettings();

		// apply fields to the UI
		this.populateFields();

		applyLanguage();

		// Signal that initialization is complete
		ready = true;
		dirty = false;
		this.selectTab(selectedTab);
		this.setLocationRelativeTo(owner);


	} catch (Exception e) {
		Log.logger.error(Messages2.getString(strings[24]) + e.getMessage());
		Log.logger.error(Log.stackTrace(e));
	}
}

	private JPanel createRootPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));
		this.getContentPane().add(panel, strings[160]);
		return panel;
	}

	private ParameterPanel buildBindingsTab() {
		var panel= new ParameterPanel(this.getContext(), this::markDirty);
		validators.add(panel::commitWithValidation);
		return panel;
	}

	/**
	 * Executes the currently registered validation routines.
	 *
	 * @return true if all validators succeed; false if any returns false or throws.
	 */
	public boolean runValidators() {
		Session[] flags = SettingsDialog.getDebugFlags();
		Iterator<Callable<Boolean>> iterator = validators.iterator();
		// with debug flags set, the first validator is taken before the bound check
		boolean checkNext = flags == null;
		while (!checkNext || iterator.hasNext()) {
			checkNext = true;
			Callable<Boolean> validate = iterator.next();
			try {
				if (!Boolean.TRUE.equals(validate.call())) {
					return false;
				}
			} catch (Exception e) {
				Log.logger.error(Log.stackTrace(e));
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the “General” tab content.
	 * Sets up labels, inputs, and action listeners for general preferences.
	 *
	 * @param labelFont font name for form labels and fields
	 * @return the panel containing the tab’s UI
	 */
	private JPanel buildGeneralTab(String labelFont) {

		JPanel parentPanel = new JPanel();

		sharingPanel = new JPanel();
		sharingPanel.setPreferredSize(new Dimension(503, 90));
		var panelTitle= new JLabel(Messages2.getString(strings[135]));
		panelTitle.setOpaque(true);
		panelTitle.setFont(panelTitle.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		parentPanel.setLayout(new MigLayout("", strings[153], strings[41]));

		var groupBorder= new GroupBorder(panelTitle, sharingPanel, BorderFactory.createEtchedBorder());
		sharingPanel.setBorder(groupBorder);
		parentPanel.add(sharingPanel, strings[106]);

		sharingPanel.setLayout(new MigLayout("", strings[154], strings[22]));

		var dataDirLabel= new JLabel(Messages2.getString(strings[46]));
		dataDirLabel.setToolTipText(Messages2.getString(strings[124]));
		sharingPanel.add(dataDirLabel, strings[146]);
		dataDirLabel.setFont(new Font(labelFont, Font.ITALIC, 11));

		dataDirField = new JTextField();
		sharingPanel.add(dataDirField, strings[138]);
		dataDirField.setEnabled(false);
		dataDirField.setEditable(false);
		dataDirField.setToolTipText(Messages2.getString(strings[56]));
		dataDirField.setFont(new Font(labelFont, Font.PLAIN, 11));
		dataDirField.setColumns(10);
		Border border = dataDirField.getBorder();
		Border margin = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		dataDirField.setBorder(BorderFactory.createCompoundBorder(border, margin));

		enabledBox = new JCheckBox(Messages2.getString(strings[152]));
		enabledBox.setEnabled(false);
		sharingPanel.add(enabledBox, strings[120]);
		enabledBox.addActionListener(e -> {if (!updating) {
			this.dirty = true;
			this.validateForm();
		}});

		var validModes = Messages2.getString(strings[91]);
		var modesString= strings[118] + validModes + strings[171];
		enabledBox.setToolTipText(modesString);
		enabledBox.setFont(new Font(labelFont, Font.PLAIN, 11));

		pathField = new JTextField();
		pathField.setToolTipText(Messages2.getString(strings[0]));
		pathField.addKeyListener(new PathKeyListener(this));
		sharingPanel.add(pathField, strings[47]);
		pathField.setEnabled(false);
		pathField.setFont(new Font(labelFont, Font.PLAIN, 11));
		pathField.setColumns(10);
		Border border1 = pathField.getBorder();
		Border margin1 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		pathField.setBorder(BorderFactory.createCompoundBorder(border1, margin1));

		browseButton = new JButton("");
		browseButton.setIcon(ImageIcons.loadIcon(strings[123], strings[35], 24));
		sharingPanel.add(browseButton, strings[90]);
		browseButton.addActionListener(e -> {
			File path1 = new File(pathField.getText());
			JFileChooser fc1 = new FileChooserDialog();
			fc1.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fc1.setCurrentDirectory(path1.getAbsoluteFile());
			fc1.setSelectedFile(path1.getAbsoluteFile());
			fc1.setDialogTitle(Messages2.getString(strings[80]));
			fc1.setApproveButtonText(Messages2.getString(strings[115]));
			int returnVal = 0;
			returnVal = fc1.showOpenDialog(this);
			requestFocus();
			switch (returnVal) {
				case JFileChooser.APPROVE_OPTION:
					if (fc1.getSelectedFile() != null) {
						path1 = fc1.getSelectedFile().exists() ? fc1.getSelectedFile() : new File(fc1.getSelectedFile().getParent());
						this.dirty = true;
						pathField.setText(path1.getAbsolutePath());
						pathField.setToolTipText(pathField.getText());
					}
					break;
				case JFileChooser.CANCEL_OPTION:
					break;
			}
			fc1.removeAll();
			fc1 = null;
		});
		browseButton.setEnabled(false);

		outputField = new JTextField();
		outputField.addKeyListener(new OutputKeyListener(this));
		var outputLabel= new JLabel(Messages2.getString(strings[140]));
		sharingPanel.add(outputLabel, strings[52]);
		outputLabel.setToolTipText(null);
		outputLabel.setFont(new Font(labelFont, Font.ITALIC, 11));
		sharingPanel.add(outputField, strings[78]);
		outputField.setToolTipText(Messages2.getString(strings[112]));
		outputField.setFont(new Font(labelFont, Font.PLAIN, 11));
		outputField.setColumns(10);
		Border border2 = outputField.getBorder();
		Border margin2 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		outputField.setBorder(BorderFactory.createCompoundBorder(border2, margin2));

		JLabel outputFieldHelp = new JLabel("");
		outputFieldHelp.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		outputFieldHelp.setHorizontalAlignment(SwingConstants.CENTER);
		outputFieldHelp.setFont(new Font(labelFont, Font.PLAIN, 11));
		sharingPanel.add(outputFieldHelp, strings[43]);

		var pathFieldHelp= new JLabel("");
		pathFieldHelp.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		pathFieldHelp.setHorizontalAlignment(SwingConstants.CENTER);
		pathFieldHelp.setFont(new Font(labelFont, Font.PLAIN, 11));
		sharingPanel.add(pathFieldHelp, strings[27]);

		var textBoxHelpLabel1 = new JLabel("");
		textBoxHelpLabel1.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		textBoxHelpLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		textBoxHelpLabel1.setFont(new Font(labelFont, Font.PLAIN, 11));
		sharingPanel.add(textBoxHelpLabel1, strings[3]);

		JButton fileButton = new JButton();
		fileButton.setIcon(ImageIcons.loadIcon(strings[123], strings[35], 24));
		fileButton.setMaximumSize(new Dimension(30,30));
		fileButton.setEnabled(!prefs.isOutputPathLocked());
		sharingPanel.add(fileButton, strings[42]);

		clearButton = new JButton(Messages2.getString(strings[96]));
		sharingPanel.add(clearButton, strings[99]);
		clearButton.setEnabled(false);
		fileButton.addActionListener(e -> {

			File path = new File(outputField.getText());
			JFileChooser fc= new FileChooserDialog();
			fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fc.setCurrentDirectory(path.getAbsoluteFile());
			fc.setSelectedFile(path.getAbsoluteFile());
			fc.setDialogTitle(Messages2.getString(strings[29]));
			fc.setApproveButtonText(Messages2.getString(strings[64]));
			int returnVal= 0;
			returnVal= fc.showOpenDialog(this);
			requestFocus();
            switch (returnVal) {
                case JFileChooser.APPROVE_OPTION -> {
                    if (fc.getSelectedFile() != null) {
                        path = fc.getSelectedFile().exists() ? fc.getSelectedFile() : new File(fc.getSelectedFile().getParent());
                        this.dirty = true;
                        this.outputPathChanged = true;
                        outputField.setText(path.getAbsolutePath());
                        outputField.setToolTipText(outputField.getText());
                    }
                }
                case JFileChooser.CANCEL_OPTION -> {
                }
            }
			fc.removeAll();
			fc= null;
		});

		JPanel statusPanel = new JPanel();
		statusPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		parentPanel.add(statusPanel, strings[3]);
		statusPanel.setLayout(new MigLayout("", strings[114], strings[163]));

		JLabel statusIcon = new JLabel("");
		statusPanel.add(statusIcon, strings[179]);
		statusIcon.setIcon(ImageIcons.loadIcon(strings[123], strings[98], 24));
		statusIcon.setHorizontalAlignment(SwingConstants.CENTER);
		statusIcon.setFont(new Font(labelFont, Font.PLAIN, 11));

		statusLabel = new JLabel(strings[161]);
		statusPanel.add(statusLabel, strings[30]);
		statusLabel.setFont(new Font(labelFont, Font.BOLD, 11));

		JLabel statusHelp = new JLabel("");
		statusPanel.add(statusHelp, strings[7]);
		statusHelp.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		statusHelp.setHorizontalAlignment(SwingConstants.CENTER);
		statusHelp.setFont(new Font(labelFont, Font.PLAIN, 11));

		statusField = new JTextField("");
		statusPanel.add(statusField, strings[128]);
		statusField.setEnabled(false);
		statusField.setEditable(false);
		statusField.setFont(new Font(labelFont, Font.PLAIN, 11));
		statusField.setColumns(10);
		Border border3 = statusField.getBorder();
		Border margin3 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		statusField.setBorder(BorderFactory.createCompoundBorder(border3, margin3));

		Config2 config= AppContext5.getInstance().getConfig();
		String localePathLabel = Messages.format(strings[132], new Object[0]);
		pathChooser = new PathChooserPanel(this, prefs.isLocaleBrowseEnabled(), config.getLocaleDirectory(), localePathLabel, "", strings[129], true, true, false);
		statusPanel.add(pathChooser, strings[88]);
		UiHelper.setEnabledRecursive(pathChooser, false);

		JPanel panel2 = new JPanel();
		panel2.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		parentPanel.add(panel2, strings[160]);
		panel2.setLayout(new MigLayout("", strings[73], strings[158]));

		headerLabel = new JLabel("");
		panel2.add(headerLabel, strings[72]);
		headerLabel.setFont(new Font(labelFont, Font.PLAIN, 11));

		var projectLabel= new JLabel(Messages2.getString(strings[168]));
		panel2.add(projectLabel, strings[48]);
		projectLabel.setFont(new Font(labelFont, Font.PLAIN, 11));

		nameField = new JTextField();
		panel2.add(nameField, strings[125]);
		nameField.setEditable(false);
		nameField.setToolTipText(Messages2.getString(strings[75]));
		nameField.setFont(new Font(labelFont, Font.BOLD, 14));
		nameField.setColumns(10);

		JTextField corpusFileField = new JTextField();
		panel2.add(corpusFileField, strings[95]);
		corpusFileField.setEditable(false);
		corpusFileField.setEnabled(false);
		corpusFileField.setColumns(10);

		JPanel panel3 = new JPanel();
		panel3.setBorder(new TitledBorder(UIManager.getBorder(strings[57]), Messages2.getString(strings[36]), TitledBorder.LEADING, TitledBorder.TOP, null));
		panel3.setLayout(new MigLayout(strings[77], strings[176], strings[15]));

		optionBox1 = new JCheckBox(Messages2.getString(strings[89]));
		optionBox1.setEnabled(false);
		optionBox1.addActionListener(e -> {
			markDirty();
		});
		panel3.add(optionBox1, strings[2]);

		optionBox2 = new JCheckBox(Messages2.getString(strings[104]));
		optionBox2.setEnabled(false);
		optionBox2.addActionListener(e -> {
			markDirty();
		});
		optionBox2.setSelected(false);
		panel3.add(optionBox2, strings[13]);

		parentPanel.add(panel3, strings[101]);

		return parentPanel;
	}

	private Component buildSharingTab(String labelFont) {
		JPanel parentPanel = new JPanel();

		parentPanel.setLayout(new MigLayout("", strings[18], strings[172]));

		JPanel panel4 = new JPanel();
		panel4.setPreferredSize(new Dimension(503, 90));
		panel4.setBounds(3, 339, 581, 119);
		var panelTitle2= new JLabel(Messages2.getString(strings[143]));
		panelTitle2.setOpaque(true);
		panelTitle2.setFont(panelTitle2.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		var border2= new GroupBorder(panelTitle2, panel4, BorderFactory.createEtchedBorder());
		panel4.setBorder(border2);
		parentPanel.add(panel4, strings[160]);
		panel4.setLayout(new MigLayout(strings[68], strings[10], strings[45]));

		configHeader = new JLabel(Messages2.getString(strings[164]));
		configHeader.setToolTipText(null);
		configHeader.setFont(new Font(labelFont, Font.ITALIC, 11));
		panel4.add(configHeader, strings[60]);

		configLabel = new JLabel("");
		configLabel.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		configLabel.setHorizontalAlignment(SwingConstants.CENTER);
		configLabel.setFont(new Font(labelFont, Font.PLAIN, 11));
		panel4.add(configLabel, strings[170]);

		configField = new JTextField();
		configField.addKeyListener(new ConfigKeyListener(this));
		configField.setFont(new Font(labelFont, Font.PLAIN, 11));
		configField.setColumns(10);
		Border border20 = outputField.getBorder();
		Border margin20 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		configField.setBorder(BorderFactory.createCompoundBorder(border20, margin20));
		panel4.add(configField, strings[148]);

		JButton fileButton2 = new JButton("");
		panel4.add(fileButton2, strings[65]);
		fileButton2.setMaximumSize(new Dimension(30,30));
		fileButton2.setIcon(ImageIcons.loadIcon(strings[123], strings[11], 24));
		fileButton2.setEnabled(!prefs.isConfigPathLocked());

		fileButton2.addActionListener(e -> {

			appContext.getViewContext().prepareForDialog();
			File path = new File(configField.getText());
			JFileChooser fc= new FileChooserDialog();
			fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fc.setCurrentDirectory(path.getAbsoluteFile());
			fc.setSelectedFile(path.getAbsoluteFile());
			fc.setDialogTitle(Messages2.getString(strings[109]));
			fc.setApproveButtonText(Messages2.getString(strings[31]));
			int returnVal= 0;
			returnVal = fc.showOpenDialog(this);
			requestFocus();
            switch (returnVal) {
                case JFileChooser.APPROVE_OPTION -> {
                    if (fc.getSelectedFile() != null) {
                        path = fc.getSelectedFile().exists() ? fc.getSelectedFile() : new File(fc.getSelectedFile().getParent());
                        configField.setText(path.getAbsolutePath());
                        this.dirty = true;
                        this.configPathChanged = true;
                        this.validateForm();
                    }
                }
                case JFileChooser.CANCEL_OPTION -> {
                }
            }
			fc.removeAll();
			fc= null;
		});

		JPanel configPanel = new JPanel();
		panel4.add(configPanel, strings[82]);
		configPanel.setLayout(new MigLayout(strings[77], strings[150], strings[59]));

		syncBox = new JCheckBox(Messages2.getString(strings[113]));
		syncBox.setEnabled(false);
		configPanel.add(syncBox, strings[16]);

		dirLabel = new JLabel(Messages2.getString(strings[87]));
		configPanel.add(dirLabel, strings[136]);

		syncField = new JTextField();
		syncField.addKeyListener(new ProfileKeyListener(this));
		configPanel.add(syncField, strings[6]);
		syncField.setColumns(10);

		JPanel panel5 = new JPanel();
		panel5.setPreferredSize(new Dimension(503, 90));
		panel5.setBounds(3, 339, 581, 119);
		var panelTitle3= new JLabel(Messages2.getString(strings[79]));
		panelTitle3.setOpaque(true);
		panelTitle3.setFont(panelTitle3.getFont().deriveFont(Font.BOLD | Font.ITALIC));
		var border3= new GroupBorder(panelTitle3, panel5, BorderFactory.createEtchedBorder());
		panel5.setBorder(border3);
		parentPanel.add(panel5, strings[3]);
		panel5.setLayout(new MigLayout(strings[77], strings[94], strings[83]));

		backupHeader = new JLabel(Messages2.getString(strings[122]));
		backupHeader.setToolTipText(null);
		backupHeader.setFont(new Font(labelFont, Font.ITALIC, 11));
		panel5.add(backupHeader, strings[34]);

		backupLabel = new JLabel("");
		backupLabel.setIcon(ImageIcons.loadIcon(strings[123], strings[28], 14));
		backupLabel.setHorizontalAlignment(SwingConstants.CENTER);
		backupLabel.setFont(new Font(labelFont, Font.PLAIN, 11));
		panel5.add(backupLabel, strings[145]);

		backupField = new JTextField();
		backupField.addKeyListener(new BackupKeyListener(this));
		backupField.setFont(new Font(labelFont, Font.PLAIN, 11));
		backupField.setColumns(10);
		Border border30 = outputField.getBorder();
		Border margin30 = BorderFactory.createEmptyBorder(0, 5, 0, 0);
		backupField.setBorder(BorderFactory.createCompoundBorder(border30, margin30));
		panel5.add(backupField, strings[95]);

		JButton fileButton3 = new JButton("");
		panel5.add(fileButton3, strings[70]);
		fileButton3.setMaximumSize(new Dimension(30,30));
		fileButton3.setIcon(ImageIcons.loadIcon(strings[123], strings[35], 24));
		fileButton3.setEnabled(!prefs.isBackupPathLocked());

		AppContext4.getInstance();

		if (AppContext4.getBackupStore().getLastBackup() != null) {
			var lastBackupDate= Messages2.getString(strings[127]);
			panel5.add(new JLabel(lastBackupDate), strings[55]);
			lastField = new JTextField();
			lastField.setEditable(false);
			lastField.setText(AppContext4.getBackupStore().getLastBackup().getDate().toString());
			panel5.add(lastField, strings[14]);
			lastField.setColumns(10);
		}

		fileButton3.addActionListener(e -> {

			appContext.getViewContext().prepareForDialog();
			File path = new File(backupField.getText());
			JFileChooser fc= new FileChooserDialog(path.getAbsoluteFile());
			fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			fc.setCurrentDirectory(path.getAbsoluteFile());
			fc.setSelectedFile(path.getAbsoluteFile());
			fc.setDialogTitle(Messages2.getString(strings[147]));
			fc.setApproveButtonText(Messages2.getString(strings[111]));
			int returnVal= 0;
			returnVal = fc.showOpenDialog(this);
			requestFocus();
            switch (returnVal) {
                case JFileChooser.APPROVE_OPTION -> {
                    if (fc.getSelectedFile() != null) {
                        path = fc.getSelectedFile().exists() ? fc.getSelectedFile() : new File(fc.getSelectedFile().getParent());
                        backupField.setText(path.getAbsolutePath());
                        this.dirty = true;
                        this.backupPathChanged = true;
                        this.validateForm();
                    }
                }
                case JFileChooser.CANCEL_OPTION -> {
                }
            }
			fc.removeAll();
			fc= null;
		});

		return parentPanel;
	}

	private Component buildInterfaceTab(String labelFont) {

		JPanel parentTab = new JPanel();

		sectionListener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				Session[] flags = SettingsDialog.getDebugFlags();
				if (e.getValueIsAdjusting()) {
					return;
				}
				if (!updating) {
					dirty = true;
				}
				if (sectionList.getSelectedIndex() != -1) {
					if (lastSection == sectionList.getSelectedIndex()) {
						return;
					}

					markDirty();

					lastSection = sectionList.getSelectedIndex();
					SwingUtilities.invokeLater(() -> refreshLookAndFeel());
					if (flags == null) {
						return;
					}
				}
				sectionList.setSelectedIndex(lastSection);
			}
		};

		parentTab.setLayout(new MigLayout("", strings[177], strings[21]));

		interfacePanel = new JPanel();

		parentTab.add(interfacePanel, strings[142]);
		interfacePanel.setLayout(new MigLayout("", strings[66], strings[141]));

		var localeLabel= new JLabel(Messages2.getString(strings[117]));
		interfacePanel.add(localeLabel, strings[144]);

		languageBox = new KeyedComboBox();
		Session[] flags = SettingsDialog.getDebugFlags();

		interfacePanel.add(languageBox, strings[162]);
		languageBox.addActionListener(e -> {

			if (!ready) return;

			final String code = languageBox.getKey();
			currentPath= code;
			final Locale target = new Locale(code);
			Messages2.setLocale(target);
			LocaleBus.publish(target);
			String restartString= Messages2.getString(strings[169]);

			JOptionPane.showMessageDialog(
					this,
					restartString,
					Messages2.getString(strings[44]),
					JOptionPane.INFORMATION_MESSAGE
			);
			markDirty();
			applyLanguage();

		});

		var themeNameLabel= new JLabel(Messages2.getString(strings[167]));
		interfacePanel.add(themeNameLabel, strings[139]);

		sectionList =  new JList<>(LookAndFeelManager.lookAndFeelTypes);

		interfacePanel.add(sectionList, strings[97]);
		sectionList.setFont(new Font(labelFont, Font.PLAIN, 12));
		sectionList.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		sectionList.setSelectedIndex(0);
		sectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sectionList.addListSelectionListener(sectionListener);

		visibleBox = new JCheckBox(Messages2.getString(strings[86]));
		visibleBox.setEnabled(false);
		interfacePanel.add(visibleBox, strings[69]);
		visibleBox.setSelected(true);

		var tooltipsBox= new JCheckBox(Messages2.getString(strings[49]));
		interfacePanel.add(tooltipsBox, strings[174]);
		tooltipsBox.addActionListener(e -> {
			markDirty();
			ToolTipManager.sharedInstance().setEnabled(tooltipsBox.isSelected());
		});
		tooltipsBox.setSelected(true);

		themeLabel= new JLabel(Messages2.getString(strings[53]));
		interfacePanel.add(themeLabel, strings[119]);

		var iconSizeGroup= new ButtonGroup();
		smallRadio= new JRadioButton(Messages2.getString(strings[103]));
		interfacePanel.add(smallRadio, strings[23]);
		mediumRadio= new JRadioButton(Messages2.getString(strings[58]));
		interfacePanel.add(mediumRadio, strings[51]);
		largeRadio= new JRadioButton(Messages2.getString(strings[81]));
		interfacePanel.add(largeRadio, strings[40]);

		iconSizeGroup.add(smallRadio);
		iconSizeGroup.add(mediumRadio);
		iconSizeGroup.add(largeRadio);

		smallRadio.addActionListener(this::applyTheme);
		mediumRadio.addActionListener(this::applyTheme);
		largeRadio.addActionListener(this::applyTheme);

		if (appContext.getIconSize() == 16) {
			smallRadio.setSelected(true);
			if (flags == null) {return parentTab;}
		}
		if (appContext.getIconSize() == 48) {
			largeRadio.setSelected(true);
			if (flags == null) {return parentTab;}}

		mediumRadio.setSelected(true);

		return parentTab;
	}

	private JButton buildButtonBar(String labelFont) {
		JPanel buttonBar = new JPanel();
		buttonBar.setBorder(null);
		buttonBar.setBounds(0, 513, 589, 37);

		//Save button
		JButton saveButton = new JButton(Messages2.getString(strings[137]));
		saveButton.setIcon(ImageIcons.loadIcon(strings[38], strings[12], 24));
		saveButton.setFont(new Font(labelFont, Font.BOLD, 11));
		saveButton.addActionListener(e -> close(true));

		//Cancel button
		JButton cancelButton = new JButton(Messages2.getString(strings[133]));
		cancelButton.addActionListener(e -> confirmClose());

		buttonBar.setLayout(new MigLayout("", strings[71], strings[25]));
		cancelButton.setIcon(ImageIcons.loadIcon(strings[123], strings[178], 24));
		cancelButton.setActionCommand(strings[8]);
		buttonBar.add(cancelButton, strings[160]);
		saveButton.setActionCommand(strings[20]);
		buttonBar.add(saveButton, strings[166]);

		getRootPane().setDefaultButton(saveButton);
		getContentPane().add(buttonBar, strings[33]);

		return saveButton;
	}

	/**
	 * Builds the “System” settings tab, whose inputs are disabled.
	 */
	private JPanel buildSystemTab() {

		// 1. A titled border for this group of options
		final var tabPane = new JPanel();
		tabPane.setBorder(new TitledBorder(
				UIManager.getBorder(strings[39]),
				Messages2.getString(strings[19]),
				TitledBorder.LEADING,
				TitledBorder.TOP,
				null
		));

		// 2. The layout manager
		tabPane.setLayout(new LayoutBuilder()
				.withColumns(strings[61])
				.withRows(strings[63])
				.build());

		// 3. Radio-button/label rows
		final var specifiedAmount = new JRadioButton(Messages2.getString(strings[37]));
		specifiedAmount.setSelected(true);
		tabPane.add(specifiedAmount, strings[54]);

		final var minimumAmount = new JRadioButton(Messages2.getString(strings[134]));
		minimumAmount.setEnabled(false);
		tabPane.add(minimumAmount, strings[105]);

		tabPane.add(new JLabel(Messages2.getString(strings[165])), strings[110]);

		// 4. First value row
		final var optimalAmount = new JLabel(strings[121]);
		tabPane.add(optimalAmount, strings[116]);

		// 5. First text field (right-aligned inside)
		final var userSpecifiedInput = new JTextField();
		userSpecifiedInput.setEnabled(false);
		userSpecifiedInput.setText("");
		userSpecifiedInput.setHorizontalAlignment(SwingConstants.RIGHT);
		userSpecifiedInput.setColumns(10);
		tabPane.add(userSpecifiedInput, strings[50]);

		// 6. Second value row
		final var allocatedLabel = new JLabel(strings[92]);
		tabPane.add(allocatedLabel, strings[17]);

		final var allocatedField = new JTextField();
		allocatedField.setEnabled(false);
		allocatedField.setText("");
		allocatedField.setHorizontalAlignment(SwingConstants.RIGHT);
		allocatedField.setColumns(10);
		tabPane.add(allocatedField, strings[5]);

		// 7. Third value row
		final var initializedLabel = new JLabel(strings[102]);
		tabPane.add(initializedLabel, strings[126]);

		final var initializedField = new JTextField();
		initializedField.setEnabled(false);
		initializedField.setText("");
		initializedField.setHorizontalAlignment(SwingConstants.RIGHT);
		initializedField.setColumns(10);
		tabPane.add(initializedField, strings[173]);

		// 8. Disabled checkbox
		final var useProfileCheckbox = new JCheckBox(Messages2.getString(strings[151]));
		useProfileCheckbox.setEnabled(false);
		tabPane.add(useProfileCheckbox, strings[130]);

		// 9. Locale settings panel
		final var memoryPanel= new LocaleSettingsPanel();
		tabPane.add(memoryPanel, strings[155]);

		return tabPane;
	}


	public void applyTheme(ActionEvent e) {
		Session[] flags = SettingsDialog.getDebugFlags();

		iconSize: {
			if (largeRadio.isSelected()) {
				if (appContext.getIconSize() == 48) {return;}
				appContext.setIconSize(48);
				if (flags == null) {break iconSize;}
			}
			if (smallRadio.isSelected()) {
				if (appContext.getIconSize() == 16) {return;}
				appContext.setIconSize(16);
				if (flags == null) {break iconSize;}
			}
			if (appContext.getIconSize() == 32) {return;}
			appContext.setIconSize(32);
		}

		// update data store
		AppContext.storeIconSize(appContext.getIconSize());

		// update Swing properties
		appContext.updateUiProperties();

		// update layout
		appContext.updateLayout();

		String laf = LookAndFeelManager.getSelectedName();

		// Force a change
		LookAndFeelManager.setLookAndFeelByName(LookAndFeelManager.lookAndFeelNames[8]);

		// Reset old laf
		LookAndFeelManager.setLookAndFeelByName(laf);

		// update all toolbar icons
		appContext.updateToolbarIcons();

		// Force UI update
		SwingUtilities.updateComponentTreeUI(appContext.getFrame());

		// Mark as changed
		markDirty();
	}

	@Override public void dispose() {
		appContext.getViewContext().unregister(this);
		super.dispose();
	}

	@Override public void setVisible(boolean visible) {
		Session[] flags = SettingsDialog.getDebugFlags();

		if (visible) {
			appContext.getViewContext().register(this);
			if (flags != null) {appContext.getViewContext().unregister(this);}
		} else {appContext.getViewContext().unregister(this);}
		super.setVisible(visible);
	}

	public void markDirty() {
		if (updating) return; // ignore while populating UI
		this.dirty = true;
		if (this.okButton != null) {
			this.okButton.setEnabled(true);
		}
	}

	public void loadSettings() {

		updating= true;

			try {

				Config2 config= AppContext5.getInstance().getConfig();

				this.dirty = false;
				this.configPathChanged = false;
				this.outputPathChanged = false;

				okButton.setEnabled(false);

				if (initialPath.isEmpty()) {
					initialPath = AppContext.getLanguageCode();
				}

				currentPath= initialPath;

				pathField.setText(prefs.getSharePath(config));
				pathField.setToolTipText(pathField.getText());

				enabledBox.setSelected(prefs.isShareEnabled());

				outputField.setText(prefs.getOutputPath(config).toString());
				outputField.setToolTipText(outputField.getText());

				var access= AppContext2.getSettings();

				pathChooser.setPathText(access.getLocalePath().toString());

				var syncField1= prefs.getSyncPath();

				if (syncField1.equals("")) {
					syncField1= prefs.getProfileName();
				}
				syncField.setText(syncField1);

				optionBox1.setSelected(false);
				optionBox2.setSelected(false);


			} catch (Exception e) {
				Log.logger.error(Log.stackTrace(e));
			}

		populateFields();

	}

	/**
	 * Stores all current UI selections in the preferences after validating them.
	 * <p>
	 * This method:
	 * <ul>
	 *   <li>Ensures required directories exist (creating them if necessary)</li>
	 *   <li>Updates application preferences from UI fields</li>
	 *   <li>Collects error messages and shows them at the end</li>
	 * </ul>
	 *
	 * @return true if all settings were saved without errors,
	 *         false if a validator failed or a directory could not be created or found
	 *
	 */
	@SneakyThrows
	private boolean saveSettings() {
		Session[] flags = SettingsDialog.getDebugFlags();
		if (!runValidators()) return false;

		// Initialize error collection for display after all operations
		var header= Messages.format(strings[131], new Object[0]);
		String errorMsg = "";
		File path5 = new File(pathField.getText());
		if (!path5.exists()) {
			try {
				path5.mkdirs();
			} catch (Exception storeException) {
				errorMsg = errorMsg + "\n" + header + path5.getAbsolutePath();
				Log.logger.error(errorMsg);
			}}
		File path = new File(outputField.getText());
		if (!path.exists()) {
				try {
					path.mkdirs();
				} catch (Exception storeException) {
					errorMsg = errorMsg + "\n" + header + path.getAbsolutePath();
					Log.logger.error(errorMsg);
				}
		}
		if (!path.exists()) {
			try {
				path.mkdirs();
			} catch (Exception storeException) {
				errorMsg = errorMsg + "\n" + header + path.getAbsolutePath();
				Log.logger.error(errorMsg);
			}
		}

		// Store share configuration
		prefs.setSharePath(pathField.getText());
		prefs.setShareEnabled(String.valueOf(enabledBox.isSelected()));
		if (!prefs.isOutputPathLocked()) {
			prefs.setOutputPath(outputField.getText());
		}

		if (!configField.getText().equalsIgnoreCase(prefs.getConfigPath().toString())) {
			File path3 = new File(configField.getText());
			if (!path3.exists()) {
				try {
					path3.mkdirs();
					prefs.setConfigPath(configField.getText());
				} catch (Exception storeException) {
					errorMsg = errorMsg + "\n" + header + "\n" + path3.getAbsolutePath();
					Log.logger.error(errorMsg);
					if (flags != null) {
						prefs.setConfigPath(configField.getText());
					}
				}
			} else {
				prefs.setConfigPath(configField.getText());
		}}

		// Store profile directory configuration
		prefs.setSyncEnabled(String.valueOf(syncBox.isSelected()));
		if (!prefs.isSyncPathLocked()) {
			prefs.setSyncPath(syncField.getText());
		}

		// Store backup configuration
		if (!backupField.getText().equalsIgnoreCase(prefs.getBackupPath().toString())) {
			File path4 = new File(backupField.getText());
			if (!path4.exists()) {
					errorMsg = errorMsg + "\n" + Messages.format(strings[62], new Object[0]) + "\n" + path4.getAbsolutePath();
					Log.logger.error(errorMsg);
					if (flags != null) {
						prefs.setBackupPath(backupField.getText());
					}
			} else {
				prefs.setBackupPath(backupField.getText());
	}}

		AppContext3 gvc= getContext().getViewContext();
		gvc.setPrimaryOption(optionBox1.isSelected());
		gvc.setSecondaryOption(optionBox2.isSelected());

		// Update pref for saving on close
		initialPath= AppContext.getLanguageCode();

		// Exit with errors if a path could not be created or found
		if (errorMsg.isEmpty()) {
			return true;
		}
		JOptionPane.showMessageDialog(this,errorMsg,strings[107], JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/**
	 * Closes the settings dialog, optionally saving changes.
	 * <p>Handles theme selection, language changes and the backup location
	 * when saving.</p>
	 *
	 * @param save true to save changes, false to cancel without saving
	 */
	private void close(boolean save) {
		Session[] flags = SettingsDialog.getDebugFlags();
		// Check if we should save or cancel
		if (save) {
			if (!saveSettings()) {
				this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				return;
			}

			// Apply language setting if it changed
			if (!currentPath.equals(initialPath)) {
				AppContext.setLanguageCode(currentPath);
			}

			// Apply theme setting if there was one
			if (themeName != null) {
				prefs.setThemeName(themeName);
			}

			Settings.saveNavigationMode(KeyNavigator.getMode());
			Settings.saveNavigationLevel((int) KeyNavigator.getLevel());
			Settings.saveZoom(DisplayOptions.getZoom());

			Settings.saveDividerLocation(appContext.dividerLocation);
			Settings.saveSplitRatio(appContext.splitRatio);
			Settings.saveNavigationMode(appContext.navigationMode);

			Settings.saveZoom(appContext.zoom);
			Settings.saveDividerLocation(appContext.secondaryDividerLocation);

			Config2 config= AppContext5.getInstance().getConfig();

			File backupFile= prefs.getBackupPath().toFile();
			AppContext4 vc= AppContext4.getInstance();
			pendingStore = null;
			if (vc != null) {
				pendingStore= AppContext4.getBackupStore();
			}

			if (pendingStore != null) {
				pendingStore.setPath(ConfigStore2.BACKUP, backupFile);
			}

			// Save settings to configStore
			prefs.save();

			prefs.writeTo(config);

			if (flags != null) {

				appContext.reloadView();

				// Reload settings to ensure UI is current
				loadSettings();
			}

		} else {

			appContext.reloadView();

			// Reload original settings
			loadSettings();

		}

		// Mark as not dirty and close dialog
		this.dirty = false;
		this.dispose();
	}

	/**
	 * Confirms closing behavior. If unsaved changes exist, prompts the user
	 * to save or discard; otherwise closes without saving. Handles the user's
	 * choice and performs the appropriate close action (save, discard, or cancel).
	 */
	final void confirmClose() {
		Session[] flags = SettingsDialog.getDebugFlags();

			int optionChoice = JOptionPane.NO_OPTION;
			if (this.dirty) {
				var boxString= Messages2.getString(strings[84]);
				var boxTitle= Messages2.getString(strings[157]);
				optionChoice = JOptionPane.showConfirmDialog(this,
						boxString, boxTitle, JOptionPane.YES_NO_CANCEL_OPTION);
			}
				switch (optionChoice) {
					case JOptionPane.YES_OPTION:
						close(true);
						if (flags != null) {close(false);}
						return;
					case JOptionPane.NO_OPTION:
						close(false);
						return;
					case JOptionPane.CANCEL_OPTION:
						setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
						if (flags != null) {
							close(true);
							close(false);
						}
						return;
					}}

/**
 * Refreshes the Look & Feel for the main window and all open windows.
 * <p>
 * Applies the selected L&F, forces a UI update,
 * repacks this window, and re-applies styling to any other displayable windows.
 */
public void refreshLookAndFeel() {
	Session[] flags = SettingsDialog.getDebugFlags();

	try {

		// Switch to a fixed look and feel first, then to the chosen one
		LookAndFeelManager.setLookAndFeelByName(LookAndFeelManager.lookAndFeelNames[8]);
		LookAndFeelManager.applyLookAndFeelIndex(lastSection);

		// Remember the name of the applied look and feel
		themeName = LookAndFeelManager.getSelectedName();

		// Update global UI properties
		appContext.updateUiProperties();

		// Update the layout of the main window
		appContext.updateLayout();

		// Update toolbar icons to match the new theme
		appContext.updateToolbarIcons();

		// Apply the new look-and-feel to all open windows
		SwingUtilities.updateComponentTreeUI(appContext.getFrame());
		Window[] windows = Window.getWindows();
		int i = 0;
		// with debug flags set, the first window is handled before the bound check
		boolean checkBound = flags == null;
		while (!checkBound || i < windows.length) {
			checkBound = true;
			Window window = windows[i];
			if (window.isDisplayable())
				SwingUtilities.updateComponentTreeUI(window);
			i++;
		}

		// Adjust this dialog’s size to fit its contents
		pack();

		// Flag the settings as “dirty” to trigger a save/apply prompt
		markDirty();

	} catch (Exception ex) {
		Log.logger.debug(Log.stackTrace(ex));
	}
}

	//
	// Scroll to the lead selection of the list
	//
	public void scrollToSelected(JList<?> list)  {
		final int scrollTo = list.getLeadSelectionIndex();
		Rectangle rect = list.getCellBounds(scrollTo, scrollTo);
		if (rect != null) {
			list.scrollRectToVisible(rect);
		}
	}

	@Override
	public void onEvent(DataEvent event) {
		dirty = true;
		this.validateForm();
	}


	private void populateFields() {

		// re-paint form labels
		setTitle(Messages2.getString(strings[93]));
		headerLabel.setText(Messages2.getString(strings[100]));

		Config2 config= AppContext5.getInstance().getConfig();

		nameField.setText(prefs.getProfileName());
		dataDirField.setText(prefs.getDataDirectory(config, false).toString());
		pathField.setText(prefs.getSharePath(config));

		enabledBox.setSelected(prefs.isShareEnabled());

		outputField.setText(prefs.getOutputPath(config).toString());
		outputField.setEnabled(!prefs.isOutputPathLocked());
		configField.setText(prefs.getConfigPath().toString());
		configField.setEnabled(!prefs.isConfigPathLocked());
		configField.setToolTipText(configField.getText());

		syncBox.setSelected(prefs.isSyncEnabled());

		syncField.setText(prefs.getSyncPath());
		syncField.setEnabled(!prefs.isSyncPathLocked());
		backupField.setText(prefs.getBackupPath().toString());
		backupField.setEnabled(!prefs.isBackupPathLocked());
		backupField.setToolTipText(backupField.getText());

		updating = false;
		validateForm();

	}
	private void applyLanguage() {

		// Apply language ID to dropdowns
		updating = true;

		String langId= Messages2.getLocale().getLanguage();

		if (langId.equals("")) {
			langId= strings[32];
		}
		languageBox.selectByKey(langId);

		validateForm();
		updating = false;

	}

	public void bringToFront() {
		this.setVisible(true);
		this.toFront();
	}

	@Override
	public boolean consumeKey(KeyEvent e) {
		return true;
	}

	static {
		String[] decoded = new String[180];
		int count = 0;
		String data = "Wt\u0017R~wfbs\u001aD~affr\u000f^;j2y~\t\u0016nv#ch\u0004yt\bB\br~\u0017Z;5f!\u000er~\u0017Z;5f\"7\u001cDtr>\u0005ti\tYi\u000er~\u0017Z;4f%7\u001cDtr>\u000er~\u0017Z;4f 7\u001cDtr>\br~\u0017Z;7f!\u0006rz\u0015U~i\bJ|\tYlX\u001dL\nJF Qij1L@&\u0006wt\u0017R~w\u0002~p\br~\u0017Z;5f \u000er~\u0017Z;4f\"7\u001cDtr>\u0004JF k\fr~\u0017Z;5f!;I\u0016*\br~\u0017Z;5f%\u0006J|\tYlX\u0006\\~\u0016Yi|\u0004bz\rS\u0006J|\tYlX\bJF k@X\u001dL\br~\u0017Z;4f%(Es\u001e\u0016h`2er\u0015Qh%\"xz\u0017Y|%%~n\u0017R;k)e;\u0019S;g3xw\u000f\f;\u0002JF\u001cSn\u0012Z\u007fl(v;\u000f^~%5to\u000f_ub51\u007f\u0012Wwj!\br~\u0017Z;6f \u0004y~\u0017F\u0018Rs\u0014Yh`fes\u001e\u0016tp2an\u000f\u0016}j*u~\t\u000er~\u0017Z;4f!7\u001cDtr>\u0006B~\u0017Sxq\u0002tu\u000er~\u0017Z;5f 7\u001cDtr>\fr~\u0017Z;5f ;H\u0016*\u0006wt\u0017R~w\fGr\u001eA;j6er\u0014Xh\u0018Dh\u001e\u0016om#1h\u000bSxl x~\u001f\u0016zh)du\u000f\u000exx\u0014Xh*$do\u000fYuvi\u0013Er\u000fZ~a\u0004~i\u001fSi+$~i\u001fSi\br~\u0017Z;4f'\nJF k@X\u001dL@&\br~\u0017Z;7f#\br~\u0017Z;6f#\b]z\u0015Qnd!t\u0006JF k@X\u000bUz\u000fW;c)}\u007f\u001eD\u000er~\u0017Z;4f 7\u001cDtr>\br~\u0017Z;5f \rBs\u0014A;q)~w\u000f_kv\u000er~\u0017Z;4f\"7\u001cDtr>\br~\u0017Z;4f$\br~\u0017Z;5f#\tXx\u0014X;v/k~\fr~\u0017Z;5f!;I\u0016*\br~\u0017Z;5f\"\u001eFs\u001eD~%2y~[Fij,tx\u000f\u0016\u007fd2p;\u0012E;n#ao\u0013Er\u000fZ~a\u0004~i\u001fSi+$~i\u001fSi\u0006\\~\u001f_nh\u0004JF k\fr~\u0017Z;5f!;H\u0016*\bJF Qij1L\u0018Sz\u0018]nufwt\u0017R~wf\u007ft\u000f\u0016}j3\u007f\u007fA\u0010JF k@X\u001dL@&mF^\u001bJF\u0006B~\u0017Sxq\br~\u0017Z;7f \bJF Qij1L\u0012b~\u000fBrk!b4\bSw`%e~\u001f\u0019\bxu\bSovf$\br~\u0017Z;4f#\br~\u0017Z;7f#\fJ|\tYlX\u001dvi\u0014AF\fr~\u0017Z;5f!;I\u0016*\bJF Qij1L\u0012_t[Fij,tx\u000f\u0016rvf~k\u001eX\u001b_z\u0016S;j 1o\u0013S;f3ci\u001eXo%6ct\u001d_w`\u0015Es\u001e\u0016kw){~\u0018B;r'b;\u001dYnk\"\bxu\bSovf$\u000er~\u0017Z;4f#7\u001cDtr>\u0006Sz\u0018]nu\u0018Rs\u0014Yh`fes\u001e\u0016hm'c~\u001f\u0016}j*u~\t\u0005]z\tQ~\u0012r~\u0017Z;5f#;H\u0016*)!ct\fN\bJF k@X\u001dL\u001aBz\rS;q.t;\u0018^zk!t\u007f[E~q2xu\u001cE$\u0006Ur\u001aZtb\u0013Bs\u0014A;q.t;\bBzq3b;\u0019Wi\u000eAi\u0014Pri#1}\u0014Z\u007f`4\u0012r~\u0017Z;5f#;H\u0016*)!ct\fN\u0015^k\u001eX;q.t;\u0017Whqfai\u0014\\~f2";
		int dataLength = "Wt\u0017R~wfbs\u001aD~affr\u000f^;j2y~\t\u0016nv#ch\u0004yt\bB\br~\u0017Z;5f!\u000er~\u0017Z;5f\"7\u001cDtr>\u0005ti\tYi\u000er~\u0017Z;4f%7\u001cDtr>\u000er~\u0017Z;4f 7\u001cDtr>\br~\u0017Z;7f!\u0006rz\u0015U~i\bJ|\tYlX\u001dL\nJF Qij1L@&\u0006wt\u0017R~w\u0002~p\br~\u0017Z;5f \u000er~\u0017Z;4f\"7\u001cDtr>\u0004JF k\fr~\u0017Z;5f!;I\u0016*\br~\u0017Z;5f%\u0006J|\tYlX\u0006\\~\u0016Yi|\u0004bz\rS\u0006J|\tYlX\bJF k@X\u001dL\br~\u0017Z;4f%(Es\u001e\u0016h`2er\u0015Qh%\"xz\u0017Y|%%~n\u0017R;k)e;\u0019S;g3xw\u000f\f;\u0002JF\u001cSn\u0012Z\u007fl(v;\u000f^~%5to\u000f_ub51\u007f\u0012Wwj!\br~\u0017Z;6f \u0004y~\u0017F\u0018Rs\u0014Yh`fes\u001e\u0016tp2an\u000f\u0016}j*u~\t\u000er~\u0017Z;4f!7\u001cDtr>\u0006B~\u0017Sxq\u0002tu\u000er~\u0017Z;5f 7\u001cDtr>\fr~\u0017Z;5f ;H\u0016*\u0006wt\u0017R~w\fGr\u001eA;j6er\u0014Xh\u0018Dh\u001e\u0016om#1h\u000bSxl x~\u001f\u0016zh)du\u000f\u000exx\u0014Xh*$do\u000fYuvi\u0013Er\u000fZ~a\u0004~i\u001fSi+$~i\u001fSi\br~\u0017Z;4f'\nJF k@X\u001dL@&\br~\u0017Z;7f#\br~\u0017Z;6f#\b]z\u0015Qnd!t\u0006JF k@X\u000bUz\u000fW;c)}\u007f\u001eD\u000er~\u0017Z;4f 7\u001cDtr>\br~\u0017Z;5f \rBs\u0014A;q)~w\u000f_kv\u000er~\u0017Z;4f\"7\u001cDtr>\br~\u0017Z;4f$\br~\u0017Z;5f#\tXx\u0014X;v/k~\fr~\u0017Z;5f!;I\u0016*\br~\u0017Z;5f\"\u001eFs\u001eD~%2y~[Fij,tx\u000f\u0016\u007fd2p;\u0012E;n#ao\u0013Er\u000fZ~a\u0004~i\u001fSi+$~i\u001fSi\u0006\\~\u001f_nh\u0004JF k\fr~\u0017Z;5f!;H\u0016*\bJF Qij1L\u0018Sz\u0018]nufwt\u0017R~wf\u007ft\u000f\u0016}j3\u007f\u007fA\u0010JF k@X\u001dL@&mF^\u001bJF\u0006B~\u0017Sxq\br~\u0017Z;7f \bJF Qij1L\u0012b~\u000fBrk!b4\bSw`%e~\u001f\u0019\bxu\bSovf$\br~\u0017Z;4f#\br~\u0017Z;7f#\fJ|\tYlX\u001dvi\u0014AF\fr~\u0017Z;5f!;I\u0016*\bJF Qij1L\u0012_t[Fij,tx\u000f\u0016rvf~k\u001eX\u001b_z\u0016S;j 1o\u0013S;f3ci\u001eXo%6ct\u001d_w`\u0015Es\u001e\u0016kw){~\u0018B;r'b;\u001dYnk\"\bxu\bSovf$\u000er~\u0017Z;4f#7\u001cDtr>\u0006Sz\u0018]nu\u0018Rs\u0014Yh`fes\u001e\u0016hm'c~\u001f\u0016}j*u~\t\u0005]z\tQ~\u0012r~\u0017Z;5f#;H\u0016*)!ct\fN\bJF k@X\u001dL\u001aBz\rS;q.t;\u0018^zk!t\u007f[E~q2xu\u001cE$\u0006Ur\u001aZtb\u0013Bs\u0014A;q.t;\bBzq3b;\u0019Wi\u000eAi\u0014Pri#1}\u0014Z\u007f`4\u0012r~\u0017Z;5f#;H\u0016*)!ct\fN\u0015^k\u001eX;q.t;\u0017Whqfai\u0014\\~f2".length();
		char chunkLength = '\u001e';
		int pos = -1;
		outer:
		while (true) {
			int key = 85;
			pos++;
			String chunk = data.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 68;
							break;
						case 1:
							mask = 78;
							break;
						case 2:
							mask = 46;
							break;
						case 3:
							mask = 99;
							break;
						case 4:
							mask = 78;
							break;
						case 5:
							mask = 80;
							break;
						default:
							mask = 19;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String value = new String(chars).intern();
				if (stage == 0) {
					decoded[count++] = value;
					if ((pos += chunkLength) >= dataLength) {
						break outer;
					}
					chunkLength = data.charAt(pos);
				} else {
					decoded[count++] = value;
					if ((pos += chunkLength) < dataLength) {
						chunkLength = data.charAt(pos);
						continue outer;
					}
					data = "\u0006\nc.OC\u0012T\u000b\u0016\u0007n0\n]\u0012\u0016\u0016a!\n$\u0003c-\f\u0010F\u0000\u000b5\b6\n{6\u0006\u001fU\u0016\n>2T%\u001d\u001eE84R\u000e\u0006\nc.O@\u0012WCh0\u0000\u0006J\u0005&\u0003j#\u001d\r\u0006\nc.O@\u0012TCh0\u0000\u0006\u0004\n\u001fj,\b\u0006\nc.O@\u0012V\u000f&\u001a}0\n\u001fFE\u001f}-\t\u0018^\u0000\u000e\u0006\nc.OA\u0012QCh0\u0000\u0006J\f,\u0001f6\u0006\u0010^\f\u0015j&U\u00056\u0002n.\u0003\u00136\u0007`5O\u0005Z\u0000O|6\u000e\u0003FE\u001fn%\n\f\u0006\nc.OA\u0012TO=b^\u000e\u0006\nc.OA\u0012TCh0\u0000\u0006J\u00126\n{6\u0006\u001fU\u0016Oa-\u001bQA\u0004\u0019j&\u0006>\b}-\u0018,\u001f&\u0007`-\u001c\u0014\u0012\u0011\u0007jb\f\u001e\\\u0003\u0006h7\u001d\u0010F\f\u0000ab\t\u001e^\u0001\n}\f\u0006\nc.OA\u0012WO=b^\u00066\nc'\f\u0005!#\u0000c&\n\u0003\u0012\u0011\u0007jb\n\tB\n\u001d{1O\u0010@\u0000Ox0\u0006\u0005F\u0000\u0001/6\u0000\u00176\u0016a!\u0007\u0003]\u000b\u0006u'O\u0005Z\u0000O\u007f0\u0000\u0017[\t\n\n>2T%\u001d\u001eE84R\u00066\nc'\f\u0005\b\u0006\nc.OA\u0012V\b)\u000ea%\u001a\u0010U\u0000\u001f6\u0007n0\nQF\r\n/2\u001d\u001eX\u0000\f{b\u000b\u0010F\u0004O'/\u0000\u0015W\u0016U/\b\u0006\nc.OA\u0012Q\b\u0006\nc.OA\u0012T\b*\u001f{+\u0002\u0010^_\r'\u000el)\u001a\u0001\u0012\u0003\u0000c&\n\u0003\u0006\f\f`,\u001c^\u0019)\u0000l#\u0003QE\n\u001dd+\u0001\u0016\u0012\u0001\u000e{#O\u0017]\t\u000bj0\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\b\u0006\nc.OA\u0012P\u000b)\u000e|6O\u0013S\u0006\u0004z2\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\u001a#\u0000c&\n\u0003\u0012\n\t/6\u0007\u0014\u0012\u0011\u001dn,\u001c\u001dS\u0011\u0006`,\u001c\f\u0006\nc.OA\u0012SO=b^\u001c#\u0000c&\n\u0003\u0012\u0006\u0000z.\u000bQ\\\n\u001b/ \nQQ\u0017\nn6\n\u0015\b\u00131\u001dn,\u001c\u001dS\u0011\u0006`,\u001cQT\n\u0003k'\u001d\u0006&\u000ea!\n\u001d\u00160\u001cjb\u001b\u0019WE\u0002f,\u0006\u001cG\bOn/\u0000\u0004\\\u0011\u0007#\u0000c&\n\u0003A\b\u0006\nc.OA\u0012T\u00046\u000ey'\u000e\u0006\nc.O@\u0012UCh0\u0000\u0006J\b\u0006\nc.OA\u0012T\r*\u001a{2\u001a\u0005\u0012\u0003\u0000c&\n\u0003\u000e>2T\u001f4,i84R\u00192*o\r\u0006\nc.OA\u0012UCh0\u0000\u0006\r&\u0000a$\u0006\u0016G\u0017\u000e{+\u0000\u001f\b\u0006\nc.OA\u0012U\b\u0006\nc.OA\u0012W\b\u0006\nc.OA\u0012U\u0018&\u0007`-\u001c\u0014\u0012\u0011\u0007jb\r\u0010Q\u000e\u001a\u007fb\t\u001e^\u0001\n}\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\u001c3\u000ec+\u000b\u0010F\f\u0001hb\u001b\u0019WE\u001cj6\u001b\u0018\\\u0002\u001c/$\u0000\u0003_\b>2T%\u001d\u001eE8!0\u001cjb\u001b\u0019WE\u001f}-\t\u0018^\u0000H|b\u0002\u0014_\n\u001dvb\u001c\u0014F\u0011\u0006a%\u001c\u00056\u0007n0\n\u0006>\b}-\u0018,\f>2T%\u001d\u001eE84R\u00192\u0012\u0006\nc.OA\u0012RO=b^]U\u0017\u0000x:\t\u0016\n{6\u0006\u001fU\u0016@\u000f0\u0001|#\u0019\u0014VE\fg#\u0001\u0016W\u0016\u0006>2T\u001f4,\u0010+\u0000/2\u001d\u001eX\u0000\f{b\t\u001eG\u000b\u000b\r\u0006\nc.OA\u0012UCh0\u0000\u0006\n+\u0000/2\u001d\u001eX\u0000\f{\u000e\u0006\nc.O@\u0012UCh0\u0000\u0006J\u0006>2T\u001f4,\u0014&\u0000a$\u0006\u0016G\u0017\u000e{+\u0000\u001f\u0012\u0003\u0000c&\n\u00039(\nb-\u001d\b\u0012\u0010\u001cj&O\u0013KE\u001bg'O\u0010B\u0015\u0003f!\u000e\u0005[\n\u0001/j\u000e\u0001B\t\u0006j&O\u0010T\u0011\n}b\u000eQ@\u0000\u001c{#\u001d\u0005\u001b_\r\u0006\nc.O@\u0012UCh0\u0000\u0006\r)\u0000`)O\u0010\\\u0001Oi'\n\u001d\u00075\u001d`$\u0006\u001dW%1\u0007jb\u0003\u0010\\\u0002\u001an%\nQQ\r\u000ea%\n\u0002\u0012\u0004\t{'\u001dQSE\u001dj1\u001b\u0010@\u0011A\b\u0006\nc.OA\u0012T\u0001L\b>2T\u001f4,i8\u000e\u0006\nc.O@\u0012PCh0\u0000\u0006J\b\u0006\nc.O@\u0012V\u0003EB/\u0002>2\u0006>\b}-\u0018,\u0006\u0006\u000ea!\n\u001d\b\u0006\nc.OA\u0012U";
					dataLength = "\u0006\nc.OC\u0012T\u000b\u0016\u0007n0\n]\u0012\u0016\u0016a!\n$\u0003c-\f\u0010F\u0000\u000b5\b6\n{6\u0006\u001fU\u0016\n>2T%\u001d\u001eE84R\u000e\u0006\nc.O@\u0012WCh0\u0000\u0006J\u0005&\u0003j#\u001d\r\u0006\nc.O@\u0012TCh0\u0000\u0006\u0004\n\u001fj,\b\u0006\nc.O@\u0012V\u000f&\u001a}0\n\u001fFE\u001f}-\t\u0018^\u0000\u000e\u0006\nc.OA\u0012QCh0\u0000\u0006J\f,\u0001f6\u0006\u0010^\f\u0015j&U\u00056\u0002n.\u0003\u00136\u0007`5O\u0005Z\u0000O|6\u000e\u0003FE\u001fn%\n\f\u0006\nc.OA\u0012TO=b^\u000e\u0006\nc.OA\u0012TCh0\u0000\u0006J\u00126\n{6\u0006\u001fU\u0016Oa-\u001bQA\u0004\u0019j&\u0006>\b}-\u0018,\u001f&\u0007`-\u001c\u0014\u0012\u0011\u0007jb\f\u001e\\\u0003\u0006h7\u001d\u0010F\f\u0000ab\t\u001e^\u0001\n}\f\u0006\nc.OA\u0012WO=b^\u00066\nc'\f\u0005!#\u0000c&\n\u0003\u0012\u0011\u0007jb\n\tB\n\u001d{1O\u0010@\u0000Ox0\u0006\u0005F\u0000\u0001/6\u0000\u00176\u0016a!\u0007\u0003]\u000b\u0006u'O\u0005Z\u0000O\u007f0\u0000\u0017[\t\n\n>2T%\u001d\u001eE84R\u00066\nc'\f\u0005\b\u0006\nc.OA\u0012V\b)\u000ea%\u001a\u0010U\u0000\u001f6\u0007n0\nQF\r\n/2\u001d\u001eX\u0000\f{b\u000b\u0010F\u0004O'/\u0000\u0015W\u0016U/\b\u0006\nc.OA\u0012Q\b\u0006\nc.OA\u0012T\b*\u001f{+\u0002\u0010^_\r'\u000el)\u001a\u0001\u0012\u0003\u0000c&\n\u0003\u0006\f\f`,\u001c^\u0019)\u0000l#\u0003QE\n\u001dd+\u0001\u0016\u0012\u0001\u000e{#O\u0017]\t\u000bj0\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\b\u0006\nc.OA\u0012P\u000b)\u000e|6O\u0013S\u0006\u0004z2\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\u001a#\u0000c&\n\u0003\u0012\n\t/6\u0007\u0014\u0012\u0011\u001dn,\u001c\u001dS\u0011\u0006`,\u001c\f\u0006\nc.OA\u0012SO=b^\u001c#\u0000c&\n\u0003\u0012\u0006\u0000z.\u000bQ\\\n\u001b/ \nQQ\u0017\nn6\n\u0015\b\u00131\u001dn,\u001c\u001dS\u0011\u0006`,\u001cQT\n\u0003k'\u001d\u0006&\u000ea!\n\u001d\u00160\u001cjb\u001b\u0019WE\u0002f,\u0006\u001cG\bOn/\u0000\u0004\\\u0011\u0007#\u0000c&\n\u0003A\b\u0006\nc.OA\u0012T\u00046\u000ey'\u000e\u0006\nc.O@\u0012UCh0\u0000\u0006J\b\u0006\nc.OA\u0012T\r*\u001a{2\u001a\u0005\u0012\u0003\u0000c&\n\u0003\u000e>2T\u001f4,i84R\u00192*o\r\u0006\nc.OA\u0012UCh0\u0000\u0006\r&\u0000a$\u0006\u0016G\u0017\u000e{+\u0000\u001f\b\u0006\nc.OA\u0012U\b\u0006\nc.OA\u0012W\b\u0006\nc.OA\u0012U\u0018&\u0007`-\u001c\u0014\u0012\u0011\u0007jb\r\u0010Q\u000e\u001a\u007fb\t\u001e^\u0001\n}\u000e\u0006\nc.O@\u0012TCh0\u0000\u0006J\u001c3\u000ec+\u000b\u0010F\f\u0001hb\u001b\u0019WE\u001cj6\u001b\u0018\\\u0002\u001c/$\u0000\u0003_\b>2T%\u001d\u001eE8!0\u001cjb\u001b\u0019WE\u001f}-\t\u0018^\u0000H|b\u0002\u0014_\n\u001dvb\u001c\u0014F\u0011\u0006a%\u001c\u00056\u0007n0\n\u0006>\b}-\u0018,\f>2T%\u001d\u001eE84R\u00192\u0012\u0006\nc.OA\u0012RO=b^]U\u0017\u0000x:\t\u0016\n{6\u0006\u001fU\u0016@\u000f0\u0001|#\u0019\u0014VE\fg#\u0001\u0016W\u0016\u0006>2T\u001f4,\u0010+\u0000/2\u001d\u001eX\u0000\f{b\t\u001eG\u000b\u000b\r\u0006\nc.OA\u0012UCh0\u0000\u0006\n+\u0000/2\u001d\u001eX\u0000\f{\u000e\u0006\nc.O@\u0012UCh0\u0000\u0006J\u0006>2T\u001f4,\u0014&\u0000a$\u0006\u0016G\u0017\u000e{+\u0000\u001f\u0012\u0003\u0000c&\n\u00039(\nb-\u001d\b\u0012\u0010\u001cj&O\u0013KE\u001bg'O\u0010B\u0015\u0003f!\u000e\u0005[\n\u0001/j\u000e\u0001B\t\u0006j&O\u0010T\u0011\n}b\u000eQ@\u0000\u001c{#\u001d\u0005\u001b_\r\u0006\nc.O@\u0012UCh0\u0000\u0006\r)\u0000`)O\u0010\\\u0001Oi'\n\u001d\u00075\u001d`$\u0006\u001dW%1\u0007jb\u0003\u0010\\\u0002\u001an%\nQQ\r\u000ea%\n\u0002\u0012\u0004\t{'\u001dQSE\u001dj1\u001b\u0010@\u0011A\b\u0006\nc.OA\u0012T\u0001L\b>2T\u001f4,i8\u000e\u0006\nc.O@\u0012PCh0\u0000\u0006J\b\u0006\nc.O@\u0012V\u0003EB/\u0002>2\u0006>\b}-\u0018,\u0006\u0006\u000ea!\n\u001d\b\u0006\nc.OA\u0012U".length();
					chunkLength = '\u0008';
					pos = -1;
				}
				key = 33;
				pos++;
				chunk = data.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
		strings = decoded;
		sectionList = null;
		selectedTab = 0;
	}
}
