package unnamed;

import geometry.Matrix4;
import geometry.Translation;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.stage.FileChooser;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.apache.logging.log4j.Logger;

/**
 * Dialog for importing one or more files.
 */
public class FileImportDialog extends BaseDialog implements KeyHandler {
	private static final boolean verbose = false;

	public static final CustomItem userDefinedGroup;
	private static final long serialVersionUID = 1L;
	private static boolean importFlag = true;


	@Nullable2 public Platform2 progressDialog = null;

	@Nullable2 ImportWorker importWorker = null;

	private JButton importBtn;
	private JButton cancelBtn;
	private JTextField pathInput;
	private JLabel fileCountLabel;

	private JCheckBox recursiveCheckbox;
	private JCheckBox overwriteCheckbox;
	private JCheckBox preserveStructureCheckbox;
	@Nullable2 private JCheckBox gpsCheckbox;
	private JComboBox<LengthUnit> unitSelector;
	private JComboBox<Item> formatSelector;
	private JCheckBox readOnlyCheckbox;

	/** Shared application context reference. */
	private AppContext settings;
	private AppContext4 host;

	// UI panels
	private JPanel optionsPanel = null;
	private JPanel checkPanel = null;

	private static FileItem instance;

	/** Action bound to the Escape key to close the dialog. */
	ActionListener escapeAction = e -> dispose();

	/** Whether the current selection contains at least one importable file. */
	private boolean hasValidFiles = false;

	private Translation primaryVector;
	private Translation secondaryVector;

	/** Previously selected file path for file chooser initialization. */
	@Nullable2 protected static File selectedFile;

	/** Extension filter choosed by user */
	@Nullable2 protected static FileChooser.ExtensionFilter currentFilter;

	private List<FilePath> importedItems;

	private static final String[] STRINGS;

