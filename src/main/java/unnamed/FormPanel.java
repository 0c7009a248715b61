package unnamed;

import app.input.KeyBinding;
import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class FormPanel extends JPanel {
	private static final long serialVersionUID = -7592507716837883231L;

	@NotNull
	private final List<SectionPanel> sections = new ArrayList<>();
	@NotNull
	private final List<KeyBinding> groups;
	@Nullable
	private final Runnable onChange;

	public FormPanel(@NotNull List<KeyBinding> bindings, @NotNull String title, @Nullable Runnable changeListener) {
		super(new MigLayout(labels[1], labels[0], labels[2]));
		this.groups = Objects.requireNonNull(bindings);
		this.onChange = () -> {
			if (changeListener != null) changeListener.run();
			refresh();
		};

		setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), title));
		buildSections();
	}

	protected final void buildSections() {
		for (var group : groups) {
			setLayout(new MigLayout(labels[3], labels[5], labels[4]));
			add(createSection(group));
		}
	}

	private JPanel createSection(@NotNull KeyBinding group) {
		var component = new SectionPanel(group, onChange);
		sections.add(component);
		return component;
	}

	public void refresh() {
		markConflicts();
	}

	public int markConflicts() {
		int conflicts = 0;

		List<ValueField> fields = new ArrayList<>();
		for (var section : sections)
			fields.addAll(section.getFields());

		// Clear previous conflict marks
		for (var f : fields)
			f.setConflict(false);

		// Compare every pair of fields and mark both when they conflict
		for (int i = 0; i < fields.size(); i++) {
			for (int j = i + 1; j < fields.size(); j++) {
				ValueField a = fields.get(i);
				ValueField b = fields.get(j);
				if (a.conflictsWith(b)) {
					a.setConflict(true);
					b.setConflict(true);
					++conflicts;
				}
			}
		}

		return conflicts;
	}

	public boolean allValid() {
		for (var section : sections)
			if (!section.allValid())
				return false;
		return true;
	}

	public boolean allFilled() {
		for (var section : sections)
			if (!section.allFilled())
				return false;
		return true;
	}

	private static final String[] labels;
	static {
		String[] cfgLabels = new String[6];
		int labelCount = 0;
		// Each entry is a length character followed by that many characters, masked with a key and a 7-step table
		String encoded = "M\u00151#5\\O\u007f\u001e/\u0011\u000f\u007f\u001c0)6\u0003\t&^4>#\u0000\t'\u0002M/";
		int len = encoded.length();
		char partLength = '\u000b';
		int pos = -1;
		outer:
		while (true) {
			int key = 25;
			pos++;
			String part = encoded.substring(pos, pos + partLength);
			int mode = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int m = 0;
				do {
					int mask;
					switch (m % 7) {
						case 0: mask = 15; break;
						case 1: mask = 107; break;
						case 2: mask = 90; break;
						case 3: mask = 85; break;
						case 4: mask = 91; break;
						case 5: mask = 105; break;
						default: mask = 48; break;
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
					encoded = "\u001c\u007fSJU`j@=W]@cjD\u0002.L\u000b.vR@V?,\u001c}Lr";
					len = encoded.length();
					partLength = '\u000f';
					pos = -1;
				}
				key = 122;
				pos++;
				part = encoded.substring(pos, pos + partLength);
				mode = 0;
			}
		}
		labels = cfgLabels;
	}
	}
