package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import app.input.KeyBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

/**
 * Creates a parameter panel with 3 default groups.
 */
public class ParameterPanel extends JPanel {
	private static final long serialVersionUID = 4624285160587398383L;
	private JCheckBox smoothCheck;
	private JCheckBox negateCheck;
	private JCheckBox lockCheck;
	private JSpinner lockSpinner;
	private JCheckBox positiveCheck;
	private JSpinner amountSpinner;
	private JCheckBox flipCheck;
	private JSpinner countSpinner;
	private static final int MIN_VALUE = 1;
	private static final int MAX_VALUE = 40;
	protected @Nullable Runnable onChange;
	private @NotNull AppContext6 settings;
	protected @NotNull List<FormPanel> groups = new ArrayList<>();
	@NotNull List<Binding2> bindings = new ArrayList<>();
	private int totalCount;
	private JSpinner offsetSpinner;

	protected void populatePanel(JPanel panel) {
		groups.clear();
		panel.add(addGroup(DisplayOptions.getTools(), DisplayOptions.createPrimaryTool().toString()));
		panel.add(addGroup(KeyNavigator.getTools(), KeyNavigator.createPrimaryTool().toString()));
		panel.add(addGroup(TimeControl.getTools(), TimeControl.createPrimaryTool().toString()));
	}

	/** Notify subscribers and re-compute total count of conflicts. */
	private void notifyChanged() {
		if (onChange != null) {
			onChange.run();
		}
		computeTotal();
	}

	/** Walk all groups to determine total count of conflicts. */
	protected int computeTotal() {
		totalCount = 0;
		for (FormPanel g : groups) {
			totalCount += g.markConflicts();
		}
		return totalCount;
	}

	@NotNull AppContext6 getSettings() {
		return settings;
	}

	@NotNull SettingsModel getSettingsModel() {
		return settings.getModel();
	}

	/** Create and register a group. */
	private FormPanel addGroup(@NotNull List<KeyBinding> list, @NotNull String Title) {
		FormPanel g = new FormPanel(list, Title,onChange);
		groups.add(g);
		return g;
	}

	/**
	 * Checks every group, then applies every binding.
	 *
	 * @return {@code false} if a group is not valid
	 */
	public boolean applyGroups() {
		for (FormPanel g : groups) {
			if (!g.allValid()) {
				return false;
			}
		}
		for (Binding2 b : bindings) {
			b.apply();
		}
		return true;
	}

	/**
	 * Checks every group, then commits every binding.
	 *
	 * @return {@code false} if a group is not filled
	 */
	public boolean commitGroups() {
		for (FormPanel g : groups) {
			if (!g.allFilled()) {
				return false;
			}
		}
		for (Binding2 b : bindings) {
			b.commit();
		}
		return true;
	}

