/*
 * Holds an ordered list of menu entries plus an enabled flag, which starts false, and answers
 * questions about the document kinds those entries carry. Entries come in through addAction,
 * addItem or addItems, and kinds() gathers their distinct kinds for matches() to compare.
 */
package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ActionGroup {

	public ActionGroup setEnabled(final boolean b) {
		enabled = b;
		return this;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public List<MenuEntry2> getItems() {
		return items;
	}

	/**
	 * Kinds are compared by reference. Null kinds before the first non-null one are skipped, but a
	 * null after it returns false. An empty list gives true.
	 */
	public boolean allSameKind() {
		Editor kind = null;
		for (MenuEntry2 me : items) {
			if (kind == null) kind = me.getDocumentType();
			if (kind != me.getDocumentType()) return false;
		}
		return true;
	}

	public void addAction(final @Nullable2 Editor k, final @Nullable2 Messages d) {
		addAction(k, d, null);
	}

	public MenuEntry addAction(final @Nullable2 Editor k, final @Nullable2 Messages d, final @Nullable2 Icon i) {
		// The kind is set after construction rather than passed to the constructor.
		MenuEntry m = new MenuEntry(d, false, i, null);
		m.setDocumentType(k);
		addItem(m);
		return m;
	}

	@SuppressWarnings("UnusedReturnValue")
	public boolean addItem(final @Nullable2 MenuEntry2 m) {
		// Null is refused and reported with false, so items never holds null.
		if (m == null) return false;
		items.add(m);
		return true;
	}

	public void addItems(final @NotNull List<MenuEntry2> l) {
		items.addAll(l);
	}

	public boolean hasItems() {
		return !items.isEmpty();
	}

	/**
	 * True when lb has exactly as many elements as there are distinct non-null kinds, and every
	 * element is among them.
	 */
	public boolean matches(final @Nullable2 List<Anchor> lb) {
		if (lb == null) return false;
		List<Editor> kinds = kinds();
		return lb.size() == kinds.size() && kinds.containsAll(lb);
	}

	private @Nullable2 Object firstKind() {
		for (MenuEntry2 me : items) {
			if (me.getDocumentType() != null) return me.getDocumentType();
		}
		return null;
	}

	@Override
	public String toString() {
		return prefix + items;
	}

	public @NotNull List<Editor> kinds() {
		List<Editor> kinds = new ArrayList<>();
		for (MenuEntry2 me : items) {
			// Keeps first-seen order and skips nulls and repeats, so kinds A, null, A, B give [A,
			// B].
			if (me.getDocumentType() != null && !kinds.contains(me.getDocumentType())) kinds.add(me.getDocumentType());
		}
		return kinds;
	}

	private final @NotNull List<MenuEntry2> items = new ArrayList<>();
	private boolean enabled = false;
	private static final String prefix;
	static {
		// decodes the prefix string
		char[] string = "o]k=j 8\\Qj$".toCharArray();
		int index = 0;
		do {
			int mask;
			// Each character is XORed with 55 ^ mask, where the mask cycles through seven values
			// by index.
			switch (index % 7) {
				case 0:
					mask = 25;
					break;
				case 1:
					mask = 9;
					break;
				case 2:
					mask = 40;
					break;
				case 3:
					mask = 99;
					break;
				case 4:
					mask = 50;
					break;
				case 5:
					mask = 121;
					break;
				default:
					mask = 72;
					break;
			}
			string[index] = (char) (string[index] ^ (55 ^ mask));
			index++;
		} while (index < string.length);
		prefix = new String(string).intern();
	}
}
