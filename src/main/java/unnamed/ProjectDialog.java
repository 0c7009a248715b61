package unnamed;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXDatePicker;

/** Dialog for editing a project's properties and running its build and publish steps. */
public class ProjectDialog extends JDialog implements KeyHandler {

	/** Sub folder used when the chosen target folder is the home folder. */
	private static final String HOME_SUBFOLDER;
	private static final long serialVersionUID = 1L;
	/** Reference to the project being edited. */
	private transient DraftProject project;
	private JTextField nameField;
	private JTextArea descriptionArea;
	private JXDatePicker datePicker;
	private JComboBox<String> typeCombo;
	private JButton closeButton;
	private JButton saveButton;
	private JButton buildButton;
	private boolean accepted = false;
	/** Current lifecycle stage of the project (design, compile, publish). */
	private Stage stage;
	private JComboBox<String> modeCombo;
	private PatchMode patchMode;
	/**
	 * Tracks the current phase: reset, mid-publish, or just completed. Values:
	 * 0 (normal), 1 (publishing), 2 (completed).
	 */
	private int state = 0;
	private JLabel statusLabel;
	private boolean dirty;
	private boolean saved;
	private JButton confirmButton;
	/** Snapshot of restorable state at publish start. */
	private boolean restoreFlag;
	private static final String[] strings;

	private static final int[] KEY_MASKS = { 92, 23, 95, 52, 71, 124, 10 };

