package unnamed;

import app.input.KeyBinding;
import app.input.ModifierSet;
import app.input.ModifierState;
import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class SectionPanel extends JPanel {
	private static final long serialVersionUID = -4990050625432588048L;

	@Nullable
	protected final Runnable onChange;
	@NotNull
	protected final KeyBinding group;
	List<ValueField> fields = new ArrayList<>();

	public KeyBinding getGroup() {
		return group;
	}

	public List<ValueField> getFields() {
		return fields;
	}

	public SectionPanel(@NotNull KeyBinding group, @Nullable Runnable onChange) {
		super(new MigLayout(labels[4], labels[2], labels[3]));
		this.group = Objects.requireNonNull(group);
		this.onChange = onChange;

		setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), ""));
		setToolTipText(group.getKeyName().toString());

		buildFields();
		allValid();
	}

	protected final void buildFields() {
		fields.clear();

		int total = group.getModifierSets().size();

		for (int i = 0; i < group.getModifierSets().size(); i++) {
			var e = (ModifierSet) group.getModifierSets().get(i);
			var keyName = group.getKey().toString();
			var label = total > 1 ? keyName + labels[0] + (i + 1) + "" : keyName;
			add(createComponent(e, label));
		}
	}

	@NotNull
	protected final JPanel createComponent(@NotNull ModifierSet modifierSet, @NotNull String label) {
		if (modifierSet instanceof ModifierState state) {
			var comp = new ValueField(state, label, onChange);
			fields.add(comp);
			return comp;
		}
		var p = new JPanel();
		p.add(new JLabel(label + labels[1]));
		return p;
	}

	public final boolean allValid() {
		for (var field : fields)
			if (!field.isValid())
				return false;
		return true;
	}

	public final boolean allFilled() {
		for (var field : fields)
			if (!field.isFilled())
				return false;
		return true;
	}

	private static final String[] labels;
	static {
		String[] cfgLabels = new String[5];
		int labelCount = 0;
		// Each entry is a length character followed by that many characters, masked with a key and a 7-step table
		String encoded = "X\f\u000fX\u0007vh\u0005=\u000b\u001cFlf\u0013q\u000bQ\u000b#Hjh\u00061\b\u0011CtZ";
		int len = encoded.length();
		char partLength = 2;
		int pos = -1;
		outer:
		while (true) {
			int key = 55;
			pos++;
			String part = encoded.substring(pos, pos + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int m = 0;
				do {
					int mask;
					switch (m % 7) {
						case 0: mask = 79; break;
						case 1: mask = 24; break;
						case 2: mask = 47; break;
						case 3: mask = 48; break;
						case 4: mask = 70; break;
						case 5: mask = 42; break;
						default: mask = 89; break;
					}
					chars[m] = (char) (chars[m] ^ (key ^ mask));
					m++;
				} while (m < chars.length);
				String value = new String(chars).intern();
				if (mode == 0) {
					cfgLabels[labelCount++] = value;
					pos += partLength;
					if (pos < len) {
						partLength = encoded.charAt(pos);
					} else {
						break outer;
					}
				} else {
					cfgLabels[labelCount++] = value;
					pos += partLength;
					if (pos < len) {
						partLength = encoded.charAt(pos);
						continue outer;
					}
					encoded = "\u0017F\u000e%u_V1Zzx7\fD7H*";
					len = encoded.length();
					partLength = 2;
					pos = -1;
				}
				key = 3;
				pos++;
				part = encoded.substring(pos, pos + partLength);
				mode = 0;
			}
		}
		labels = cfgLabels;
	}
	}
