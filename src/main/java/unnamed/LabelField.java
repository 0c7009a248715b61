package unnamed;

import java.awt.Font;

import javax.swing.JLabel;

/** A label of a form row. */
public class LabelField extends JLabel {
    private static final long serialVersionUID = 1L;

    public LabelField(String text, int alignment) {
        super(text, alignment);
    }

    /** Sets the font, keeping the current one when {@code font} is null. */
    public void applyFont(Font font) {
        if (font != null) {
            setFont(font);
        }
    }
}