	static {
		// Decodes the string table
		String[] decoded = new String[77];
		int count = 0;
		String data = "\u0017x+Np\u00068r(Epk\u0005\u0019i+W{\b\u001d~(L#c\u007fN\u0006\u0017v4Oq%A\u0005+9\u0000e83\u001bhdIn!0\fo!D/q$LfdIw42\r;-Gm>-\u001b\u007fh\u0000xb\"^r0En\"\u007f\f~%D/q$JfdEq#0\fh\u0005\u0019i+W{\u0006\u0018t(Df#\u0006\u001dz*Cf=\u0005\u0017x+Np\u0006=z*Cf=\u000b.w!Ap4\u007f\tz-T\u00137u'Lv5:^h1B.70\u0012\u007f!Rp\u0001t\b\u001d~(L#a\u007fN\b\u001d~(L#a\u007fN\u000e7v4Oq%\u007f\rn)Mb#&\u00181m!Rt#6\n~dE{8,\nr*G#8+\u001bv7\u000b%|6Ot}9\u0017w(}\u0011+h!\u0000D\u0001\f^k+Sj%6\u0011u7\b\u001d~(L#`\u007fN\u000e\u001d~(L#`\u007fO7#Rl&'\u0001t\u00067v4Oq%\u0004%F\u001f}\u00068t6Mb%\u000f7v4Oq%\u007f[\u007fdFj=:\r\f7v4Oq%\u007f\u0018r(Ep\u00137v4Oq%6\u0010|d[3,\u007f\u0018r(Ep\u0006\u0017v4Oq%(S6i\r.|rS6i\r.|rS6i\r.|rS6i\r.|rS6i\r.|rS6i\r.\u000e\u001d~(L#`\u007fN7#Rl&'\u0005\u0019i+W{\u0003\u0005+9\u0006\ti%P#c\u0005\u0017x+Np\f7v4Oq%6\u0010|j\u000e-\u0016\ns%T#0-\u001b;*Owq6\u0013k+Rw4;P\u0002D;\f+h!R#5:\u0018r*Eg";
		int chunkLength = 5;
		int key = 99;
		int position = -1;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask = switch (index % 7) {
				case 0 -> 29;
				case 1 -> 120;
				case 2 -> 39;
				case 3 -> 67;
				case 4 -> 96;
				case 5 -> 50;
				default -> 60;
				};
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < data.length()) {
				chunkLength = data.charAt(position);
			} else if (key == 99) {
				data = "\"{1Hs\u000b\u0003$G\u001e\u0017-t&\u0007b?4\u001c<+Hh2+Y{1Ft>1\u001ao\u0005\u001en,P|\r\ny5Bv74Yz*Ka%\u0005,r*Sw\u00130q3Hv\"1\u0017{c\\4+x\u001fu/Bw\u0004\"A\u0018z\u001a:t,Hw3x\rt&\u0007b?4\u001cocSkv1\u0014l,Up\u000f\u0010r0Bp%xL04Ue&xH\n0q3Hv\"1\u0017{c\u0002\"A\u000e0q3Hv\"x\\xcAm:=\u000f0q3Hv\"x\u0016zcAm:=\n\u00117s7Om8?Yh,\u0007m;(\u0016n7&)p\"Dav,\u0011ycAm:=\n<!^$\"0\u001cu1\u0007C\u0006\u000bYl,Tm\"1\u0016r05\u0002,>\u0007b?4\u001cocNi&7\u000bh&C(v#KacNp35\n<*@j9*\u001cxo\u0007\u007fe%Yu7Bi%x\u000by\"C\u000f\"A\u0018@v9/Uz*Kh\u000b\u0003$\u0013\\xcB`1=\n<*I$s+Y4fT-\u0005?u/B>\b\u001ay/K$dxI\b\"A\u0018z_\u000b\u0003$\r:}-Ik\"x\u001at&Dov\u00060q3Hv\"\u000e\u001ay/K$gxI0$Uk! \t+y\"C$96\u0015e\u00192y&W$\"0\u001c<%Hh2=\u000b<0Sv#;\ri1B\n\u0010q3Hv\"v\tr$\u0006?u/B>v\u0006\u0010q3Hv\"\r\"A\u0018@v9/Uz*Kh\u000b\u0005\\oc\u0002w\"-t&\u0007g97\u000bx*Ie\"=Yo:Tp35Ys%\u0007p>=Yz*Ka%\b\u001ay/K$fxH\u0001B\u0002\"A\u000f0q3Hv\"x\u001fu-Nw>=\u001d\u0006\u001a}-Da:";
				chunkLength = 10;
				key = 100;
				position = -1;
			} else {
				break;
			}
		}
		STRINGS = decoded;
		userDefinedGroup = new CustomItem(null, null, ItemOrigin.USER_DEFINED, STRINGS[39], null);
	}

	public static void showDialog(final ActionFrame parentFrame,
			final AppContext4 gui,
			final AppContext cfg) {
		FileImportDialog dialog = new FileImportDialog(parentFrame, gui, cfg);
		dialog.display(true, true);
	}

	/** Creates a new import dialog associated with the specified owner window. */
	public FileImportDialog(Window owner, AppContext4 gui, AppContext cfg) {
		super(owner, gui);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);

		Toolkit kit = Toolkit.getDefaultToolkit();
		setIconImage(kit.getImage(ImageResources.getPrefixedResource(STRINGS[66])));
		setTitle(Messages2.getString(STRINGS[27]));

		this.settings = cfg;
		this.host = gui;

		this.primaryVector = new Translation(0.0, 0.0, 0.0);
		this.secondaryVector = new Translation(0.0, 0.0, 0.0);

		// Enable Escape key to close dialog
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(escapeAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		getContentPane().setLayout(new MigLayout(STRINGS[48], STRINGS[18], STRINGS[60]));
		initComponents();
		this.host.addKeyHandler(this);
	}

	/** Initializes the dialog's UI components. */
	public void initComponents() {
		buildPathPanel();
		buildOptionsPanel();
		buildCheckPanel();
		buildButtonPanel();
		pack();
	}

	/** Returns all detected formats for the current selection. */
	protected Set<Format> detectFileTypes() {
		Set<Format> detected = new HashSet<Format>();
		for (File file : getSelectedFiles()) {
			Format[] values = Format.values();
			for (Format format : values) {
				if (format.accepts(file)) {
					detected.add(format);
				}
			}
		}
		return detected;
	}

	/** Builds the path panel where the user selects an input. */
	private void buildPathPanel() {
		if (fileCountLabel != null) {
			return;
		}
		JPanel panel = new JPanel();
		panel.setBorder(null);
		getContentPane().add(panel, STRINGS[6]);
		panel.setLayout(new MigLayout("", STRINGS[56], STRINGS[74]));

		fileCountLabel = new JLabel();
		panel.add(fileCountLabel, STRINGS[15]);

		pathInput = new JTextField();
		pathInput.addKeyListener(new PathInputKeyListener(this));
		panel.add(pathInput, STRINGS[63]);
		pathInput.setEditable(false);

		JButton btnBrowse = new JButton();
		btnBrowse.addActionListener(e -> showCentered(this, false));
		btnBrowse.setIcon(ImageIcons.loadIcon(STRINGS[9], STRINGS[7], 16));
		btnBrowse.setMaximumSize(new Dimension(30, 30));
		btnBrowse.setFocusPainted(false);
		panel.add(btnBrowse, STRINGS[59]);

		panel.revalidate();
	}

	/** Builds the options panel with unit and format selectors. */
	private void buildOptionsPanel() {
		if (optionsPanel != null) {
			return;
		}
		optionsPanel = new JPanel();
		getContentPane().add(optionsPanel, STRINGS[32]);
		optionsPanel.setLayout(new MigLayout("", STRINGS[69], STRINGS[46]));

		JLabel lblUnits = new JLabel(Messages2.getString(STRINGS[44]));
		optionsPanel.add(lblUnits, STRINGS[14]);

		unitSelector = new JComboBox<>();
		unitSelector.setModel(new DefaultComboBoxModel<>(LengthUnit.values()));
		unitSelector.setSelectedItem(LengthUnit.METRE);
		optionsPanel.add(unitSelector, STRINGS[31]);

		JLabel lblFormat = new JLabel(Messages.getString(STRINGS[25]));
		optionsPanel.add(lblFormat, STRINGS[72]);

		lblFormat.setToolTipText(Messages.getString(STRINGS[71]));

		refreshFormats(null);

		optionsPanel.add(formatSelector, STRINGS[21]);
	}

	/** Rebuilds the format selector depending on the selected file type. */
	private void refreshFormats(Boolean auto) {
		Item[] formats = new Item[] { userDefinedGroup };
		if (!Boolean.TRUE.equals(auto)) {
			formats = new Item[0];
		}
		if (formatSelector == null) {
			if (auto == null) {
				formatSelector = new JComboBox<>();
			} else {
				formatSelector = createFormatCombo(formats);
			}
		} else {
			fillFormatCombo(formatSelector, formats);
		}
		Item first = formats.length == 0 ? AppContext2.getInstance().getDefaultItem() : formats[0];
		formatSelector.setSelectedItem(first);
	}

	/** Checks whether the supplied format matches the current selection. */
	protected boolean isOnlyType(Format targetFormat) {
		Set<Format> types = detectFileTypes();

		if (types.size() == 1 && types.contains(targetFormat)) {
			return true;
		}

		return false;
	}

	/** Opens the vector editor dialog. */
	private void editVectors() {
		JFrame owner = AppContext3.getInstance().getMainFrame();
		Configuration cfg = AppContext2.getConfig();
		VectorEditDialog dialog = new VectorEditDialog(owner, null, cfg, DialogType.IMPORT);

		dialog.setInputVector(primaryVector);
		dialog.setOriginVector(secondaryVector);

		Item vu = (Item) formatSelector.getSelectedItem();
		dialog.setSourceUnits(vu);
		LengthUnit lu = (LengthUnit) unitSelector.getSelectedItem();
		dialog.setFromUnit(lu);
		dialog.setVisible(true);

		if (dialog.getStage() == JOptionPane.CANCEL_OPTION) {
			return;
		}

		this.primaryVector = dialog.readInputVector();
		this.secondaryVector = dialog.readOriginVector();
		formatSelector.setSelectedItem(dialog.getSourceUnits());
		unitSelector.setSelectedItem(dialog.getFromUnit());
	}

	public Translation getPrimaryVector() {
		return primaryVector;
	}

	public Translation getSecondaryVector() {
		return secondaryVector;
	}

	/** Создаёт новый выпадающий список форматов файлов, поддерживаемых диалогом. */
	public static JComboBox<Item> createFormatCombo() {
		return createFormatCombo(new Item[0]);
	}

	public static JComboBox<Item> createFormatCombo(final Item[] filtered) {
		JComboBox<Item> result = new JComboBox<>();
		fillFormatCombo(result, filtered);
		return result;
	}

	public static Item[] filterFormats(final Item[] extra) {
		Item[] formates = AppContext2.getItems(true);
		if (extra == null) {
			return formates;
		}
		return CollectionUtils.merge(extra, formates);
	}

	/** Заполняет выпадающий список форматов файлов поддерживаемыми диалогом типами. */
	public static void fillFormatCombo(final JComboBox<Item> comboBox,
			final Item[] filtered) {
		comboBox.setRenderer(new ItemRenderer2());
		comboBox.setModel(new DefaultComboBoxModel<Item>(filterFormats(filtered)));
	}

	/** Builds the panel with import options. */
	private void buildCheckPanel() {
		if (checkPanel == null) {
			checkPanel = new JPanel();
		} else {
			checkPanel.removeAll();
		}
		getContentPane().add(checkPanel, STRINGS[42]);
		checkPanel.setLayout(new MigLayout(STRINGS[34], STRINGS[24], ""));

		recursiveCheckbox = new JCheckBox(Messages2.getString(STRINGS[12]));
		checkPanel.add(recursiveCheckbox);

		readOnlyCheckbox = new JCheckBox(Messages2.getString(STRINGS[64]));
		readOnlyCheckbox.setSelected(true);
		readOnlyCheckbox.setEnabled(false);
		checkPanel.add(readOnlyCheckbox);

		overwriteCheckbox = new JCheckBox(Messages2.getString(STRINGS[17]));
		checkPanel.add(overwriteCheckbox);
		overwriteCheckbox.setSelected(true);
		overwriteCheckbox.setEnabled(importFlag);

		preserveStructureCheckbox = new JCheckBox(Messages2.getString(STRINGS[65]));
		preserveStructureCheckbox.setSelected(true);
		checkPanel.add(preserveStructureCheckbox);

		gpsCheckbox = new JCheckBox((Icon) null, NodeRegistry.getInstance().isGpsEnabled());
		gpsCheckbox.setText(Messages.getString(STRINGS[19]));
		gpsCheckbox.setToolTipText(Messages.getString(STRINGS[54]));
		checkPanel.add(gpsCheckbox);
	}

	/** Builds the button panel at the bottom of the dialog. */
	private void buildButtonPanel() {
		if (cancelBtn != null) {
			return;
		}
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		getContentPane().add(buttonPanel, STRINGS[2]);
		buttonPanel.setLayout(new MigLayout("", STRINGS[40], STRINGS[50]));

		cancelBtn = new JButton(Messages2.getString(STRINGS[10]));
		cancelBtn.setIcon(ImageIcons.loadIcon(STRINGS[35], STRINGS[8], 12));
		buttonPanel.add(cancelBtn, STRINGS[20]);
		cancelBtn.addActionListener(e -> dispose());
		cancelBtn.setActionCommand(STRINGS[76]);

		importBtn = new JButton(Messages2.getString(STRINGS[62]));
		importBtn.setIcon(ImageIcons.loadIcon(STRINGS[0], STRINGS[29], 16));
		buttonPanel.add(importBtn, STRINGS[3]);
		importBtn.addActionListener(e -> startImport());
		importBtn.setActionCommand(STRINGS[4]);

		getRootPane().setDefaultButton(importBtn);
	}

	/** Enables the import button when the first entered path exists. */
	final void updateImportButton() {
		boolean enable = false;
		String trimmed = pathInput.getText().trim();
		String[] parts = pathInput.getText().trim().split(STRINGS[73]);
		if (parts != null && parts.length > 0) {
			trimmed = parts[0];
		}
		File selection = new File(trimmed);
		if (selection.exists()) {
			enable = true;
		}
		importBtn.setEnabled(enable);
	}

	/** Shows the file chooser dialog to select import content. */
	public void display(boolean centred, boolean keepPath) {
		// Clear previous path
		if (keepPath) {
			pathInput.setText("");
		}
		// Show the dialog centered on the parent window
		if (centred) {
			showCentered(getParent(), true);
		}
	}

	/** Shows the file chooser, then the dialog itself centered on the parent once files are selected. */
	private void showCentered(Component parent, boolean multi) {
		Config2 cfg = AppContext5.getInstance().getConfig();
		JFrame frame = host.getMainView().getFrame();
		frame.setCursor(Cursor.getDefaultCursor());
		Component p = parent != null ? parent : frame;

		selectedFile = BaseDialog.chooseFile(selectedFile, settings, cfg);

		if (!hasSelection()) {
			dispose();
			return; // closed without selection
		}

		initComponents();
		refreshState();

		setLocationRelativeTo(p);
		setVisible(true);
	}

	/** Refreshes dialog controls when the selection changes. */
	public void refreshState() {
		recursiveCheckbox.setEnabled(false);
		overwriteCheckbox.setEnabled(false);
		preserveStructureCheckbox.setEnabled(false);

		StringBuilder pathList = new StringBuilder();
		boolean hasFiles = true;
		boolean lockedFlag = true;
		boolean imported = true;
		boolean gpsOn = true;
		boolean selectorOn = true;
		for (File selection : getSelectedFiles()) {
			Extension ext = new Extension(selection);
			Object group = ItemKind.GROUP.resolve(ext);
			if (group instanceof LeafItem) {
				LeafItem item = (LeafItem) group;
				lockedFlag = item.supportsRecursive();
				if (selectorOn) {
					selectorOn = item.supportsFormat(selection);
				}

				hasFiles = item.supportsOptions();
				gpsOn = item.supportsOverwrite();
			}
			pathList.append(selection.getPath());
			pathList.append(STRINGS[73]);
		}

		recursiveCheckbox.setEnabled(lockedFlag);
		overwriteCheckbox.setVisible(gpsOn);
		overwriteCheckbox.setEnabled(gpsOn);
		preserveStructureCheckbox.setEnabled(imported);
		pathInput.setText(pathList.toString());
		refreshFormats(selectorOn);
		int selectedCount = getSelectedFiles().size();

		fileCountLabel.setText(Messages2.getString(selectedCount == 1 ? STRINGS[58] : STRINGS[1]));

		if (selectedCount == 1) {
			importBtn.setText(String.format(Messages2.getString(STRINGS[51]), selectedCount));
		} else {
			importBtn.setText(String.format(Messages2.getString(STRINGS[26]), selectedCount));
		}

		hasValidFiles = hasImportableFiles();

		if (hasValidFiles) {
			preserveStructureCheckbox.setSelected(false);
			preserveStructureCheckbox.setEnabled(false);
		} else {
			preserveStructureCheckbox.setSelected(true);
			preserveStructureCheckbox.setEnabled(true);
		}

		UiHelper.setEnabledRecursive(optionsPanel, hasFiles);

		if (gpsCheckbox != null) {
			gpsCheckbox.setSelected(NodeRegistry.getInstance().isGpsEnabled());
		}

		importBtn.requestFocus();
		importBtn.setEnabled(true);
	}

	/** Checks whether the current selection contains importable files. */
	private boolean hasImportableFiles() {
		int count = 0;
		String trimmed = pathInput.getText().trim();
		String[] files = trimmed.split(STRINGS[73]);
		for (String fileName : files) {
			fileName = fileName.trim();
			Extension ext = new Extension(fileName);
			if (ExportUtils.isSupportedSystem(ext)) {
				try {
					if (FileChecks.isImportable(fileName)) {
						++count;
					}
				} catch (final IOException e) {
					Logger logger = Log.logger;
					logger.error(new StringBuilder(STRINGS[61]).append(fileName).append(STRINGS[38])
							.append(e.getMessage()).toString());
				}
			}
		}
		return count > 0;
	}

	/** Callback invoked when the import operation finishes. */
	public void onImportFinished() {
		progressDialog.setVisible(false);
		Log.logger.info(STRINGS[75]);
		showSummary();
	}

	/** Starts the import in a separate thread. */
	private void startImport() {
		NodeRegistry.getInstance().setGpsEnabled(gpsCheckbox.isSelected());
		host.lock((Object) this);
		Thread.yield();

		importBtn.setEnabled(false);
		cancelBtn.setEnabled(false);
		SwingUtilities.invokeLater(() -> importBtn.setText(STRINGS[36]));
		Thread.yield();

		// Split input path into files
		String[] pathParts = pathInput.getText().trim().split(STRINGS[73]);

		// Get current configuration
		Config2 cfg = AppContext2.getConfig();
		Cage config = Cage.of(cfg);

		Cage group = config.getSection(ProjectSection.ImportedFiles);
		Cage project = config.getProject();

		// Create list for imported items
		importedItems = new ArrayList<>();

		int total = pathParts.length;

		// Create progress dialog
		progressDialog = new Platform2(this,
				Dialog.ModalityType.APPLICATION_MODAL,
				Messages.getString(STRINGS[45], total),
				true, true, STRINGS[11]);

		int countImports = 0;

		BiConsumer<Float, String> onProgressUpdate = (percent, message) -> {
			if (progressDialog == null) {
				return;
			}

			progressDialog.setProgress(percent / 100F);
			progressDialog.getMessageLabel().setText(message);
		};

		importWorker = new ImportWorker(null, progressDialog, onProgressUpdate, this::onImportFinished);

		ListEntry uniqueDimension = (ListEntry) TrackerFactory.create(STRINGS[68],
				STRINGS[52],
				0f);

		importWorker.addEntry(uniqueDimension);

		List part = importWorker.getEntries();

		// Place into project layer unless the structure is preserved
		boolean isProjectUsed = !preserveStructureCheckbox.isEnabled() || !preserveStructureCheckbox.isSelected();
		Options3 options = (isProjectUsed ? project : group).getOptions();

		for (String raw : pathParts) {
			raw = raw.trim();
			countImports++;

			FilePath importedItem = createItem(cfg, importedItems, isProjectUsed, options, raw);
			part.add(importedItem);
		}

		dispose();

		if (importedItems.isEmpty() && part.isEmpty()) {
			Log.logger.error(STRINGS[53]);
			return;
		}

		if (!importWorker.getEntries().isEmpty()) {
			uniqueDimension.setTitle(Messages.getString(STRINGS[28], importWorker.getEntries().size()));
			importWorker.execute();
			progressDialog.setVisible(true);
		}
	}

	/**
	 * Импорт выбранного пути в модель.
	 *
	 * @param cfg                текущая конфигурация приложения
	 * @param importedItems      список элементов для итоговой сводки
	 * @param isProjectUsed      флаг работы в рамках проекта
	 * @param options            установка параметров слоя
	 * @param raw                путь к импортируемому файлу
	 * @return созданный элемент импорта
	 */
	public FilePath createItem(final Config2 cfg, List<FilePath> importedItems,
			boolean isProjectUsed, Options3 options, String raw) {
		String fileName = new File(raw).getName();
		FilePath importedItem = new FilePath(this.host, new File(raw));
		importedItem.setProjectLayer(isProjectUsed);
		importedItem.setReplaceExisting(false);
		importedItem.setPostActions(false, false, false);
		importedItem.setSilent(false);

		importedItem.setCreateLayer(true);
		importedItem.setAutoName(true);
		importedItem.setKeepStructure(!isProjectUsed);
		importedItem.setLogEnabled(true);
		importedItem.setOptions(options);

		importedItem.setCenterModel(false);
		importedItem.setMerge(false);
		importedItem.setOverwrite(overwriteCheckbox.isSelected());

		LeafItem f = (LeafItem) importedItem.getItem();

		getProgressEntry().setStatus(STRINGS[49] + f.getType().getName());

		if (f instanceof Format) {
			Format format = (Format) f;
			addItemByType(importedItems, fileName, importedItem, format);
		}

		double fa = getSelectedUnitFactor();

		File importedFile = importedItem.getFile();

		Matrix4 post = SaveHelper.buildResult(f, importedFile.toPath(), (Item) formatSelector.getSelectedItem(), fa, cfg);

		if (f.supportsRecursive() == recursiveCheckbox.isSelected()) {
			post = MatrixOps.compose(new Matrix4[] { post, CoordinateConverter.MATRIX });
		}
		importedItem.setTransform(post);

		return importedItem;
	}

	@Nullable2
	public ListEntry getProgressEntry() {
		return importWorker == null ? null : importWorker.getCurrentEntry();
	}

	private void addItemByType(List<FilePath> importedItems, String fileName,
			FilePath importedItem, Format format) {
		switch (format) {
		case OBJ:
			if (overwriteCheckbox.isSelected() && importFlag) {
				importedItem.setOverride(Boolean.TRUE);
			}
			break;
		case MSZ:
			updateCaseFlag(importedItem);
			break;

		case RVM:
			attachHandler(fileName, importedItem);
			importedItems.add(importedItem);
			break;
		default:
			break;
		}
	}

	private void updateCaseFlag(FilePath importedItem) {
		String imported = importedItem.getFile().getName();
		Path path = importedItem.getFile().toPath();
		FileEntry entry = FileEntries.find(path);
		String str = entry != null ? entry.getActualName() : imported.toLowerCase();
		boolean sameName = str.equalsIgnoreCase(imported);
		importedItem.setCaseChanged(!sameName);
	}

	private void attachHandler(String fileName, final FilePath importedItem) {
		// Built but not attached to any importer
		Consumer<Cage> handler = md -> {
			final int[] count = { 0 };
			md.forEachNode(entry -> {
				if (entry instanceof Edge) {
					if (entry instanceof Graphics2) {
						count[0]++;
					}
				}
			});
			Logger logger2 = Log.logger;
			logger2.debug(String.format(STRINGS[57], count[0], fileName, count));
			String message = String.format(STRINGS[70], STRINGS[41], STRINGS[37]);
			MessageDialog dialog = new MessageDialog(this,
					STRINGS[23],
					message,
					importedItem.getLog().getText());
			dialog.setVisible(true);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int screenX = (screenSize.width / 2) - (dialog.getSize().width / 2);
			int screenY = (screenSize.height / 2) - (dialog.getSize().height / 2);
			dialog.setLocation(screenX, screenY);
		};
	}

	/** Calculates totals and generates a summary. */
	private void showSummary() {
		int countImport = importedItems.size();
		if (countImport <= 0) {
			return;
		}

		int countIgnore = 0;
		int countItems = 0;
		int countErrors = 0;
		String recordList = "";

		for (FilePath r : importedItems) {
			countIgnore += r.getIgnoredCount();
			countItems += r.getItemCount();

			recordList += "\n" + Messages2.getString(STRINGS[67]) +
					r.getFile().getAbsolutePath() +
					STRINGS[22] +
					r.getLog().getText() +
					STRINGS[13] +
					STRINGS[30];

			List<?> entriesError = r.getLog().getEntries(LogLevel.ERROR.value());
			if (!CollectionUtils.isEmpty(entriesError)) {
				countErrors += entriesError.size();
			}
		}

		Messages summaryTitle = new Messages(STRINGS[16]);

		Messages summary;
		String titleKey = (countErrors > 0) ? STRINGS[5] : STRINGS[55];

		if (countImport == 1) {
			String firstImport = importedItems.get(0).getFile().getName();
			summary = new Messages(STRINGS[33],
					firstImport);
		} else {
			summary = new Messages(STRINGS[43]);
		}

		Messages result = new Messages(titleKey,
				countImport,
				summary,
				countIgnore,
				countItems,
				countErrors);

		host.showReport(this, summaryTitle, result, recordList);
	}

	/** Returns the scale factor of the selected length unit. */
	private double getSelectedUnitFactor() {
		LengthUnit lu = (LengthUnit) unitSelector.getSelectedItem();
		return lu.getFactor();
	}

	@Override
	public void dispose() {
		host.unlock((Object) this);
		host.removeKeyHandler(this);
		super.dispose();
	}

	@Override
	public boolean acceptsKey(final KeyEvent keyEvent) {
		return true;
	}

	/** Evaluates a predicate against the current file selection. */
	protected boolean containsMatch(@NotNull Criteria criteria) {
		Iterator<File> iter = getSelectedFiles().iterator();
		while (iter.hasNext()) {
			File file = (File) iter.next();
			if (criteria.matches(file)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<FileChooser.ExtensionFilter> getExtensionFilters() {
		return ItemKind.GROUP.getFilters(false, false);
	}

	@Override
	public ChooserMode getChooserMode() {
		return ChooserMode.OPEN_MULTIPLE;
	}

	@Override
	public File getInitialFile() {
		return selectedFile;
	}

	@Override
	public boolean setInitialFile(File value) {
		selectedFile = value;
		return true;
	}

	@Override
	public FileChooser.ExtensionFilter getSelectedFilter() {
		return currentFilter;
	}

	@Override
	protected boolean setSelectedFilter(FileChooser.ExtensionFilter value) {
		currentFilter = value;
		return true;
	}

	@Override
	protected Messages getChooserTitle() {
		return new Messages(STRINGS[47]);
	}

}