	/** Warns and returns {@code false} while conflicts remain, otherwise commits all groups. */
	public final boolean commitWithValidation() {
		if (hasChanges()) {
			JOptionPane.showMessageDialog(getSettings().getFrame(),
					Messages.format(labels[39], new Object[0]),
					Messages.format(labels[35], new Object[0]),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return commitGroups();
	}

	/** @return {@code true} if any group reports conflicts. */
	private boolean hasChanges() {
		int count = computeTotal();
		if (count > 0)
			return true;
		return false;
	}

	/**
	 * Applies all groups, ignoring the result.
	 * 
	 * @return {@code true}
	 */
	public final boolean applyChanges() {
		applyGroups();
		return true;
	}

	ParameterPanel(AppContext6 previousSettings2, @Nullable Runnable onChanged) {
		settings = Objects.requireNonNull(previousSettings2);
		onChange = onChanged;
		setLayout(new MigLayout("", labels[7], labels[4]));
		JScrollPane scrollPane = new JScrollPane();
		add(scrollPane, labels[6]);
		JPanel panel = new JPanel();
		scrollPane.setViewportView(panel);
		panel.setLayout(new MigLayout(labels[33], labels[4], labels[21]));
		bindings.clear();
		populatePanel(panel);
		panel.add(buildSmoothingGroup());
		panel.add(buildCountGroup());
		applyChanges();
	}

	public final JPanel buildSmoothingGroup() {
		JPanel pnlSmoothing = new JPanel();
		pnlSmoothing.setBorder(new TitledBorder(UIManager.getBorder(labels[16]), Messages2.getString(labels[45]),
				TitledBorder.LEADING, TitledBorder.TOP, null));
		pnlSmoothing.setLayout(new MigLayout("", labels[8], labels[40]));
		smoothCheck = new JCheckBox(Messages2.getString(labels[13]));
		smoothCheck.addActionListener(e -> notifyChanged());
		pnlSmoothing.add(smoothCheck, labels[23]);
		pnlSmoothing.add(new JLabel(Messages2.getString(labels[37])), labels[28]);
		offsetSpinner = new JSpinner();
		offsetSpinner.setToolTipText(Messages.format(labels[18], MIN_VALUE, MAX_VALUE));
		offsetSpinner.addChangeListener(e -> notifyChanged());
		SpinnerNumberModel model = new SpinnerNumberModel(5, MIN_VALUE, MAX_VALUE, 1);
		offsetSpinner.setModel(model);
		pnlSmoothing.add(offsetSpinner, labels[38]);
		negateCheck = new JCheckBox(Messages2.getString(labels[32]));
		negateCheck.addActionListener(e -> notifyChanged());
		pnlSmoothing.add(negateCheck, labels[14]);
		lockCheck = new JCheckBox(Messages2.getString(labels[9]));
		lockCheck.setEnabled(true);
		lockCheck.addActionListener(e -> notifyChanged());
		pnlSmoothing.add(lockCheck, labels[31]);
		JLabel lblLoBoundsFields = new JLabel(Messages2.getString(labels[46]));
		pnlSmoothing.add(lblLoBoundsFields, labels[24]);
		lockSpinner = new JSpinner();
		lockSpinner.setEnabled(true);
		lockSpinner.setToolTipText(Messages.format(labels[26], MIN_VALUE, MAX_VALUE));
		lockSpinner.addChangeListener(e -> notifyChanged());
		model = new SpinnerNumberModel(5, MIN_VALUE, MAX_VALUE, 1);
		lockSpinner.setModel(model);
		bindings.add(new Binding2(() -> {
			smoothCheck.setSelected(KeyNavigator.getMode() == SmoothingMode.SMOOTH);
			int value = getRateValue();
			negateCheck.setSelected(value < 0);
			offsetSpinner.setValue(value = Math.abs(value));
			value = getLockValue();
			lockSpinner.setValue(value = Math.abs(value));
			lockCheck.setSelected(settings.lockSelected);
		},
				() -> {
					SmoothingMode m = (smoothCheck.isSelected()) ? SmoothingMode.SMOOTH : SmoothingMode.MANUAL;
					KeyNavigator.setMode(m);
					KeyNavigator.setLevel(getSignedOffset());
					int nValue = (int) lockSpinner.getValue();
					getSettingsModel().setLockValue(nValue);
					settings.lockValue = nValue;
					settings.lockSelected = lockCheck.isSelected();
					getSettingsModel().setLockSelected(lockCheck.isSelected());
				}
				));
		pnlSmoothing.add(lockSpinner, labels[42]);
		return pnlSmoothing;
	}

	private int getCountValue() {
		return (settings.countValue != 0) ? settings.countValue : Settings.defaultCountValue();
	}

	private int getAmountValue() {
		return (DisplayOptions.getAmount() != 0) ? DisplayOptions.getAmount() : Settings.defaultAmount();
	}

	public final JPanel buildCountGroup() {
		JPanel pnlCount = new JPanel();
		pnlCount.setBorder(
				new TitledBorder(UIManager.getBorder(labels[5]), Messages2.getString(labels[2]), TitledBorder.LEADING,
						TitledBorder.TOP, null));
		pnlCount.setLayout(new MigLayout("", labels[25], labels[41]));
		positiveCheck = new JCheckBox(Messages2.getString(labels[3]));
		positiveCheck.addActionListener(e -> notifyChanged());
		pnlCount.add(positiveCheck, labels[19]);
		JLabel missingObjectMessage = new JLabel(Messages2.getString(labels[43]));
		pnlCount.add(missingObjectMessage, labels[11]);
		amountSpinner = new JSpinner();
		amountSpinner.setToolTipText(Messages.format(labels[47], MIN_VALUE, MAX_VALUE));
		amountSpinner.addChangeListener(e -> notifyChanged());
		SpinnerNumberModel model = new SpinnerNumberModel(5, MIN_VALUE, MAX_VALUE, 1);
		amountSpinner.setModel(model);
		pnlCount.add(amountSpinner, labels[0]);
		flipCheck = new JCheckBox(Messages2.getString(labels[22]));
		flipCheck.setEnabled(true);
		flipCheck.addActionListener(e -> notifyChanged());
		pnlCount.add(flipCheck, labels[48]);
		JLabel lblNewLabel = new JLabel(Messages2.getString(labels[10]));
		pnlCount.add(lblNewLabel, labels[20]);
		countSpinner = new JSpinner();
		countSpinner.setToolTipText(Messages.format(labels[17], MIN_VALUE, MAX_VALUE));
		countSpinner.setEnabled(true);
		countSpinner.addChangeListener(e -> notifyChanged());
		model = new SpinnerNumberModel(5, MIN_VALUE, MAX_VALUE, 1);
		countSpinner.setModel(model);
		pnlCount.add(countSpinner, labels[34]);
		lblNewLabel = new JLabel(Messages2.getString(labels[15]));
		pnlCount.add(lblNewLabel, labels[12]);
		JSpinner multiSpinner = new JSpinner();
		multiSpinner.setToolTipText(Messages.format(labels[30], MIN_VALUE, MAX_VALUE));
		multiSpinner.setEnabled(true);
		multiSpinner.addChangeListener(e -> notifyChanged());
		model = new SpinnerNumberModel(
				Settings.defaultZoom(),
				0.001,
				40.0,
				1.0);
		multiSpinner.setModel(model);
		pnlCount.add(multiSpinner, labels[27]);
		// Fade spinner
		JSpinner fadeSpinner = new JSpinner();
		model = new SpinnerNumberModel(
				Settings.defaultFade(),
				0.1,
				10.0,
				0.2);
		fadeSpinner.setModel(model);
		pnlCount.add(new JLabel(Messages2.getString(labels[1])), labels[36]);
		pnlCount.add(fadeSpinner, labels[29]);
		fadeSpinner.setToolTipText(Messages.format(labels[44]));
		fadeSpinner.addChangeListener(e -> notifyChanged());
		bindings.add(new Binding2(() -> {
			int v = getAmountValue();
			amountSpinner.setValue(Math.abs(v));
			positiveCheck.setSelected(v > 0);
			countSpinner.setValue(Math.abs(getCountValue()));
			flipCheck.setSelected(settings.flipSelected);
			multiSpinner.setValue(KeyNavigator.getZoom());
			fadeSpinner.setValue((settings.fade != 0) ? (double) settings.fade : Settings.defaultFade());
		},
				() -> {
					int v = (Integer) amountSpinner.getValue();
					if (positiveCheck.isSelected())
						DisplayOptions.setAmount(v);
					else
						DisplayOptions.setAmount(-v);
					settings.countValue = (Integer) countSpinner.getValue();
					getSettingsModel().setCountValue(((Integer) countSpinner.getValue()).intValue());
					settings.flipSelected = flipCheck.isSelected();
					getSettingsModel().setFlipSelected(flipCheck.isSelected());
					KeyNavigator.setZoom(((Double) multiSpinner.getValue()).doubleValue());
					settings.fade = (float) ((Double) fadeSpinner.getValue()).doubleValue();
				}
				));
		return pnlCount;
	}

	private int getSignedOffset() {
		int value = (Integer) offsetSpinner.getValue();
		if (negateCheck.isSelected()) {
			value = -value;// Negative steps
		}
		return value;
	}

	private int getRateValue() {
		int value = (KeyNavigator.getLevel() != 0)
				? (int) KeyNavigator.getLevel()
				: Settings.defaultLevel();
		return value;
	}

	private int getLockValue() {
		int value = (settings.lockValue != 0) ? settings.lockValue : Settings.defaultLockValue();
		return value;
	}

	private static final String[] labels;
	static {
		String[] decoded = new String[49];
		int count = 0;
		String data = "3\u0019\nWc0OaPF\\1n\u0018(\u0004\u0016\u001d\u0002^\u0007\u0014\u0015\u0015K/`\u0016\u0012\u0000\u0013\u0015R7h\u00195\\\u0002R1d\f$\u0015\tU\u0006\u000b\u001b\u0014T4\\\u0013\u0004\u0015\u0012W&e-?\u000e\u0002^1/\r?\u000e\u0002^1\u000e3\u0019\nWc1O`PF\\1n\u0018\u0006\u000b\u001b\u0014T4\\\b\u000b!=\\1n\u0018\r\n\u001c\u0013\u0005Pcr\u001f5\u0019\u0002\u0005\u0013\u0013\u0013U7\b3\u0019\nWc1Oa\b3\u0019\nWc1Od\u000f\u0003\u0011\tT7iO=\u0013\u0010^.d\u0001$\u00103\u0019\nWc1ObPFH3`\u0001pN\u0004\n\u0013\tV\u0013\u0004\u0015\u0012W&e-?\u000e\u0002^1/\r?\u000e\u0002^1\u0015\u0006\u001d\nN&!\t\"\u0013\u000b\u001b81\u0012p\b\t\u001b80\u0012\u0015\u0006\u001d\nN&!\t\"\u0013\u000b\u001b81\u0012p\b\t\u001b80\u0012\u00103\u0019\nWc1O`PFH3`\u0001pN\b3\u0019\nWc1Oc\u0002\u000b!\u0004\u0016\u0010\u000fK\u00103\u0019\nWc1O`PFH3`\u0001pN\b3\u0019\nWc1Od";
		int dataLength = "3\u0019\nWc0OaPF\\1n\u0018(\u0004\u0016\u001d\u0002^\u0007\u0014\u0015\u0015K/`\u0016\u0012\u0000\u0013\u0015R7h\u00195\\\u0002R1d\f$\u0015\tU\u0006\u000b\u001b\u0014T4\\\u0013\u0004\u0015\u0012W&e-?\u000e\u0002^1/\r?\u000e\u0002^1\u000e3\u0019\nWc1O`PF\\1n\u0018\u0006\u000b\u001b\u0014T4\\\b\u000b!=\\1n\u0018\r\n\u001c\u0013\u0005Pcr\u001f5\u0019\u0002\u0005\u0013\u0013\u0013U7\b3\u0019\nWc1Oa\b3\u0019\nWc1Od\u000f\u0003\u0011\tT7iO=\u0013\u0010^.d\u0001$\u00103\u0019\nWc1ObPFH3`\u0001pN\u0004\n\u0013\tV\u0013\u0004\u0015\u0012W&e-?\u000e\u0002^1/\r?\u000e\u0002^1\u0015\u0006\u001d\nN&!\t\"\u0013\u000b\u001b81\u0012p\b\t\u001b80\u0012\u0015\u0006\u001d\nN&!\t\"\u0013\u000b\u001b81\u0012p\b\t\u001b80\u0012\u00103\u0019\nWc1O`PFH3`\u0001pN\b3\u0019\nWc1Oc\u0002\u000b!\u0004\u0016\u0010\u000fK\u00103\u0019\nWc1O`PFH3`\u0001pN\b3\u0019\nWc1Od"
				.length();
		char partLength = '\u000f';
		int pos = -1;
		outer: while (true) {
			int key = 58;
			pos++;
			String part = data.substring(pos, pos + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				// XOR each character with the key and a rotating mask
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 106;
						break;
					case 1:
						mask = 70;
						break;
					case 2:
						mask = 92;
						break;
					case 3:
						mask = 1;
						break;
					case 4:
						mask = 121;
						break;
					case 5:
						mask = 59;
						break;
					default:
						mask = 85;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String str = new String(chars).intern();
				switch (mode) {
				case 0:
					decoded[count++] = str;
					if ((pos += partLength) < dataLength) {
						partLength = data.charAt(pos);
						break;
					}
					labels = decoded;
					break outer;
				default:
					decoded[count++] = str;
					if ((pos += partLength) < dataLength) {
						partLength = data.charAt(pos);
						continue outer;
					}
					data = "rXD%H\u0017at\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u000fJ`s.\u001aI6\u001d)?%H\u0017aQ\bJ`s.\u001aH6\u0018\u000fJ`s.\u001aI6\u001c)?%H\u0017aQ\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u0010J`s.\u001aH6\u001a)?1J\u0019x\t7\u0011{`i'H\u000bs\tav0_\u001bb@jq\r^w~2\u001aI:\tcv.V\u0000\u000fJ`s.\u001aI6\u001a)?%H\u0017aQ\tjjq$V\u0011u]v\bJ`s.\u001aH6\u001c\u0005zuz'^\u000fJ`s.\u001aI6\u0018)?%H\u0017aQ&{`l-V\u000es\tqw'\u001a\u001byGcs+Y\f\u007fGb? S\u0016r@kx1\u001a\u001e\u007f[vk\nrXD\u001fa%Mt^B\frXD\u001fa%Mt^B\u0019g\u000fJ`s.\u001aI6\u001d)?%H\u0017aQ\u0006hhp7T\f\u0014od{'\u001a\f\u007fD`?+TXeLfp,^\u000b\tzhp-N\u0010\u007fGb\nej|)\u001a\u000ewEpz\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u0010J`s.\u001aH6\u001b)?1J\u0019x\t7";
					dataLength = "rXD%H\u0017at\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u000fJ`s.\u001aI6\u001d)?%H\u0017aQ\bJ`s.\u001aH6\u0018\u000fJ`s.\u001aI6\u001c)?%H\u0017aQ\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u0010J`s.\u001aH6\u001a)?1J\u0019x\t7\u0011{`i'H\u000bs\tav0_\u001bb@jq\r^w~2\u001aI:\tcv.V\u0000\u000fJ`s.\u001aI6\u001a)?%H\u0017aQ\tjjq$V\u0011u]v\bJ`s.\u001aH6\u001c\u0005zuz'^\u000fJ`s.\u001aI6\u0018)?%H\u0017aQ&{`l-V\u000es\tqw'\u001a\u001byGcs+Y\f\u007fGb? S\u0016r@kx1\u001a\u001e\u007f[vk\nrXD\u001fa%Mt^B\frXD\u001fa%Mt^B\u0019g\u000fJ`s.\u001aI6\u001d)?%H\u0017aQ\u0006hhp7T\f\u0014od{'\u001a\f\u007fD`?+TXeLfp,^\u000b\tzhp-N\u0010\u007fGb\nej|)\u001a\u000ewEpz\u0015\u007fds7_Xp[jrbAHk\tqpbAIk\u0010J`s.\u001aH6\u001b)?1J\u0019x\t7"
							.length();
					partLength = '\u0008';
					pos = -1;
					break;
				}
				key = 67;
				pos++;
				part = data.substring(pos, pos + partLength);
				mode = 0;
			}
		}
	}

}
