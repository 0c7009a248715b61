/*
 * Offers the installed font family names in an editable combo box, with the most recently chosen
 * fonts listed first. Picking an item fires itemStateChanged, which moves that font to the front
 * of recentFonts and calls rebuildItems to refill the model and both lookup maps. rebuildItems
 * then reselects the font through selectFont. selectFont's updating flag stops a nested call, made
 * while a selection is in progress, from selecting again.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class FontComboBox extends JComboBox<Object> implements ItemListener  {
	private static final long serialVersionUID = 1L;
	private static final String defaultName;
	String fontName = defaultName;
	int fontSize;
	private int maxRecent = 5;
	private boolean updating;
	List<String> fontNames;
	private LinkedList<String> recentFonts;
	private HashMap<String, FontItem> recentItems = new HashMap<String, FontItem>();
	private HashMap<String, FontItem> allItems = new HashMap<String, FontItem>();

	public FontComboBox() {
		super();
		// Up date font names
		String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getAvailableFontFamilyNames();
		Arrays.sort(fonts);
		fontNames = Arrays.asList(fonts);
		// Must be created before rebuildItems below, which reads its size.
		recentFonts = new LinkedList<String>();
		
		Font defaultFont = new JLabel().getFont();
		fontSize = defaultFont.getSize();
		rebuildItems(null);
		
		// Custom rendering components
		setEditable(true);
		setEditor(new FontEditor(this));
		setRenderer(new FontListRenderer(this));
		// Set listeners
		addItemListener(this);

	}

	private boolean hasFont(String fontName) {
		return (FontLookup.find(fontName) != null);
	}
	public int getFontSize() {
		return fontSize;
	}
	public void setFontSize(int size) {
		fontSize = size;
		rebuildItems(getSelectedFontName());
	}
	public String getFontName() {
		return fontName;
	}
	public void setFontName(String name) {
		// An empty string is stored as null, just like a null argument.
		fontName = (name == null || name.length() <= 0 ? null : name);
		rebuildItems(getSelectedFontName());
	}
	public int getMaxRecent() {
		return maxRecent;
	}
	public void setMaxRecent(int max) {
		boolean changedList = false;
		maxRecent = max;
		// Drops the oldest entries from the tail; for example, setting the limit to 2 turns
		// [A,B,C] into [A,B]. The list is rebuilt only when something was removed.
		while (recentFonts.size() > max) {
			recentFonts.removeLast();
			changedList = true;
		}
		if (changedList)
			rebuildItems(getSelectedFontName());
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		String selFont = getSelectedFontName();
		// A maxRecent of 0 or less turns off recent tracking entirely.
		if (selFont != null && maxRecent > 0) {
			// Skipping the rebuild when the font is already first ends the loop in which
			// rebuildItems reselects the same font and fires this handler again. For example,
			// selecting B with [A,B] gives [B,A].
			if (recentFonts.size() <= 0
					|| !recentFonts.getFirst().equals(selFont)) {
				recentFonts.remove(selFont);
				recentFonts.addFirst(selFont);
				if (recentFonts.size() > maxRecent) {
					recentFonts.removeLast();
				}
				rebuildItems(selFont);
			}
		}
	}
	private void rebuildItems(String selectName) {
		// Remove all combo models
		removeAllItems();
		allItems.clear();
		recentItems.clear();
		// Add all to index
		if (recentFonts.size() > 0) {
			for (String f : recentFonts) {
				FontItem newElement = new FontItem(this, f);
				addItem(newElement);
				recentItems.put(f, newElement);
			}
			// The item with a null name goes after the recent block and only appears when that
			// block is non-empty.
			addItem(new FontItem(this, null));
		}
		for (String f : fontNames) {
			// Only names that FontLookup can find are listed.
			if (hasFont(f)) {
				FontItem newElement = new FontItem(this, f);
				addItem(newElement);
				allItems.put(f, newElement);
			}
		}
		if (selectName != null)
			selectFont(selectName);
	}
	public String getSelectedFontName() {
		return ((getSelectedItem()) != null ? ((FontItem) getSelectedItem())
				.font.getFontName() : null);
	}
	@Override
	public Dimension getPreferredSize() {
		// Height comes from a plain combo box, so custom rendering cannot change it; width still
		// comes from this box.
		JComboBox<String> dummy = new JComboBox<String>();
		Dimension prefSize = super.getPreferredSize();
		Dimension dummySize = dummy.getPreferredSize();
		return new Dimension(prefSize.width, dummySize.height);
	}
	public void selectFont(String fontName) {
		if (!updating) {
			updating = true;
			// The recent copy is looked up first, so the entry in the upper block is the one
			// selected.
			FontItem item = recentItems.get(fontName);
			if (item == null)
				item = allItems.get(fontName);
			if (item != null && item.equals(getSelectedItem())) {
				updating = false;
				return;
			}
			if (item != null) {
				setSelectedItem(item);
			}
		}
		updating = false;
	}
	static {
		// Builds defaultName by XOR-ing each character with 16 and with a mask chosen by its
		// position modulo 7.
		char[] currentDecodeCharArray = "\u0013Y3Cr\\".toCharArray();
		int currentDecodeXor = 16;
		// The first character is always processed
		for (int pos = 0; pos == 0 || pos < currentDecodeCharArray.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 71;
				break;
			case 1:
				mask = 32;
				break;
			case 2:
				mask = 66;
				break;
			case 3:
				mask = 63;
				break;
			case 4:
				mask = 13;
				break;
			case 5:
				mask = 43;
				break;
			default:
				mask = 96;
				break;
			}
			currentDecodeCharArray[pos] = (char) (currentDecodeCharArray[pos] ^ (currentDecodeXor ^ mask));
		}
		defaultName = new String(currentDecodeCharArray).intern();
	}
	
}