	// Decodes the string table from its two packed blocks.
	static {
		String[] decoded = new String[69];
		int count = 0;
		String packed = "\u0014~ [9\u0019v$r<Vq\r3~?TkA&a74J$\u0007\u0012\u0013z=V$\u0004& n1T\"\u0003npo<\u0018\b3~?TkA&b\r\u0000n1T\"\u0003n9u4\u0016e^\u000f\u0014~>Wk8Wp}?Y?\u0004c>\u000e3~?TkA&c74J$\u0007~\u0006\u0013z=[.\u001c\u00059x<V8\b3~?Tk@&`0\u0005u Y=\u0015bpx;Y%\u0017c#;$]9\u0015&4r [*\u0002b5\u007fsZ.\u0016i\"~sH>\u0012j9h;Q%\u0017\u00059x<V8\u0007 n1T\"\u0003n\b3~?TkA&f\u0005\u0004b#]q\u001d3~?TkA&f7 H'\u0019rp/\u007fY'\u0019a>csJ\"\u0017n$\u00059x<V8\f\u0013z=V$\u0004&3t#Ak\u0007\u0000i<R.\u0013r\u00059x<V8(\u0004s6\u0018;\u0002i:~0Lk\u0019upx<U;\u0019j5\u007f}\u0018\u001b\u0005d<r Pk\u0019rpu<Ot\b3~?Tk@&c\u0007\u0000i<R.\u0013r\u00059x<V8\u0004#z%]\u0005\u0013w<K.\u000e3~?TkA&`74J$\u0007~\u0015\u0000n1T\"\u0003np`cEk\u0000t?q6[?\u00039\b3~?TkA&e\u000e3~?TkA&d74J$\u0007~\b\u0013t>H\"\u001cc4\u00052n:T/\b\u0014r Y)\u001cc4\u0004%u7W\u0001p";
		int packedLength = packed.length();
		int partLength = 12;
		int key = 12;
		boolean lastBlock = false;
		int pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decode(packed.substring(pos, pos + partLength), key);
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			lastBlock = true;
			packed = "F:n\u0000{\n@*j\u0003?T3p,o\bg*k\u0000?\u0015r2\u0011T:e\u0000vW:m!`LyE;h*c\bg*k\u0000?\u0014r1\u0012_\u0012\\\u000bmK%Y\u0014Z7B\u007f\u000f_\u0012\\1\bg*k\u0000?\u0014r6\u000bT.s\u000fw\u0004?k+bV\u0017J sLkL7$,r\u001emA<pow\u001epN7g;\u0005g#h\u001fz\u0004$;hL\fg*k\u0000?\u0014r5cs\u0003o\u0010I.u\u0007?E!$,h\u0001oM>a+\u0004W.q\t\bw*s\u0018vJ5w\u0005m,h\u0002l\u0007t=h\u0006zG&\bg*k\u0000?\u0015r2\u0005J.j\t%\u0011T.s\u000fw\u0004!a;s\u0005qC!*a)\u0005m,h\u0002l\u001d\u007f\u007fzLd\u0015/$45\u00111\u0004\u001dt*iLkL7$)h\u0000{A ;\u0005F:n\u0000{\bg*k\u0000?\u0014r0\u0007W;f\u0018jWh\u0019G'h\u0003lArp'bLoQ0h&t\u0004?B=h+b\u001e\u0013T:e\u0000vW:$g|\\b\u0004!p*w\u001f6\u0010J '\r|G7w<'\u001evC:p<\u0005@.s\t%\u0011I6T\u0019mR7}ow\u001epN7g;t\u0004s.n\u0018\ft:e\u0000vW:a+'\u0018p\u0007T:e\u0000vW:\b_\u0012\\\u000bmK%Y";
			packedLength = packed.length();
			partLength = 5;
			key = 88;
			pos = -1;
		}
		strings = decoded;
		HOME_SUBFOLDER = strings[64];
	}

	private static String decode(String part, int key) {
		char[] chars = part.toCharArray();
		int index = 0;
		do {
			chars[index] = (char) (chars[index] ^ (key ^ KEY_MASKS[index % 7]));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	public DraftProject getProject() {
		return project;
	}

	private void refreshButtons() {
		dirty = true;
		saveButton.setEnabled(true);
		buildButton.setEnabled(false);
		confirmButton.setEnabled(patchMode != PatchMode.DISABLED);
	}

	/** Builds the dialog, loads the project's fields and wires listeners. */
	public ProjectDialog(Window aOwner, DraftProject aProject) {
		super(aOwner, Messages.get(strings[18]), Dialog.ModalityType.APPLICATION_MODAL);
		Session[] pair = SettingsDialog.getDebugFlags();
		dirty = false;
		saved = false;
		project = aProject;
		getContentPane().setLayout(new MigLayout("", strings[68], strings[40]));

		JLabel nameLabel = new JLabel(Messages.get(strings[53]));
		getContentPane().add(nameLabel, strings[9]);

		nameField = new JTextField();
		getContentPane().add(nameField, strings[26]);

		JLabel descriptionLabel = new JLabel(Messages.get(strings[0]));
		getContentPane().add(descriptionLabel, strings[46]);

		descriptionArea = new JTextArea();
		descriptionArea.setFont(descriptionLabel.getFont());
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);

		JScrollPane descriptionScroll = new JScrollPane(descriptionArea);
		getContentPane().add(descriptionScroll, strings[1]);

		JLabel dateLabel = new JLabel(Messages.get(strings[63]));
		getContentPane().add(dateLabel, strings[41]);

		datePicker = new JXDatePicker();
		getContentPane().add(datePicker, strings[3]);

		JLabel typeLabel = new JLabel(Messages.get(strings[14]));
		getContentPane().add(typeLabel, strings[21]);

		Vector<String> types = new Vector<>(ProjectType.values().length);

		for (ProjectType t : ProjectType.values())
			if (t != ProjectType.NONE)
				types.add(t.getLabel());

		typeCombo = new JComboBox<>(types);
		getContentPane().add(typeCombo, strings[6]);

		JLabel modeLabel = new JLabel(Messages.get(strings[42]));
		getContentPane().add(modeLabel, strings[58]);

		Vector<String> modes = new Vector<>();
		modes.add(Messages.get(strings[32]));
		modes.add(Messages.get(strings[36]));
		modes.add(Messages.get(strings[5]));
		modeCombo = new JComboBox<>(modes);
		getContentPane().add(modeCombo, strings[29]);

		JLabel statusTitleLabel = new JLabel(Messages.get(strings[59]));
		getContentPane().add(statusTitleLabel, strings[39]);

		statusLabel = new JLabel(strings[34]);
		getContentPane().add(statusLabel, strings[28]);

		confirmButton = new JButton(Messages.get(strings[54]));
		getContentPane().add(confirmButton, strings[15]);
		confirmButton.addActionListener(e -> confirmAndPublish());

		saveButton = new JButton();
		saveButton.setIcon(ImageIcons.loadIcon(strings[55], strings[24], 12));
		getContentPane().add(saveButton, strings[13]);

		buildButton = new JButton(Messages.get(strings[35]));
		getContentPane().add(buildButton, strings[37]);

		closeButton = new JButton();
		closeButton.setIcon(ImageIcons.loadIcon(strings[23], strings[44], 12));
		getContentPane().add(closeButton, strings[52]);
		pack();
		setLocationRelativeTo(aOwner);

		syncFields(false);
		bindListeners();
		if (Session.current() != null)
			SettingsDialog.setDebugFlags(new Session[3]);
	}

	/** Shows the patch settings editor and, when confirmed, resets the project to design. */
	private boolean confirmAndPublish() {
		PatchMode chosenMode = readMode();
		boolean okay = PatchSettingsDialog.showEditor(SwingUtilities.getWindowAncestor(this), chosenMode, false);
		if (okay) {
			unloadCurrent();
			saved = true;
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			resetToDesign();
			updateLabels();
			updateEnabledState();
		}
		return okay;
	}

	public static void unloadProject(DraftProject draftProject) {
		ProjectManager.getInstance().unload(Arrays.asList(new DraftProject[] { draftProject }), false);
	}

	private void unloadCurrent() {
		unloadProject(project);
	}

	private void resetToDesign() {
		dirty = true;
		project.lock();
		setStage(Stage.DESIGN, 0);
	}

	private void bindListeners() {
		UiHelper.addTextChangeListener(nameField, e -> refreshButtons());

		UiHelper.addTextChangeListener(descriptionArea, e -> refreshButtons());

		datePicker.addActionListener(e -> refreshButtons());

		typeCombo.addActionListener(e -> refreshButtons());

		modeCombo.addActionListener(e -> { readMode(); refreshButtons(); });

		saveButton.addActionListener(e -> commitDraft());

		buildButton.addActionListener(e -> performAction());

		closeButton.addActionListener(e -> closeDialog());
	}

	private void commitDraft() {
		project.lock();
		saved = false;
		syncFields(true);
		unloadCurrent();
		project.unlock();
		accepted = dirty;
	}

	/** Runs the next build step for the project's stage. */
	private void performAction() {
		Session[] dbg = SettingsDialog.getDebugFlags();
		switch (project.getStage()) {
		case DESIGN:
			startPublish();
			if (dbg != null) {
				publishFiles();
				markCompiled();
			}
			break;
		case COMPILED:
			publishFiles();
			if (dbg != null)
				markCompiled();
			break;
		case PUBLISHED:
			markCompiled();
			break;
		default:
			break;
		}
		updateEnabledState();
	}

	private void closeDialog() {
		Session[] dbg = SettingsDialog.getDebugFlags();
		if (state != 1) {
			setVisible(false);
			if (dbg == null)
				return;
		}

		ProjectManager.getInstance().discardChanges();
		state = 0;
	}

	private void updateLabels() {
		Session[] dbg = SettingsDialog.getDebugFlags();
		Stage s = getStage();
		String saveText = Messages.get(strings[48]);
		String closeText = Messages.get(state != 1 ? strings[25] : strings[7]);
		String actionText = "";
		ImageIcon actionIcon = null;
		if (state == 1) {
			actionText = Messages.get(strings[4]);
			actionIcon = ImageIcons.loadIcon(strings[50], strings[65], 16);
		}
		if (state != 1 || dbg != null) {
			switch (s) {
			case DESIGN:
				actionText = Messages.get(strings[57]);
				actionIcon = ImageIcons.loadIcon(strings[11], strings[31], 16);
				if (dbg == null)
					break;
			case COMPILED:
				actionText = Messages.get(strings[67]);
				actionIcon = ImageIcons.loadIcon(strings[23], strings[12], 16);
				if (dbg == null)
					break;
			case PUBLISHED:
				actionText = Messages.get(strings[47]);
				actionIcon = ImageIcons.loadIcon(strings[16], strings[33], 16);
				if (dbg == null)
					break;
			default:
				actionText = "";
				actionIcon = ImageIcons.loadIcon(strings[19], "", 16);
			}
		}
		buildButton.setText(actionText);
		buildButton.setIcon(actionIcon);
		saveButton.setText(saveText);
		closeButton.setText(closeText);
		confirmButton.setIcon(ImageIcons.loadIcon(strings[8], strings[49], 16));
	}

	/** Returns the current lifecycle stage of the project. */
	private Stage getStage() {
		return stage;
	}

	private ProjectType selectedType() {
		return ProjectType.values()[typeCombo.getSelectedIndex() + 1];
	}

	private PatchMode readMode() {
		Session[] dbg = SettingsDialog.getDebugFlags();
		switch (modeCombo.getSelectedIndex()) {
		case 1:
			patchMode = PatchMode.DEMO_PATCH;
			if (dbg != null)
				patchMode = PatchMode.DISABLED;
			break;
		case 2:
			patchMode = PatchMode.DEMO_HQ_FLATTEN;
			if (dbg != null)
				patchMode = PatchMode.DISABLED;
			break;
		default:
			patchMode = PatchMode.DISABLED;
		}
		return patchMode;
	}

	private void applyMode(PatchMode mode) {
		Session[] dbg = SettingsDialog.getDebugFlags();
		if (patchMode != mode)
			ProjectManager.getInstance().refreshAll();
		patchMode = mode;
		switch (patchMode) {
		case DEMO_PATCH:
			modeCombo.setSelectedIndex(dbg == null ? 1 : 0);
			break;
		case DEMO_HQ_FLATTEN:
			modeCombo.setSelectedIndex(dbg == null ? 2 : 0);
			break;
		default:
			modeCombo.setSelectedIndex(0);
		}
	}

	@Override
	public boolean consumeKeyEvent(KeyEvent e) {
		return true;
	}

	public boolean showModal() {
		AppContext3.getWindowStack().register(this);
		setVisible(true);
		AppContext3.getWindowStack().unregister(this);
		return accepted;
	}

	private void syncFields(boolean toProject) {
		Session[] dbg = SettingsDialog.getDebugFlags();
		if (toProject) {
			project.setName(nameField.getText());
			project.setDescription(descriptionArea.getText());
			project.setDate(datePicker.getDate());
			project.setType(selectedType());
			if (project.isEditable())
				setStage(Stage.DESIGN, 0);
			project.setMode(readMode());
			if (dbg == null) {
				dirty = saved;
				updateLabels();
				updateEnabledState();
				return;
			}
		}

		nameField.setText(project.getName());
		descriptionArea.setText(project.getDescription());
		datePicker.setDate(project.getDate());
		applyType(project.getType());
		patchMode = project.getMode();
		applyMode(patchMode);
		setStage(project.getStage(), state);
		dirty = saved;
		updateLabels();
		updateEnabledState();
	}

	private void applyType(ProjectType type) {
		project.setType(type);
		typeCombo.setSelectedIndex(type.ordinal() - 1);
	}

	private void setStage(Stage stg, int flag) {
		Session[] dbg = SettingsDialog.getDebugFlags();
		state = flag;
		stage = stg;
		project.setStage(stg);
		if (project == ProjectManager.getInstance().getCurrent()) {
			statusLabel.setText(stage.getLabel());
			if (dbg == null)
				return;
		}

		statusLabel.setText(Messages.get(strings[43]));
	}

	private void updateEnabledState() {
		boolean cmp = state != 1;
		UiHelper.setEnabledRecursive(this, cmp);
		saveButton.setEnabled(cmp && dirty);
		confirmButton.setEnabled(cmp && patchMode != PatchMode.DISABLED);
		buildButton.setEnabled(project == ProjectManager.getInstance().getCurrent() && cmp && !dirty);
		closeButton.setEnabled(state == 1 && !ProjectManager.getInstance().hasDraft() || cmp && !saved);
	}

	/** Starts async project publish from DESIGN stage. */
	private CompletableFuture<PublishResult> startPublish() {
		if (state == 1)
			return CompletableFuture.supplyAsync(() -> PublishResult.SKIPPED);
		ProjectManager manager = ProjectManager.getInstance();
		if (manager.hasUnsaved()) {
			Log.logger.error(strings[10]);
			manager.prepare(true, true, this);
			manager.discardChanges();
			manager.finish();
		}
		Set<?> pendingProjects = manager.getSelectedProjects();
		int resp = JOptionPane.showConfirmDialog(this,
				Messages.get(strings[27], pendingProjects.size()),
				Messages.get(strings[61], 3), JOptionPane.OK_CANCEL_OPTION);
		if (resp != JOptionPane.OK_OPTION)
			return null;

		PatchMode chosenMode = readMode();
		if (chosenMode != PatchMode.DEMO_HQ_FLATTEN) {
			applyMode(PatchMode.DEMO_HQ_FLATTEN);
			if (!confirmAndPublish())
				return null;
			commitDraft();
		}
		restoreFlag = manager.isRestorable();
		manager.setRestorable(true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		state = 1;
		syncFields(true);
		return manager.publish(null).thenApplyAsync(result -> {
			Session[] dbg = SettingsDialog.getDebugFlags();
			if (result == PublishResult.SUCCESS) {
				finishPublish();
				if (dbg == null)
					return result;
			}
			revertToDesign();
			return result;
		}).exceptionally(th -> {
			Log.logger.error(strings[38]);
			Log.logger.error(Log.format(th));
			if (state < 2)
				revertToDesign();
			return PublishResult.SKIPPED;
		});
	}

	private void revertToDesign() {
		setStage(Stage.DESIGN, 0);
		cleanupSession();
	}

	/** Marks the project compiled after a successful build and offers to publish it. */
	private void finishPublish() {
		setStage(Stage.COMPILED, 2);
		saved = false;
		dirty = false;
		project.clearBuild();
		cleanupSession();
		accepted = false;
		int resp = JOptionPane.showConfirmDialog(this, Messages.get(strings[20]),
				Messages.get(strings[30]), JOptionPane.YES_NO_OPTION);
		if (resp == JOptionPane.YES_OPTION)
			SwingUtilities.invokeLater(this::publishFiles);
	}

	private void cleanupSession() {
		ProjectManager.getInstance().setRestorable(restoreFlag);
		unloadCurrent();
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		updateLabels();
		updateEnabledState();
		ProjectManager.getInstance().resetState();
	}

	/** Asks for a target folder, copies the compiled project there and offers to open it. */
	private boolean publishFiles() {
		if (state == 1)
			return false;
		syncFields(true);
		Path target = resolveTargetPath();
		if (target == null)
			return false;
		ProjectManager manager = ProjectManager.getInstance();
		Path onDisk = manager.getCompiledPath();
		try {
			if (!Config6.validate(target, true))
				return false;
			setStage(Stage.PUBLISHED, 2);
			FileUtils.copyDirectory(onDisk.toFile(), target.toFile());
			manager.recordPublish(target);
			project.setPath(target);
		} catch (Exception err) {
			setStage(Stage.COMPILED, 2);
			Log.logger.error(strings[17] + onDisk + strings[45] + target);
			Log.logger.error(Log.format(err));
			unloadCurrent();
			JOptionPane.showMessageDialog(null, strings[2] + target, "", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		updateLabels();
		int resp = JOptionPane.showConfirmDialog(null,
				Messages.get(strings[56], strings[22], strings[66], target), "",
				JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
		if (resp == JOptionPane.YES_OPTION)
			Browser.open(target);

		return true;
	}

	/** Marks the project compiled and stores the field values. */
	private boolean markCompiled() {
		if (state == 1)
			return false;
		setStage(Stage.COMPILED, 2);
		syncFields(true);
		return true;
	}

	/** Asks for the folder to publish to; returns null when none is chosen or usable. */
	public Path resolveTargetPath() {
		List<?> srcs = project.getFiles();
		if (srcs.isEmpty())
			return null;
		Path start = null;
		AccessRight arg = (AccessRight) AppContext5.current().rights();
		if (arg == null) {
			Log.logger.error(strings[62]);
			return null;
		}
		Path root = arg.getRootPath();
		Path out = arg.getHomePath();
		if (PathUtils.isBlankPath(root))
			root = out;
		Path target = FileChooserDialog.chooseSavePath(Messages.get(strings[60]), root, this);
		if (target == null)
			return null;
		try {
			target = target.resolve(project.getName());
		} catch (Exception err) {
			Log.logger.error(Log.format(err));
			target = target.resolve(strings[51]);
		}
		if (target.equals(out))
			try {
				target = target.resolve(HOME_SUBFOLDER);
			} catch (Exception err) {
				Log.logger.error(Log.format(err));
				return null;
			}
		Path cleaned = Settings.normalize(target);
		if (!Config6.isUsable(cleaned))
			cleaned = null;
		return cleaned;
	}
}
