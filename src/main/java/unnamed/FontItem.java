package unnamed;

import java.awt.Font;

/** An entry of a font box: a font at the box's size, or (for no name) the separator after the recent fonts. */
public class FontItem {
    /** The font; null for the separator. */
    public final Font font;
    private final FontComboBox owner;

    public FontItem(FontComboBox owner, String name) {
        this.owner = owner;
        Font f = name == null ? null : FontLookup.find(name);
        this.font = f == null ? null : f.deriveFont(Font.PLAIN, (float) owner.getFontSize());
    }

    public boolean isSeparator() {
        return font == null;
    }

    public FontComboBox getOwner() {
        return owner;
    }

    @Override
    public String toString() {
        return font == null ? "" : font.getFamily();
    }
}
