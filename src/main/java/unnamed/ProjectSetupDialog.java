package unnamed;

import annotations.NotNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import net.miginfocom.swing.MigLayout;

public class ProjectSetupDialog extends JDialog implements DataListener {

	private static final String[] strings;
	private static final String ICON_BASE;
	private static final String FONT_FAMILY;
	private static final long serialVersionUID = 1L;
	private final DataSetCatalog projects;
	private Project2 project;
	private String projectName;
	private String projectLabel;
	private String selectedPath;
	public boolean confirmed;
	private UUID sessionId;
	private boolean initialized;
	private final JPanel contentPanel;
	private JButton confirmButton;
	private JButton cancelButton;
	private JComboBox<CatalogEntry> locationCombo;
	private JTextField nameField;
	private JTextField pathField;
	private JTextField existingPathField;
	private JRadioButton createNewRadio;
	private JRadioButton openExistingRadio;
	private JLabel pathLabel;
	private JLabel statusIconLabel;
	private JLabel pathStatusLabel;
	private JLabel newStatusLabel;
	private JLabel existingStatusLabel;
	private JLabel infoLabel;
	private JLabel versionLabel;
	private JLabel nameLabel;
	private JButton browseButton;
	private KeyedComboBox languageSelector;
	private final AppContext workspace;
	private String languageCode;
	public String language;
	ActionListener escapeAction;
	private final ButtonGroup radioGroup;
	private JPanel createPanel;
	private JPanel openPanel;
	private JPanel headerPanel;
	private JLabel titleLabel;
	private JButton openProjectButton;
	private JButton openFileButton;
	private boolean canEdit;
	private boolean expertMode;

	public Project2 getProject() {
		return project;
	}

	public String getProjectName() {
		return projectName;
	}

	public UUID getSessionId() {
		return sessionId;
	}

	public ProjectSetupDialog(AppContext workspace, DataSetCatalog projects, Project2 project) {
		super(null, ModalityType.TOOLKIT_MODAL);
		projectName = "";
		projectLabel = "";
		confirmed = false;
		sessionId = null;
		initialized = false;
		contentPanel = new JPanel();
		languageCode = "";
		language = "";
		escapeAction = this::closeOnEscape;
		radioGroup = new ButtonGroup();
		this.workspace = workspace;
		this.projects = projects;
		expertMode = (boolean) AppContext3.lookup(AppContext3::expertFlag, false);
		if (project != null) {
			this.project = project;
			canEdit = false;
		} else {
			Session.setFiles(new String[3]);
			canEdit = true;
		}
		int optionCondition = (JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke controlType = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeAction, controlType, optionCondition);
		setResizable(false);
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		String buildIcon;
		if (expertMode) {
			buildIcon = strings[53];
		} else {
			buildIcon = strings[35];

		}
		setIconImage(toolkit.getImage(ImageResources.getPrefixedResource(buildIcon)));

		if (canEdit) {
			List catalogList = projects.sortedEntries();
			Config2 config = AppContext5.current().getConfig();
			if (config != null) {
				projectLabel = config.getFirstName() + strings[31] + config.getLastName();
			} else {
				if (!CollectionUtils.isEmpty(catalogList)) {
					CatalogEntry entry = (CatalogEntry) catalogList.get(0);
					projectLabel = entry.getName() + strings[31] + entry.getDetail();
				} else {
					projectLabel = Messages2.translate(strings[100]);
				}
			}
		} else {
			projectLabel = this.project.getOwnerName() + strings[31] + this.project.getOwnerEmail();
		}
		sessionId = UUID.randomUUID();
		setModalityType(ModalityType.APPLICATION_MODAL);
		String buildTitle;
		if (expertMode) {
			buildTitle = Messages2.translate(strings[49]);
		} else {
			buildTitle = Messages2.translate(strings[26]);
		}

		String title = buildTitle;
		setTitle(title);
		setBounds(100, 100, 747, 439);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
		getContentPane().setLayout(new BorderLayout());

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, strings[108]);
		contentPanel.setLayout(new MigLayout("", strings[58], strings[55]));

