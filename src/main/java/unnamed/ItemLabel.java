package unnamed;

import javax.swing.JLabel;

/** One line of the item list: the item's text, its full text also as tool tip. */
public class ItemLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public ItemLabel(String text) {
        super(text == null ? "" : text);
        setToolTipText(text);
    }
}
