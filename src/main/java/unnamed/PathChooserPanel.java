package unnamed;

import annotations.NotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import net.miginfocom.swing.MigLayout;

/**
 * This panel allows the user to choose a directory, selecting one from an
 * absolute path from a specified root or a relative one from the root.
 * 
 * <p>Attempting to choose a path that does not exist will generate a warning;
 * stricter validation of the specified path can be requested through the
 * {@code checkPath} argument of the constructor.
 * 
 * <p>Each time the path is refreshed, a {@link DataEvent} is raised to the
 * validation listeners; the path can then be read via {@link #getPath()}.
 */
public class PathChooserPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final int
			DELAY = 2000;
	
	private boolean
			advancedVisible = false;
	private Component
			parent = null;
	private JPanel
			borderPanel,
			radioPanel,
			optionsPanel;
	
	private boolean
			initialized = false,
			updating = false;
	
	private File
			applicationDir = null,
			projectDir = null;
	private JRadioButton
			applicationButton,
			projectButton;
	JRadioButton
			customButton;
	private JTextField
			pathField;
	private JButton
			browseButton;
	private final ButtonGroup
			buttonGroup = new ButtonGroup();
	private String
			basePath;
	private JPanel
			pathPanel;
	private JLabel
			statusLabel;
	private boolean
			checkPath,
			checkWritable;
	private static String
			OK_ICON_PATH,
			WARN_ICON_PATH,
			ERROR_ICON_PATH;
	private boolean
			pathResolved;
	private Path 
			selectedPath = DefaultPaths.DEFAULT_PATH;
	private String
			rootName = "";
	private String
			title = "";
	private String
			tooltip = "";
	private JLabel
			infoLabel;
	private String
			lastCustomPath = "";
	private String
			applicationPath;
	private String
			projectPath = "";
	
	private boolean
			appendName = false;
	private JLabel
			hintLabel;
	public TitledBorder
			titledBorder;

	
	private static final String LAYOUT_CONSTRAINTS;
	private static final String COLUMN_CONSTRAINTS;

	/**
	 * Specifies whether the current path exists.
	 */
	public boolean pathExists(){
		if (CollectionUtils.isEmpty(getPath())){
			return false;
		}
		return (Files.exists(getPath()));
	}

	/**
	 * Determines whether the path corresponds to a directory and
	 * whether that directory is empty.
	 * @return {@code true} when the path is a valid, empty directory,
	 * {@code false} otherwise.
	 */
	public boolean isEmptyDirectory() {
		Path path = getPath();
		if (!CollectionUtils.isEmpty(path)){
			File file = path.toFile();
			return (file.isDirectory()
				? file.list().length == 0
				: false);
		}
		return false;
	}

	/**
	 * Determines whether the path was resolved by the last refresh.
	 * @return {@code true} if resolved, {@code false} otherwise.
	 */
	public boolean isResolved(){ return pathResolved; }
	
	/**
	 * Indicates whether the name of the project directory is appended
	 * to the root name when the application directory is selected.
	 */
	public void setAppendName(boolean flag){ appendName = flag; }
	
	/**
	 * Sets the Application and Project directories.
	 */
	public void setDirectories(String applicationDir, String projectDir){
		if (applicationDir != null){
			this.applicationDir = new File(applicationDir);
		}
		if (projectDir != null){
			this.projectDir = new File(projectDir);
		}
	}
	/**
	 * Returns the selected path.
	 * @return The path
	 */
	public Path getPath(){ return selectedPath; }
	/**
	 * Sets the path directly as text
	 * @deprecated 
	 * Use {@link #setPath(java.nio.file.Path)}
	 */
	@Deprecated
	public void setPathText(String text){
		selectedPath = Paths.get(text);
		pathField.setText(text);
		refresh();
	}
	/**
	 * Sets the path to display and refreshes the panel, notifying the
	 * validation listeners.
	 * @param path The path to display.
	 */
	public void setPath(@NotNull Path path){
		selectedPath = path;
		pathField.setText(selectedPath.toString());
		refresh();
	}
	/**
	 * Returns the {@link LocationType} of the current location.
	 * @return The type of the location as defined.
	 */
	public LocationType getLocationType(){
		if (pathField.getText().equals(applicationPath)){ return LocationType.APPLICATION; }
		if (pathField.getText().equals(projectPath)){ return LocationType.PROJECT; }
		return LocationType.CUSTOM;
	}
	private Path getFieldPath(){
		return Paths.get(pathField.getText());
	}
	/**
	 * Defines the base directory for the specified path, as a {@link LocationType}
	 */
	public void setLocationType(LocationType type){
		if (type.equals(LocationType.APPLICATION)){ 
			applicationButton.setSelected(true);
			return;
		}
		if (type.equals(LocationType.PROJECT)){
			projectButton.setSelected(true);
			return;
		}
		if (type.equals(LocationType.CUSTOM)){
			customButton.setSelected(true);
		}
	}
	/**
	 * Adds a user-defined validation listener.
	 */
	public void addValidationListener(DataListener listener){
		listenerList.add(DataListener.class, listener);
	}
	/**
	 * Removes the specified validation listener
	 */
	public void removeValidationListener(DataListener listener){
		listenerList.remove(DataListener.class, listener);
	}
	/**
	 * Adds a user-defined {@link PathMapper} listener.
	 */
	public void addPathTransformListener(PathMapper mapper){
		listenerList.add(PathMapper.class, mapper);
	}
	/**
	 * Removes the specified {@link PathMapper} listener.
	 */
	public void removePathTransformListener(PathMapper mapper){
		listenerList.remove(PathMapper.class, mapper);
	}
	
	/**
	 * Get the validation listeners
	 * @return The listeners
	 */
	public DataListener[] getValidationListeners(){
		return listenerList.getListeners(DataListener.class);
	}
	
	/**
	 * Updates the status after validation of the path.
	 * @param valid A boolean that specifies whether the path meets
	 * the required criteria.
	 * @param title The title to display on the panel.
	 * @param text The tooltip describing the result.
	 */
	public void updateStatus(final boolean valid, 
			final String title, final String text){
		EventQueue.invokeLater(() -> {
			try {
				statusLabel.setIcon(new ImageIcon(
						ImageResources.getPrefixedResource(valid ? OK_ICON_PATH : ERROR_ICON_PATH)));
				statusLabel.setToolTipText(text);
				TitledBorder border = (TitledBorder) borderPanel.getBorder();
				if (border != null){
					Color color = valid ? Color.GREEN.darker() : Color.RED;
					Color textColor = color;
					border.setTitle(title);
					border.setTitleColor(textColor);
				}
				borderPanel.validate();
				borderPanel.updateUI();
			} catch (Exception e) {
				Log.logger.error(e);
			}
		});
	}
	
	private void onPathChanged(ChangeEvent event){
		Path path = pathResolved ? selectedPath : getFieldPath();
		Path transformed = transformPath(path);
		if (!transformed.equals(path)){
			setPath(transformed);
		}
	}
	
	/**
	 * Creates an instance.
	 *
	 * @param parent The parent component of the file chooser dialog; may be <strong>null</strong>
	 * @param applicationDirStr The application directory; may be <strong>null</strong>
	 * @param projectDirStr The project directory; may be <strong>null</strong>
	 * @param title The title of the panel.
	 * @param rootName The specification of a substructure which, if defined,
	 * appends the specified text to the selected directory.
	 * @param tooltip The tooltip of the path field.
	 * @param showApplication Set to {@code true} where the Application
	 * option will be displayed.
	 * @param checkPath Report an error where the specified path does
	 * not actually exist.
	 * @param checkWritable Passed on to {@link #validatePath}.
	 */
	public PathChooserPanel(
			final Component parent, 
			final String applicationDirStr, 
			final String projectDirStr, 
			final String title,
			final String rootName, 
			final String tooltip,
			final boolean showApplication, 
			final boolean checkPath, 
			final boolean checkWritable){
		try {
			this.borderPanel = new JPanel();
			if (applicationDirStr != null){
				this.applicationDir = new File(applicationDirStr);
			}
			if (projectDirStr != null){
				this.projectDir = new File(projectDirStr);
			}
			try {
				this.parent = parent;
				this.rootName = rootName;
				this.title = title;
				this.tooltip = tooltip;
				this.checkPath = checkPath;
				this.checkWritable = checkWritable;
				setLayout(new MigLayout(STRINGS[18], STRINGS[25], STRINGS[6]));
				setPreferredSize(new Dimension(425,58));
				if (!this.title.equals("")){
					titledBorder = new TitledBorder(null, this.title, TitledBorder.LEADING, 
							TitledBorder.TOP, null, null);
					borderPanel.setBorder(titledBorder);
				}
			} catch (Exception e) {
				throw e;
			}
			borderPanel.setLayout(new MigLayout(LAYOUT_CONSTRAINTS, COLUMN_CONSTRAINTS, STRINGS[4]));
			add(borderPanel, STRINGS[11]);
			{
				radioPanel = new JPanel();
				borderPanel.add(radioPanel, STRINGS[29]);
				radioPanel.setLayout(new MigLayout(LAYOUT_CONSTRAINTS, COLUMN_CONSTRAINTS, STRINGS[31]));
				{
					optionsPanel = new JPanel();
					optionsPanel.setBorder(null);
					radioPanel.add(optionsPanel, STRINGS[32]);
					optionsPanel.setLayout(new MigLayout(LAYOUT_CONSTRAINTS, STRINGS[8], STRINGS[4]));
					{
						infoLabel = new JLabel("");
						optionsPanel.add(infoLabel, STRINGS[28]);
					}
					customButton = new JRadioButton(Translator.translate(STRINGS[26]));
					customButton.setSelected(true);
					buttonGroup.add(customButton);
					customButton.addActionListener(event -> {
						if (!lastCustomPath.equals("")){
							pathField.setText(lastCustomPath);
						}
						refresh();
					});
					customButton.setEnabled(false);
					{
						applicationButton = new JRadioButton(
								Translator.translate(STRINGS[23]));
						buttonGroup.add(applicationButton);
						applicationButton.addActionListener(event -> {
							refresh();
						});
						applicationButton.setVisible(showApplication);
					}
					{
						projectButton = new JRadioButton(
								Translator.translate(STRINGS[36]));
						projectButton.setSelected(true);
						buttonGroup.add(projectButton);
						projectButton.addActionListener(event -> {
							refresh();
						});
						optionsPanel.add(projectButton, STRINGS[34]);
					}
					optionsPanel.add(applicationButton, STRINGS[24]);
					customButton.setAlignmentX(Component.CENTER_ALIGNMENT);
					optionsPanel.add(customButton, STRINGS[10]);
				}
				{
					hintLabel = new JLabel(Translator.translate(STRINGS[39]));
					optionsPanel.add(hintLabel, STRINGS[30]);
				}
				optionsPanel.setVisible(advancedVisible);
			}
			{
				pathPanel = new JPanel();
				radioPanel.add(pathPanel, STRINGS[12]);
				pathPanel.setLayout(new MigLayout(LAYOUT_CONSTRAINTS, STRINGS[2], STRINGS[4]));
				{
					statusLabel = new JLabel(STRINGS[16]);
					pathPanel.add(statusLabel, STRINGS[22]);
					{
						pathField = new JTextField();
						pathPanel.add(pathField, STRINGS[27]);
						pathField.setColumns(10);
						Binder.addTextChangeListener(pathField, this::onPathChanged);
						pathField.addKeyListener(new PathKeyListener(this));
					}
					pathField.setToolTipText(this.tooltip);
					{
						pathField.setFont(new Font(STRINGS[20], Font.PLAIN, 11));
					}
					pathField.setColumns(10);
					{
						browseButton = new JButton();
						{
							browseButton.setIcon(IconLoader.loadIcon(
									STRINGS[17], STRINGS[35], 24));
						}
						browseButton.setMaximumSize(new Dimension(30, 30));
						browseButton.setFocusPainted(false);
						pathPanel.add(browseButton, STRINGS[9]);
						browseButton.addActionListener(event -> {
							File file = new File(pathField.getText());
							FileChooserDialog chooser = new FileChooserDialog();
							chooser.setFileSelectionMode(
									JFileChooser.FILES_AND_DIRECTORIES);
							chooser.setCurrentDirectory(file.getAbsoluteFile());
							chooser.setSelectedFile(file.getAbsoluteFile());
							chooser.setDialogTitle(Translator.translate(
									STRINGS[38]));
							chooser.setApproveButtonText(
								Translator.translate(STRINGS[40]));
							int returnVal = chooser.showOpenDialog(parent);
							if (parent != null){ 
								parent.requestFocus(); 
							}
							File selectedFile;
							switch (returnVal){
								case JFileChooser.APPROVE_OPTION:
									if (chooser.getSelectedFile() != null){
										selectedFile = 
											chooser.getSelectedFile().exists()
										? chooser.getSelectedFile()
										: new File(chooser.getSelectedFile().getParent());
										pathField.setText(selectedFile.getAbsolutePath());
										lastCustomPath = pathField.getText();
									}
									break;
								default:
									break;
							}
							chooser.removeAll();
							selectedFile = null;
							if (!customButton.isSelected()){
								customButton.setSelected(true);
							}
							refresh();
						});
					}
				}
			}
			initialized = true;
			refresh();
		} catch (Exception e) {
			Log.logger.error(e);
		}
	}
	/**
	 * Validates a path based on the value of the {@code JTextField} {@code field},
	 * outputting the result to {@code JTextLabel} {@code label}.
	 *
	 * <p>If {@code newPath} contains a valid path, a check is made to determine whether
	 * that path exists, based on the value of the boolean parameter {@code checkPath}.
	 *
	 * @param field The {@code JTextField} containing the path
	 * @param label The {@code JTextLabel} to display the status of the path
	 * @param newPath The path to be used for validation
	 * @param suffix The suffix appended to the {@code newPath} validate it
	 * @param checkPath <strong>true</strong> if the existence of the specified
	 * path should be included in validation criteria
	 * @param checkWritable Currently not used in validation
	 * @return <strong>true</strong> if the path meets all specified criteria,
	 * <strong>false</strong> otherwise, or <strong>null</strong> if the
	 * directory is not writable or could not be validated.
	 */
	public static Boolean validatePath(
			final JTextField field, 
			final JLabel label, 
			final String newPath, 
			final String suffix, 
			final boolean checkPath, 
			final boolean checkWritable){
		Boolean valid = null;
		try {
			String path = newPath;
			if (path.equals("")){
				path = field.getText();
				if (path.endsWith(File.separator)){
					path = path.substring(0, path.lastIndexOf(File.separator));
				}
			} else {
				File file = new File(path);
				if (!file.exists() && suffix != null 
					&& !(suffix.equals("") && path.endsWith(suffix))){
					path = path.substring(0,path.lastIndexOf(File.separator));
				}
			}
			File file = new File(path);
			String text = "", icon = "";
			label.setText("");
			if (checkPath){
				if (new File(field.getText()).exists()){
					icon = OK_ICON_PATH;
					text = Translator.translate(STRINGS[13]);
					field.setForeground(label.getForeground());
					valid = true;
				} else {
					icon = ERROR_ICON_PATH;
					text = Translator.translate(STRINGS[7]);
					field.setForeground(Color.RED);
					valid = false;
				}
			} else {
				if (file.toString().equals("") 
					|| file.getParent() == null 
					|| !(new File(file.getParent()).canWrite())){
					icon = ERROR_ICON_PATH;
					text = Translator.translate(STRINGS[21]);
					field.setForeground(Color.RED);
				} else {
					if (new File(field.getText()).exists()){
						icon = OK_ICON_PATH;
						text = Translator.translate(STRINGS[5]);
						field.setForeground(Color.BLACK);
						valid = true;
					} else {
						icon = WARN_ICON_PATH;
						text = Translator.translate(STRINGS[15]);
						field.setForeground(Colors2.WARNING);
						valid = false;
					}
				}
			}
			label.setIcon(IconLoader.loadIcon(STRINGS[3], icon, 14));
			label.setToolTipText(text);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
		return valid;
	}
	
	/**
	 * Rebuilds the path from the selected location, validates it and
	 * notifies the validation listeners.
	 */
	final void refresh(){
		try {
			if (!initialized || updating){
				updating = false;
				return;
			}
			updating = true;
			pathResolved = false;
			Boolean valid = false;
			applicationButton.setEnabled(true);
			projectButton.setEnabled(true);
			customButton.setEnabled(true);
			String text = "";
			String base = "";
			String extension = appendName 
					? rootName + File.separator + projectDir.getName()
					: rootName;
			if (applicationButton.isSelected()){
				basePath = applicationDir.getAbsolutePath();
				base = extension;
				applicationPath = basePath + base;
				pathField.setText(applicationPath);
			}
			if (projectButton.isSelected()){
				basePath = projectDir.getAbsolutePath();
				base = rootName;
				projectPath = basePath + base;
				pathField.setText(projectPath);
			}
			if (customButton.isSelected()){
				lastCustomPath = pathField.getText();
				basePath = pathField.getText();
				if (applicationDir != null 
					&& basePath.toLowerCase().startsWith(applicationDir.
							getAbsolutePath().toLowerCase())){
					base = basePath.substring(applicationDir.getAbsolutePath().length());
					basePath = applicationDir.getAbsolutePath();
				} else {
					base = "";
				}
			}
			valid = validatePath(pathField, statusLabel, basePath, base, checkPath, checkWritable);
			if (checkPath){
				if (valid){
					selectedPath = Paths.get(basePath, base);
					pathResolved = true;
				} else {
					selectedPath = DefaultPaths.DEFAULT_PATH;
					pathResolved = false;
				}
			} else if (valid == null){
				selectedPath = DefaultPaths.DEFAULT_PATH;
				pathResolved = false;
			} else{
				selectedPath = Paths.get(basePath, base);
				pathResolved = true;
			}
			pathField.setToolTipText(pathField.getText());
			DataEvent event = null;
			for (DataListener listener : getValidationListeners()){
				if (event == null){
					event = new DataEvent(this);
				}
				listener.onEvent(event);
			}
			updating = false;
		} catch (Exception e) {
			Log.logger.error(STRINGS[33] + e.getMessage());
		}
		updating = false;
	}

	/**
	 * Applies each registered {@link PathMapper} in turn to the path.
	 */
	private Path transformPath(Path path) {
		for (PathMapper mapper : listenerList.getListeners(PathMapper.class)){
			path = mapper.mapPath(path);
		}
		return path;
	}
	/**
	 * Get the title string for the panel.
	 * @return The title string.
	 */
	public void setButtonText(final String text) {
		browseButton.setText(text);
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Set the title of the panel.
	 * @param title The title to set.
	 */
	public void setTitle(final String title) {
		this.title = title;
		titledBorder.setTitle(title);
	}

	/**
	 * @return the rootName
	 */
	public String getRootName() {
		return rootName;
	}

	/**
	 * @param rootName the rootName to set
	 */
	public void setBaseName(final String rootName) {
		this.rootName = rootName;
	}

	private static String[] stringTable;
	public static void setStringTable(String[] stringTable) {
		PathChooserPanel.stringTable = stringTable;
	}
	public static String[] getStringTable() {
		return stringTable;
	}

	private static final String[] STRINGS;

	static {
		final String[] strings = new String[41];
		int stringIndex = 0;
		String encoded = "\u0003\u0013\u001fs,\\\t\t\nCl0\u00159\u0002\u001f\n7%jd0T>1#l\u0005\u0005\u001b^m1\u00027%\u00118\u0010T#$T%\b\u001dC#'C \u001f\fB\u00027%\u00198\u0010T#$T%\b\u001dC#&T,\u001fX_l6\u001b,\u0014\u0011Bw\b7%j^\u0019f\u00121\b\u000f\u001d]ob\ti\\\b\u000f\u001d]ob\bi\\\u0004\u000b\n^t\u000e\u000f\u001d]ob\u000bi]TVq-L1\u00118\u0010T#$T%\b\u001dC#'C \u001f\fB\u000b\u001b\u0019Cm+U.B\b_d\u001a8\u0010T#$T%\b\u001dC#5R%\u0000XSfbX;\t\u0019Ef&\u0001L\u0005\u0005\u001b^m1\b\u0005\u0016Bf6Hi\\\b\u0005\u0016Bf6Hi\\\u0006(\u0011Po-\\";
		int encodedLength = encoded.length();
		setStringTable(null);
		char blockSize = 6;
		int blockStart = -1;
		int key = 109;
		boolean lastPart = false;
		while (true) {
			blockStart++;
			final char[] charArray = encoded.substring(blockStart,
				blockStart + blockSize).toCharArray();
			int i = 0;
			// the first character is decoded before the length is checked
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 1;
						break;
					case 1:
						mask = 21;
						break;
					case 2:
						mask = 92;
						break;
					case 3:
						mask = 110;
						break;
					case 4:
						mask = 47;
						break;
					case 5:
						mask = 86;
						break;
					default:
						mask = 36;
				}
				charArray[i] = (char) (charArray[i] ^ (key ^ mask));
				i++;
			} while (i < charArray.length);
			strings[stringIndex++] = new String(charArray).intern();
			if ((blockStart += blockSize) < encodedLength) {
				blockSize = encoded.charAt(blockStart);
				continue;
			}
			if (lastPart) {
				break;
			}
			encoded = "Rz>ID>@gf2\u0006FqJu25\u0006\\qTt{/\bJ=F\bew7\u0005\ba\u00036\u000bGb+\u0005A2Br{4\u0007\bew7\u0005\bc\u00036\u0006]u)\u0006_\f\u0006Eg(\u001dG<\u000eew7\u0005\b`\u00036><\u001bG&[\bew7\u0005\ba\u00036\u0004a`4\u001e\rew7\u0005\ba\u00037>(\u0019I?\u0004]O\u00004\u000eew7\u0005\ba\u00036><\u001bG&[\u0015Vs/\u0001\b#F``>\u001a@qEg{7\fLk\u0003\bew7\u0005\b`\u00036\u0006`}7\rM#\u0007V`4\u0003M2W\u0006]u)\u0006_\f\u000fEz4\u0006[4\u0003g2=\u0006D5Ft\u001aQz>\u001bMqWnw{\u000fA=Fu2:\u001bMqPr})\fL\u0006Uw7\fK%";
			encodedLength = encoded.length();
			blockSize = 28;
			blockStart = -1;
			key = 7;
			lastPart = true;
		}
		STRINGS = strings;
		COLUMN_CONSTRAINTS = STRINGS[37];
		LAYOUT_CONSTRAINTS = STRINGS[19];
		OK_ICON_PATH = STRINGS[0];
		WARN_ICON_PATH = STRINGS[14];
		ERROR_ICON_PATH = STRINGS[1];
	}

}