		buildTitlePanel();
		buildProjectPanel();
		buildLocationPanel();
		buildButtonPanel();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		initialized = true;
		updatePanelVisibility();
		applyLanguage();
		languageSelector.selectByKey(languageCode);
		setVisible(true);
	}

	public ProjectSetupDialog(AppContext workspace, DataSetCatalog projects) {
		this(workspace, projects, null);
	}

	private void buildTitlePanel() {
		JPanel titlePanel = new JPanel();
		contentPanel.add(titlePanel, strings[34]);
		titlePanel.setLayout(new MigLayout(Messages2.translate(strings[44]), strings[96], strings[93]));
		JLabel iconLabel = new JLabel("");
		iconLabel.setHorizontalAlignment(0);
		iconLabel.setIcon(ImageResources.getIcon(true));
		titlePanel.add(iconLabel, strings[104]);
		titleLabel = new JLabel("");
		titleLabel.setFont(new Font(FONT_FAMILY, 2, 9));
		titleLabel.setHorizontalAlignment(2);
		titlePanel.add(titleLabel, strings[84]);
		versionLabel = new JLabel("");
		versionLabel.setText(strings[119] + VersionInfo2.getVersionString() + " " + VersionInfo2.getBuildTime() + " ");
		versionLabel.setToolTipText(Messages2.translate(strings[62]) + workspace.getHomeUrl());
		versionLabel.setFont(new Font(FONT_FAMILY, 2, 9));
		versionLabel.setHorizontalAlignment(4);
		titlePanel.add(versionLabel, strings[82]);
	}

	private void buildProjectPanel() {
		headerPanel = new JPanel();
		contentPanel.add(headerPanel, strings[45]);
		headerPanel.setLayout(new MigLayout("", strings[23], strings[46]));
		infoLabel = new JLabel("");
		headerPanel.add(infoLabel, strings[61]);
		infoLabel.addMouseListener(new LabelMouseListener(this));
		infoLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[77], 16));
		pathLabel = new JLabel(strings[69] + projectLabel);
		headerPanel.add(pathLabel, strings[25]);
		pathLabel.setAlignmentX(4.0F);
		pathLabel.setHorizontalTextPosition(10);
		pathLabel.setFont(new Font(FONT_FAMILY, 1, 12));
		statusIconLabel = new JLabel("");
		headerPanel.add(statusIconLabel, strings[2]);
		statusIconLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[60], 12));
		buildLocationCombo();
		openProjectButton = new JButton("", ImageIcons.loadIcon(ICON_BASE, strings[68], 16));
		openProjectButton.addActionListener(this::onBrowseProjectFile);
		headerPanel.add(openProjectButton, strings[70]);
		openProjectButton.setEnabled(canEdit);
		if (expertMode) {
			openFileButton = new JButton("", ImageIcons.loadIcon(ICON_BASE, strings[67], 16));
			openFileButton.addActionListener(this::onChooseProjectFile);
			openFileButton.setEnabled(canEdit);
			if (Feature.MSCREATOR.isEnabled()) {
				headerPanel.add(openFileButton, strings[54]);
			}
		}
	}

	private void showError() {
		String msg = Messages2.translate(strings[112]);
		Log.logger.error(msg);
		JOptionPane.showMessageDialog(this, msg, strings[113], JOptionPane.ERROR_MESSAGE);
	}

	private void buildLocationPanel() {
		JPanel locationPanel = new JPanel();
		locationPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		contentPanel.add(locationPanel, strings[8]);
		locationPanel.setLayout(new MigLayout("", strings[33], strings[76]));
		addNameField(locationPanel);
		addLanguageSelector(locationPanel);
		createPanel = new JPanel();
		locationPanel.add(createPanel, strings[105]);
		createPanel.setLayout(new MigLayout(strings[11], strings[36], strings[17]));
		createNewRadio = new JRadioButton(Messages2.translate(strings[116]));
		createPanel.add(createNewRadio, strings[106]);
		radioGroup.add(createNewRadio);
		createNewRadio.addActionListener(this::onCreateNewSelected);
		createNewRadio.setFont(new Font(strings[66], 2, 11));
		createNewRadio.setVerticalAlignment(1);
		createNewRadio.setText(Messages2.translate(strings[3]));
		newStatusLabel = new JLabel("");
		createPanel.add(newStatusLabel, strings[19]);
		newStatusLabel.setIcon(ImageIcons.loadIcon(strings[39], strings[118], 12));
		pathField = new JTextField("");
		styleField(pathField, strings[107]);
		createPanel.add(pathField, strings[81]);
		openPanel = new JPanel();
		locationPanel.add(openPanel, strings[30]);
		openPanel.setLayout(new MigLayout(strings[56], strings[1], strings[103]));
		openExistingRadio = new JRadioButton(Messages2.translate(strings[87]));
		openPanel.add(openExistingRadio, strings[47]);
		openExistingRadio.addActionListener(this::onOpenExistingSelected);
		openExistingRadio.setSelected(true);
		radioGroup.add(openExistingRadio);
		openExistingRadio.setFont(new Font(FONT_FAMILY, 2, 11));
		openExistingRadio.setVerticalAlignment(1);
		existingStatusLabel = new JLabel("");
		existingStatusLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[60], 12));
		openPanel.add(existingStatusLabel, strings[2]);
		existingPathField = new JTextField("");
		styleField(existingPathField, strings[115]);
		openPanel.add(existingPathField, strings[95]);
		browseButton = new JButton("");
		browseButton.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[117], 16));
		openPanel.add(browseButton, strings[91]);
		browseButton.setToolTipText(Messages2.translate(strings[0]));
		browseButton.addActionListener(this::onBrowseDirectory);
		pathStatusLabel = new JLabel("");
		pathStatusLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[60], 12));
		locationPanel.add(pathStatusLabel, strings[110]);
	}

	private void browseDirectory() {
		String currentPath = existingPathField.getText();
		File initialDir = new File(currentPath);
		FileChooserDialog chooser = new FileChooserDialog(initialDir);
		chooser.setDialogTitle(Messages2.translate(strings[5]));
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		int result = chooser.showOpenDialog(this);
		File selectedDir = null;
		if (result == JFileChooser.APPROVE_OPTION) {
			selectedDir = chooser.getSelectedFile();
		}
		if (selectedDir == null) {
			return;
		}
		selectedPath = selectedDir.getAbsolutePath();
		updatePathFields();
		updateControls(true);
	}

	private void addNameField(JPanel locationPanel) {
		nameField = new JTextField("");
		nameField.setHorizontalAlignment(0);
		nameField.setToolTipText(Messages2.translate(strings[101]));
		nameField.addKeyListener(new FieldKeyListener(this));

		nameLabel = new JLabel(Messages2.translate(strings[64]));
		nameLabel.setFont(new Font(FONT_FAMILY, 1, 12));
		locationPanel.add(nameLabel, strings[57]);
		if (!projects.getFileName().equals("")) {
			nameField.setText(projects.getFileName());
			nameField.setEditable(false);
		} else {
			nameField.setText(workspace.getDefaultLocation());
			nameField.setEditable(true);
		}

		nameField.setFont(new Font(FONT_FAMILY, 1, 14));
		nameField.setColumns(10);
		locationPanel.add(nameField, strings[86]);
	}

	private void addLanguageSelector(JPanel locationPanel) {
		languageSelector = new KeyedComboBox();
		languageSelector.setVisible(true);
		languageSelector.addActionListener(this::onLanguageChanged);
		locationPanel.add(languageSelector, strings[16]);
	}

	private void styleField(JTextField field, String tooltip) {
		field.setEditable(false);
		field.setBorder(null);
		field.setBackground(null);
		field.setOpaque(false);
		field.setFont(new Font(FONT_FAMILY, 0, 11));
		field.setColumns(10);
		field.setToolTipText(Messages2.translate(tooltip));
	}

	private void buildButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add(buttonPanel, strings[21]);
		cancelButton = new JButton(Messages2.translate(strings[75]), ImageIcons.loadIcon(ICON_BASE, strings[98], 12));
		cancelButton.addActionListener(this::onCancel);
		cancelButton.setFont(new Font(FONT_FAMILY, 0, 14));
		cancelButton.setActionCommand(strings[94]);
		buttonPanel.add(cancelButton);

		String text;
		if (expertMode) {
			text = Messages2.translate(strings[74]);
		} else {
			text = Messages2.translate(strings[12]);

		}
		confirmButton = new JButton(text, ImageIcons.loadIcon(ICON_BASE, strings[60], 12));
		confirmButton.addActionListener(this::onConfirm);
		confirmButton.setFont(new Font(FONT_FAMILY, 1, 14));
		confirmButton.setEnabled(false);
		confirmButton.setActionCommand(strings[92]);
		buttonPanel.add(confirmButton);
		getRootPane().setDefaultButton(confirmButton);
	}

	private void buildLocationCombo() {
		locationCombo = new JComboBox<>();
		locationCombo.setEditable(canEdit);
		locationCombo.setEnabled(canEdit);
		headerPanel.add(locationCombo, strings[97]);
		populateLocations();
	}

	private void populateLocations() {
		Vector<CatalogEntry> items = new Vector<>();
		if (canEdit) {
			locationCombo.setRenderer(new BasicComboBoxRenderer());
			locationCombo.setEditor(new ComboEditor());
			locationCombo.addActionListener(this::onLocationChanged);
			new ValueBinding(headerPanel, (ValueListener) e -> selectLocation((String) e.getValue()));
			new ValueBinding(locationCombo, (ValueListener) e -> selectLocation((String) e.getValue()));
			List<CatalogEntry> sortedEntries = projects.sortedEntries();
			if (sortedEntries != null) {
				for (CatalogEntry entry : sortedEntries) {
					items.add(entry);
				}
			}
		} else {
			CatalogEntry currentEntry = projects.getOrCreateEntry(workspace, project);
			if (currentEntry != null) {
				items.add(currentEntry);
			}
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel<>(items);
		locationCombo.setModel(model);
		if (!items.isEmpty()) {
			locationCombo.setSelectedIndex(0);
		}
	}

	private void selectLocation(String rawPath) {
		if (CollectionUtils.isBlank(rawPath)) {
			return;
		}
		Path locationPath = Paths.get(rawPath);
		selectPath(locationPath);
	}

	private void selectPath(Path locationPath) {
		project = Project2.open(locationPath, false);
		boolean newEntry = projects.findEntry(workspace.getWorkspaceName(), project) == null;
		CatalogEntry entry = projects.getOrCreateEntry(workspace, project);
		entry.setProjectPath(project.getPath());
		if (!newEntry) {
			selectedPath = entry.getLocation();
			createNewRadio.setSelected(entry.isCreateNew());
			openExistingRadio.setSelected(!entry.isCreateNew());
		}

		initialized = false;
		try {
			locationCombo.removeItem(entry);
			locationCombo.insertItemAt(entry, 0);
		} finally {
			initialized = true;
		}

		locationCombo.setSelectedIndex(0);
	}

	private boolean chooseProjectFile() {
		Path startPath = getSelectedPath();
		File selected = FileChooserUtil.chooseFile(ChooserMode.OPEN_ONE, startPath.toFile(),
				new Messages(strings[85]));
		if (selected == null || AccessRight.checkAccess(selected.toPath(), Project2.class, Project2.baseDir) == null) {
			return false;
		}
		File resolvedFile = Flags3.resolveFile(selected, false);
		selectFile(resolvedFile);
		return true;
	}

	private void selectFile(File selected) {
		if (selected == null) {
			return;
		}
		project = Project2.open(selected.toPath(), true);
		Path selectedDirectory = selected.toPath().getParent();
		locationCombo.getEditor().setItem(selectedDirectory.toString());
		selectPath(selectedDirectory);
		project.ensureDataStore();
		updatePathFields();
	}

	private boolean browseForProjectFile() {
		Path startPath = getSelectedPath();
		List<ExtensionFilter> extensionFilter = new ArrayList<>();
		extensionFilter.add(
				new ExtensionFilter(Messages2.translate(strings[114]), strings[9]));
		FileSelection selection = FileChooserUtil.chooseFile(ChooserMode.OPEN_ONE, startPath.toFile(), "",
				extensionFilter, null, new Messages(strings[50]));
		if (!selection.isApproved()) {
			return false;
		}
		File selectedFile = selection.getFile();
		if (selectedFile.isDirectory()) {
			selectedFile = Flags3.resolveFile(selectedFile, false);
		}
		selectFile(selectedFile);
		return true;
	}

	private boolean isProjectDirectory(Path path) {
		if (CollectionUtils.isEmpty(path)) {
			return false;
		}
		File dir = path.toFile();
		if (!dir.isDirectory()) {
			return false;
		}
		File dataDir = Flags3.resolveFile(dir, false);
		return dataDir != null && dataDir.exists();
	}

	private boolean tryOpenDirectory() {
		Path selectedPath = getSelectedPath();
		if (!isProjectDirectory(selectedPath)) {
			return false;
		}
		selectPath(selectedPath);

		project.ensureDataStore();
		updatePathFields();
		return true;
	}

	@NotNull
	private Path getSelectedPath() {
		CatalogEntry entry = getSelectedProject();
		Path selectedPathFromCombo = Paths.get(locationCombo.getEditor().getItem().toString());
		if (!CollectionUtils.isEmpty(selectedPathFromCombo)) {
			return selectedPathFromCombo;
		}
		if (entry != null) {
			return entry.getPath();
		}
		return Config6.defaultPath;
	}

	private CatalogEntry getSelectedProject() {
		CatalogEntry entry = null;
		Object itemObj = locationCombo.getSelectedItem();
		if (itemObj instanceof CatalogEntry) {
			entry = (CatalogEntry)itemObj;
		}
		return entry;
	}

	private void updateStatus(boolean isValid) {

		String tooltip;
		Color textColor;
		if (isValid) {
			tooltip = Messages2.translate(strings[80]);
			textColor = Color.BLACK;

			statusIconLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[60], 12));
			projectLabel = project.getOwnerName() + strings[27] + project.getOwnerEmail();
			infoLabel.setVisible(true);
			infoLabel.setToolTipText(DetailToolTip.buildTooltipHtml(project));
		} else {

			tooltip = Messages2.translate(strings[14]);
			textColor = Color.RED;

			statusIconLabel.setIcon(ImageIcons.loadIcon(ICON_BASE, strings[48], 12));
			projectLabel =  Messages2.translate(strings[51]);
			infoLabel.setVisible(false);
		}
		statusIconLabel.setToolTipText(tooltip);
		pathLabel.setForeground(textColor);
		pathLabel.setText(projectLabel);
		pathLabel.setToolTipText(tooltip);
		locationCombo.setForeground(textColor);
		locationCombo.setToolTipText(tooltip);
	}

	private void updatePanelVisibility() {
		boolean isAppInitialized = this.initialized;
		if (!isAppInitialized) {
			return;
		}
		nameField.setEditable(!workspace.isLocked());
		boolean canCreate = workspace.canCreate(project);
		createNewRadio.setSelected(canCreate);
		if (canCreate) {
			boolean visibleByMode = !workspace.isSimpleMode();
			openPanel.setVisible(visibleByMode);
		} else {
			boolean visibleByMode = !workspace.isSimpleMode();
			createPanel.setVisible(visibleByMode);
		}
	}

	private void refreshState() {
		if (initialized) {
			pathField.setEnabled(createNewRadio.isSelected());
			existingPathField.setEnabled(openExistingRadio.isSelected());
			browseButton.setEnabled(openExistingRadio.isSelected());
			boolean isValidPath = tryOpenDirectory();
			updateStatus(isValidPath);
			updatePathFields();
			boolean isNameValid = validateNameField();
			boolean canCreate = updateControls(isValidPath && isNameValid);
			confirmButton.setEnabled(isValidPath && isNameValid && canCreate);
		}
	}

	final void validateAndRefresh() {
		boolean isNameValid = validateNameField();
		boolean canContinue = isNameValid && isProjectDirectory(getSelectedPath());
		updateControls(canContinue);
	}

	private boolean updateControls(boolean isNameValid) {
		boolean shouldShowCreateOption = false;
		if (initialized) {
			pathField.setEnabled(createNewRadio.isSelected());
			existingPathField.setEnabled(openExistingRadio.isSelected());
			browseButton.setEnabled(openExistingRadio.isSelected());
			if (isNameValid) {
				createNewRadio.setEnabled(true);
				openExistingRadio.setEnabled(true);
				shouldShowCreateOption = createNewRadio.isSelected();
				newStatusLabel.setVisible(shouldShowCreateOption);
				existingStatusLabel.setVisible(!shouldShowCreateOption);
				updateExistingControls(!shouldShowCreateOption);
				boolean shouldEnable = true;
				if (shouldShowCreateOption) {
					shouldEnable = updateLocationStatus(shouldShowCreateOption, newStatusLabel);
					confirmButton.setEnabled(shouldEnable);
					return shouldEnable;
				} else {
					shouldEnable = updateLocationStatus(shouldShowCreateOption, existingStatusLabel);
					confirmButton.setEnabled(shouldEnable);
					return shouldEnable;
				}
			}
			shouldShowCreateOption = false;
			createNewRadio.setEnabled(false);
			pathField.setEnabled(false);
			newStatusLabel.setVisible(false);
			openExistingRadio.setEnabled(false);
			existingPathField.setEnabled(false);
			browseButton.setEnabled(false);
			existingStatusLabel.setVisible(false);
			confirmButton.setEnabled(shouldShowCreateOption);
		}
		return shouldShowCreateOption;
	}

	private void updateExistingControls(boolean isNameValid) {
		if (isNameValid) {
			pathField.setEnabled(false);
			newStatusLabel.setVisible(false);
		} else {
			existingPathField.setEnabled(false);
			browseButton.setEnabled(false);
			existingStatusLabel.setVisible(false);
		}
	}

	private boolean updateLocationStatus(boolean isOpenMode, JLabel statusLabel) {
		boolean exists = false;
		File projectDir = null;
		if (isOpenMode) {
			projectDir = getNewProjectPath().toFile();
		} else {
			projectDir = getExistingProjectPath().toFile();
		}

		if (projectDir != null) {
			confirmButton.setText(expertMode ? Messages2.translate(strings[111]) : Messages2.translate(strings[20]));
			if (projectDir.exists()) {
				statusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[60], 12));
				statusLabel.setToolTipText(Messages2.translate(strings[4]));
				confirmButton.setIcon(ImageIcons.loadIcon(strings[13], strings[60], 12));
				exists = projectDir.canWrite();
			} else {
				statusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[65], 12));
				statusLabel.setToolTipText(Messages2.translate(strings[32]));
				confirmButton.setIcon(ImageIcons.loadIcon(strings[13], strings[6], 12));
				exists = true;
			}
		}

		if (!exists) {
			statusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[42], 12));
			statusLabel.setToolTipText(Messages2.translate(strings[40]));
		}
		return exists;
	}

	private boolean validateNameField() {
		String currentName = nameField.getText();
		if (currentName.trim().equals("")) {
			pathStatusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[48], 12));
			pathStatusLabel.setToolTipText(Messages2.translate(strings[99]));
			return false;
		}

		projectName = Settings.normalize(currentName);
		workspace.setLastProjectName(projectName);
		nameField.setText(projectName);

		boolean projectExists = false;
		if (project != null) {
			projectExists = project != null
					&& DataSetCatalog.fileExists(workspace.getBaseDirectory(), workspace.getProjectFileName(), project);
		}
		if (projectExists) {
			pathStatusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[60], 12));
			pathStatusLabel.setToolTipText(
					Messages2.translate(strings[41]) + projectName + Messages2.translate(strings[28]));
		} else {
			pathStatusLabel.setIcon(ImageIcons.loadIcon(strings[13], strings[6], 12));
			pathStatusLabel
					.setToolTipText(Messages2.translate(strings[37]) + projectName + Messages2.translate(strings[88]));
		}

		updatePathFields();
		return true;
	}

	private void updatePathFields() {
		existingPathField.setText(getExistingProjectPath().toString());
		pathField.setText(getNewProjectPath().toString());
	}

	private Path getNewProjectPath() {
		Path targetPath;
		if (project == null) {
			targetPath = Config6.defaultPath;
		} else {
			targetPath = workspace.resolveProjectPath(project, false, project.getPath().toString());
		}
		return targetPath;
	}

	private Path getExistingProjectPath() {
		String currentSelectedPath = getSelectedPathText();
		return workspace.resolveProjectPath(project, false, currentSelectedPath);
	}

	private String getSelectedPathText() {
		return (!CollectionUtils.isBlank(selectedPath)) ? selectedPath : workspace.getDefaultProjectPath();
	}

	private void applyLanguage() {
		languageCode = getLocale().getLanguage();
		if (languageCode.equals("")) {
			languageCode = strings[72];
		}
		language = languageCode;

		String buildTitle;
		if (expertMode) {
			buildTitle = Messages2.translate(strings[10]);
		} else {
			buildTitle = Messages2.translate(strings[83]);
		}
		String title = buildTitle;
		setTitle(title);

		String messagePattern = Messages2.translate(strings[89]);
		AppInfo appInfo = workspace.getAppInfo();
		if (appInfo != null) {
			EdfKind buildType = appInfo.getBuildType();
			messagePattern = String.format(messagePattern,
					Messages.format(buildType.getDisplayName()) + " ");
		} else {
			messagePattern = String.format(messagePattern, Messages.format(strings[90]) + " ");
		}
		titleLabel.setText(messagePattern);
		versionLabel.setToolTipText(Messages2.translate(strings[78]) + workspace.getHomeUrl());
		openProjectButton.setToolTipText(Messages2.translate(strings[59]));
		if (openFileButton != null) {
			openFileButton.setToolTipText(Messages2.translate(strings[102]));
		}
		nameField.setToolTipText(Messages2.translate(strings[79]));
		nameLabel.setText(Messages2.translate(strings[43]));
		pathField.setToolTipText(Messages2.translate(strings[7]));
		browseButton.setToolTipText(Messages2.translate(strings[52]));
		existingPathField.setToolTipText(Messages2.translate(strings[15]));
		cancelButton.setText(Messages2.translate(strings[22]));
		confirmButton.setText(Messages2.translate(strings[63]));
		createNewRadio.setText(Messages2.translate(strings[71]));
		openExistingRadio.setText(Messages2.translate(strings[109]));
		refreshState();
	}

	private void saveProject() {
		try {
			if (!language.equals("")) {
				AppContext.setLanguage(language);
			}

			workspace.reset();
			projectName = nameField.getText().trim();
			projects.setFileName(projectName);
			Path projectPath;
			if (createNewRadio.isSelected()) {
				projectPath = getNewProjectPath();
			} else {
				projectPath = getExistingProjectPath();
			}

			File targetDir = projectPath.toFile();
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			} else if (targetDir.list().length > 0 && workspace.isOverwriteAllowed()) {
				String message = Messages2.translate(strings[24]) + "\n" + projectPath + "\n"
						+ Messages2.translate(strings[73]);
				System.out.println(message);
				if (JOptionPane.showConfirmDialog(this, message, Messages2.translate(strings[38]),
						JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
					projectPath = null;
				}
			}
			if (!CollectionUtils.isEmpty(projectPath)) {
				projects.setFileName(projectName);
				CatalogEntry entry = projects.getOrCreateEntry(workspace, project);
				entry.setFilePath(projectPath);
				entry.setCreateNew(createNewRadio.isSelected());
				String lastPath;
				if (createNewRadio.isSelected()) {
					lastPath = strings[18];
					workspace.setLastPath(lastPath);
				} else {
					lastPath = getSelectedPathText();
					workspace.setLastPath(lastPath);
					entry.setLocation(lastPath);
				}
				confirmed = true;
				setVisible(false);
				dispose();
			}
		} catch (HeadlessException e) {
			setVisible(false);
			Log.logger.debug(Log.stackTrace(e));
			System.exit(-1);
		}

	}

	private void closeOnEscape(ActionEvent event) {
		setVisible(false);
	}

	private void onBrowseProjectFile(ActionEvent event) {
		browseForProjectFile();
	}

	private void onChooseProjectFile(ActionEvent event) {
			if (!chooseProjectFile()) {
				showError();
			}

	}

	private void onCreateNewSelected(ActionEvent event) {
		pathField.setEnabled(createNewRadio.isSelected());
		updateControls(true);
	}

	private void onOpenExistingSelected(ActionEvent event) {
		existingPathField.setEnabled(openExistingRadio.isSelected());
		updateControls(true);
	}

	private void onBrowseDirectory(ActionEvent event) {
		browseDirectory();
	}

	private void onLanguageChanged(ActionEvent event) {
		if (initialized) {
			language = languageSelector.getKey();
			Locale locale = new Locale(language);
			Messages2.setLocale(locale);
			LocaleBus.publish(locale);
			applyLanguage();
		}
	}

	private void onCancel(ActionEvent event) {
		projectName = "";
		project = null;
		confirmed = false;
		setVisible(false);
		dispose();
	}

	private void onConfirm(ActionEvent event) {
		saveProject();
	}

	private void onLocationChanged(ActionEvent event) {
		refreshState();
	}

	@Override
	public void onEvent(DataEvent event) {
	}

	static {
		String[] decoded = new String[120];
		int count = 0;
		String packed = "\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\n\u0019;0U\f\u000f \u001f=6\b!\u0003\u0007^^Pws\u0014\u0001\u0014\u000eS\n\u0005w#F\u0005W\t@'0\t\u0001W\u001d\u0014\u0011\u0016\u000e\u000e\u0012\u0010\u0001:'F\u0002A^\u00166.\u000f\u000f\u0019\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u000e\u00128(\u0003\bF^\u00068.\u0002\u000e@\u0007 \n\u0004Q\u0015\u00053\u0019\u0004\t\u0007V\u001b\u0012w-\u0000KF\u0016\u0005w,\u0003\u001c\u0012\u000e\u00128(\u0003\bF\r!\u0003\u0007^^PwpJ\f@\u0011\u0017\u0006/\u0015\u001b@\u0011\n\u0016\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010wj\u0003\u0013B\u001b\u0012#k\b+\b\u0018W\n\u0013wr\u0004\r\u0016\u000e\\\u0005+\u0005\u0004\\\r\b\f\tK]\t\u000e20\u001d\u0004\t\u0007V\u001b\u0012w-\u0000KF\u0016\u0005w2\u0014\u0004X\u001b\u0003#b\u0012\u0004\u0012\u0011\u00102,\b!\u0003\u0007^^Rwr\u0004\u0019;0o\u0003,\u0003\u001c\b!\u0003\u0007^^Pws\u0004\r\u0016\u000e\\\u0005\u0011\t\u001eF\u0016\u0006\u0001\u0007\u0005Q\u001b\f\u000e\u0019;0U\f\u000f \u001f=6i#;\n\u0018\u0016\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\u0012\u0017\u0013w,\t\u001f\u0012\u001b\r'6\u001fQ\b!\u0003\u0007^^Qwr\r\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010\u0003bKK\u0010b\u0011\u0002^\u0012@5'F\b@\u001b\u0001#'\u0002\u0006\u0006\u000f\n^\u0011\u0007\u0012!\u0003\u0007^^PwpFX\u0012OL00\t\u001cJ\u0003bKK\u0015\u0016\u000e\u000e\u0012\u0010\u0001:'F\u0002A^\u000e86F\u001dS\u0012\t3\n\u0019;0U\f\u000f \u001f=6\u000e!\u0003\u0007^^PwrJ\f@\u0011\u0017/\u0007#\u0016\u001b\u001c\u000e\u000e0\b\u0019;0U\f\u000f \u001f\b\u0012\u0014\u0004X\u001b\u0003#b\u0010\u0004\t\u0007V\u001b\u0012w,\t\u001f\u0012\u001b\r'6\u001f\u0005+\u0005\u0004\\\r\u0014\u0007\b\u001fW\f@6b\u0016\u0019]\u0014\u000546F\u0005S\u0013\u0005\b\u0012\u0014\u0004X\u001b\u0003#b\u0004+\b\r]\u0005\f\u0007\u0006WD\b+\b\u0018W\n\u0013wr\u000e!\u0003\u0007^^PwsJ\f@\u0011\u0017/\u0004\u0019;0o\f!\u0003\u0007^^PwrFX\u0012O\u00075\u0007\u0019\\\u0017\u000e0\u0016\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010wj\u0003\u0013B\u001b\u0012#k\u0013\r\u0016\u000e\\^\u0001w2\u0014\u0004X\u001b\u0003#b\u0000\u0002^\u001b\r\u0017\b\u0000\\\u0011\u00179b\t\u001c\\\u001b\u0012\u0011\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\u000e#\u0016\u001bm\u001b\u0018''\u0014\u001f\u001c\u000e\u000e0\b!\u0003\u0007^^Twr\n\u0019;0o%\u0007%-\u00116\b+\b\u0018W\n\u0013wr\b!\u0003\u0007^^Pwr\u0006\u0019\u0001\u0019]\t=\u0013\r\u0016\u000e\\^\u0001w2\u0014\u0004X\u001b\u0003#b\u0000\u0002^\u001b";
		int packedLength = "\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\n\u0019;0U\f\u000f \u001f=6\b!\u0003\u0007^^Pws\u0014\u0001\u0014\u000eS\n\u0005w#F\u0005W\t@'0\t\u0001W\u001d\u0014\u0011\u0016\u000e\u000e\u0012\u0010\u0001:'F\u0002A^\u00166.\u000f\u000f\u0019\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u000e\u00128(\u0003\bF^\u00068.\u0002\u000e@\u0007 \n\u0004Q\u0015\u00053\u0019\u0004\t\u0007V\u001b\u0012w-\u0000KF\u0016\u0005w,\u0003\u001c\u0012\u000e\u00128(\u0003\bF\r!\u0003\u0007^^PwpJ\f@\u0011\u0017\u0006/\u0015\u001b@\u0011\n\u0016\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010wj\u0003\u0013B\u001b\u0012#k\b+\b\u0018W\n\u0013wr\u0004\r\u0016\u000e\\\u0005+\u0005\u0004\\\r\b\f\tK]\t\u000e20\u001d\u0004\t\u0007V\u001b\u0012w-\u0000KF\u0016\u0005w2\u0014\u0004X\u001b\u0003#b\u0012\u0004\u0012\u0011\u00102,\b!\u0003\u0007^^Rwr\u0004\u0019;0o\u0003,\u0003\u001c\b!\u0003\u0007^^Pws\u0004\r\u0016\u000e\\\u0005\u0011\t\u001eF\u0016\u0006\u0001\u0007\u0005Q\u001b\f\u000e\u0019;0U\f\u000f \u001f=6i#;\n\u0018\u0016\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\u0012\u0017\u0013w,\t\u001f\u0012\u001b\r'6\u001fQ\b!\u0003\u0007^^Qwr\r\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010\u0003bKK\u0010b\u0011\u0002^\u0012@5'F\b@\u001b\u0001#'\u0002\u0006\u0006\u000f\n^\u0011\u0007\u0012!\u0003\u0007^^PwpFX\u0012OL00\t\u001cJ\u0003bKK\u0015\u0016\u000e\u000e\u0012\u0010\u0001:'F\u0002A^\u000e86F\u001dS\u0012\t3\n\u0019;0U\f\u000f \u001f=6\u000e!\u0003\u0007^^PwrJ\f@\u0011\u0017/\u0007#\u0016\u001b\u001c\u000e\u000e0\b\u0019;0U\f\u000f \u001f\b\u0012\u0014\u0004X\u001b\u0003#b\u0010\u0004\t\u0007V\u001b\u0012w,\t\u001f\u0012\u001b\r'6\u001f\u0005+\u0005\u0004\\\r\u0014\u0007\b\u001fW\f@6b\u0016\u0019]\u0014\u000546F\u0005S\u0013\u0005\b\u0012\u0014\u0004X\u001b\u0003#b\u0004+\b\r]\u0005\f\u0007\u0006WD\b+\b\u0018W\n\u0013wr\u000e!\u0003\u0007^^PwsJ\f@\u0011\u0017/\u0004\u0019;0o\f!\u0003\u0007^^PwrFX\u0012O\u00075\u0007\u0019\\\u0017\u000e0\u0016\u0012\u0014\u0004X\u001b\u0003#b\u0015\u000eF\u000b\u0010wj\u0003\u0013B\u001b\u0012#k\u0013\r\u0016\u000e\\^\u0001w2\u0014\u0004X\u001b\u0003#b\u0000\u0002^\u001b\r\u0017\b\u0000\\\u0011\u00179b\t\u001c\\\u001b\u0012\u0011\u0001\u000e\u0004]\r\u0005w6\u000e\u000e\u0012\u0018\u000f;&\u0003\u0019\u000e#\u0016\u001bm\u001b\u0018''\u0014\u001f\u001c\u000e\u000e0\b!\u0003\u0007^^Twr\n\u0019;0o%\u0007%-\u00116\b+\b\u0018W\n\u0013wr\b!\u0003\u0007^^Pwr\u0006\u0019\u0001\u0019]\t=\u0013\r\u0016\u000e\\^\u0001w2\u0014\u0004X\u001b\u0003#b\u0000\u0002^\u001b".length();
		char chunkLength = '\u0011';
		int position = -1;
		int seed = 89;
		boolean lastPart = false;
		// the string table is stored as two packed runs of length-prefixed, xor-masked chunks
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 27;
					break;
				case 1:
					mask = 63;
					break;
				case 2:
					mask = 50;
					break;
				case 3:
					mask = 107;
					break;
				case 4:
					mask = 39;
					break;
				case 5:
					mask = 57;
					break;
				default:
					mask = 14;
					break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = ";\u001b\b7\u0015\u0011HHFad\u000b\u001c\u001f\u0010AH\u0006 3\u0015G\u0004\u0004\u001b\u0000\u0018J\u0005\u001a\u0011\u0010AR\u00051\u0002\u000fK\u001a\u0006\u0010\u0019\u001cH\u0007\u0011\u00042\u0019\u0011A\u0004;\u0000\u0018J\u000b\u0004\u0002\u0012N\r\u00155t\u001f\u001b\u0004\b7\u0015\u0011HHEad\u0014\u0017\u0002\u0018E\u001c\u0013a5P\u0013A\u001fV1&\u001f\u0017A\u000b\u0002\u00021\u001e\u000e\u0001\u0003\u0018\u0004\u0001\u0002a5\u001e\u0004S\t\u000f~\u0005\u0016\u0005\u0014H\f\u0006\u0017\u0011\u0013G\r\u001a\b\u000f-&y3+\u001a\t\u0004=\u001e\u001bK\u000b\u001c\u001f\u0010AH\u0006 3\u0015G\u0004\u0013\u001a\u0011\u0010AH\u0019't\u0004\u0015AH\u00063;\u001a\u0018G\u001c\r\u0004\u0002\u0012N\r\u00155t\u001f\nJ\r\u0004\u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\u00157\u0015\u0011HHDad\\\u001cH\u0001\u0011/,P\u000fM\u000f\u001e5\r\u0004\u0002\u0012N\r\u00155t\u0003\u0018P\u001d\u0006\b7\u0015\u0011HHGad\u000e\u001b\u0000\u0018JH\u0017a$\u0002\u0012N\r\u00155\u000e7\u0015\u0011HHGad\\\u001aV\u0007\u00019\u0018\u001b\u0000\u0018JH\u0017/t\u0015\u0005M\u001b\u0002(:\u0017]T\u001a\u0019+1\u0013\t\u0017t\u0013\u001cJ\u0006\u00195t\u0012\u0018\u0004\u000b\u0004$5\u0004\u0018@H\u001e$&\u0015\u0018\u0019\t.Q\u001a\u0000$-PXW\u0018\u0004.>\u0015\u001ePH\u0005$ \u0005\r\b\u0007\u0004\u001cJ\f\u001730\b7\u0015\u0011HHDae\u00077\u001f\u0013B\u0001\u0004,\u0002\u000f-\u00067\u0011\u0013G\r\u001a\u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\n\u000f-&C\u001a\u00196\t+ \u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\u00067\u0011\u0013G\r\u001a\u0010\u001a\u001f]B\u0007\u001a%1\u0002]G\u0000\u001921\u001e\u0007\u001a\u001f]Q\u001b\u00133\u0013\u001a\u0011\u0010AH\u0019't\u0004\u0015AH\u00063;\u001a\u0018G\u001c\u0011\u001b\u0000\u0018JH\u0017a9\u001f\u0019A\u0004V'=\u001c\u0018\u0004\u000f-&y\b7\u0015\u0011HHFad\u00127\u0015\u0011HHFaePN\u0004YZ&&\u001f\n\\\f7\u0015\u0011HHFadPO\u0004Y\u0019\u0012\u001f\u0011@\r\u0004a;\u0016]P\u0000\u0013a:\u0015\n\u0004\u0018\u0004.>\u0015\u001eP\u0006\u0017\u0015\u0013P\r\u0004\u0018\u001b\u0000\u0018JH\u0017/t\u0015\u0005M\u001b\u0002(:\u0017]T\u001a\u0019+1\u0013\t\f7\u0015\u0011HHFagPN\u0004Y\u0005\u0016\u0005\u0014H\f\u001f\u0000\u0018\u0018\u0004\u0018\u0004.>\u0015\u001ePH\u0015.!\u001c\u0019\u0004\u0006\u00195t\u0012\u0018\u0004\u0007\u0006$:\u0015\u0019\u0005\u0011\u0002\u000fK\u001a\r\u0004\u0002\u0012N\r\u00155t\u0016\u0014H\r\u0005\u001d\u0012\u001f\u0011@\r\u0004a;\u0016]P\u0000\u0013a$\u0002\u0012N\r\u00155t\u0004\u0012\u0004\u0007\u0006$:\u0014\u0017\u0002\u0018E\u001c\u0013a5P\u0013A\u001fV1&\u001f\u0017A\u000b\u0002\u00062\u001f\u0011@\r\u0004\u0003:\u0015\n\b\u0002\u0015\u000fW\u0001\u0019/t";
			packedLength = ";\u001b\b7\u0015\u0011HHFad\u000b\u001c\u001f\u0010AH\u0006 3\u0015G\u0004\u0004\u001b\u0000\u0018J\u0005\u001a\u0011\u0010AR\u00051\u0002\u000fK\u001a\u0006\u0010\u0019\u001cH\u0007\u0011\u00042\u0019\u0011A\u0004;\u0000\u0018J\u000b\u0004\u0002\u0012N\r\u00155t\u001f\u001b\u0004\b7\u0015\u0011HHEad\u0014\u0017\u0002\u0018E\u001c\u0013a5P\u0013A\u001fV1&\u001f\u0017A\u000b\u0002\u00021\u001e\u000e\u0001\u0003\u0018\u0004\u0001\u0002a5\u001e\u0004S\t\u000f~\u0005\u0016\u0005\u0014H\f\u0006\u0017\u0011\u0013G\r\u001a\b\u000f-&y3+\u001a\t\u0004=\u001e\u001bK\u000b\u001c\u001f\u0010AH\u0006 3\u0015G\u0004\u0013\u001a\u0011\u0010AH\u0019't\u0004\u0015AH\u00063;\u001a\u0018G\u001c\r\u0004\u0002\u0012N\r\u00155t\u001f\nJ\r\u0004\u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\u00157\u0015\u0011HHDad\\\u001cH\u0001\u0011/,P\u000fM\u000f\u001e5\r\u0004\u0002\u0012N\r\u00155t\u0003\u0018P\u001d\u0006\b7\u0015\u0011HHGad\u000e\u001b\u0000\u0018JH\u0017a$\u0002\u0012N\r\u00155\u000e7\u0015\u0011HHGad\\\u001aV\u0007\u00019\u0018\u001b\u0000\u0018JH\u0017/t\u0015\u0005M\u001b\u0002(:\u0017]T\u001a\u0019+1\u0013\t\u0017t\u0013\u001cJ\u0006\u00195t\u0012\u0018\u0004\u000b\u0004$5\u0004\u0018@H\u001e$&\u0015\u0018\u0019\t.Q\u001a\u0000$-PXW\u0018\u0004.>\u0015\u001ePH\u0005$ \u0005\r\b\u0007\u0004\u001cJ\f\u001730\b7\u0015\u0011HHDae\u00077\u001f\u0013B\u0001\u0004,\u0002\u000f-\u00067\u0011\u0013G\r\u001a\u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\n\u000f-&C\u001a\u00196\t+ \u000e7\u0015\u0011HHGae\\\u001aV\u0007\u00019\u00067\u0011\u0013G\r\u001a\u0010\u001a\u001f]B\u0007\u001a%1\u0002]G\u0000\u001921\u001e\u0007\u001a\u001f]Q\u001b\u00133\u0013\u001a\u0011\u0010AH\u0019't\u0004\u0015AH\u00063;\u001a\u0018G\u001c\u0011\u001b\u0000\u0018JH\u0017a9\u001f\u0019A\u0004V'=\u001c\u0018\u0004\u000f-&y\b7\u0015\u0011HHFad\u00127\u0015\u0011HHFaePN\u0004YZ&&\u001f\n\\\f7\u0015\u0011HHFadPO\u0004Y\u0019\u0012\u001f\u0011@\r\u0004a;\u0016]P\u0000\u0013a:\u0015\n\u0004\u0018\u0004.>\u0015\u001eP\u0006\u0017\u0015\u0013P\r\u0004\u0018\u001b\u0000\u0018JH\u0017/t\u0015\u0005M\u001b\u0002(:\u0017]T\u001a\u0019+1\u0013\t\f7\u0015\u0011HHFagPN\u0004Y\u0005\u0016\u0005\u0014H\f\u001f\u0000\u0018\u0018\u0004\u0018\u0004.>\u0015\u001ePH\u0015.!\u001c\u0019\u0004\u0006\u00195t\u0012\u0018\u0004\u0007\u0006$:\u0015\u0019\u0005\u0011\u0002\u000fK\u001a\r\u0004\u0002\u0012N\r\u00155t\u0016\u0014H\r\u0005\u001d\u0012\u001f\u0011@\r\u0004a;\u0016]P\u0000\u0013a$\u0002\u0012N\r\u00155t\u0004\u0012\u0004\u0007\u0006$:\u0014\u0017\u0002\u0018E\u001c\u0013a5P\u0013A\u001fV1&\u001f\u0017A\u000b\u0002\u00062\u001f\u0011@\r\u0004\u0003:\u0015\n\b\u0002\u0015\u000fW\u0001\u0019/t".length();
			chunkLength = '\u0002';
			position = -1;
			seed = 79;
			lastPart = true;
		}
		strings = decoded;
		FONT_FAMILY = decoded[29];
		ICON_BASE = decoded[13];
	}
}
