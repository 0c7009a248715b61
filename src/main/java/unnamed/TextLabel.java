package unnamed;

import java.awt.Color;
import java.awt.Dimension;

/** An overlay label of a given size showing a message in a chosen colour. */
public class TextLabel extends Label2 {
    public TextLabel(String text, int width, int height) {
        super(text);
        setPreferredSize(new Dimension(width, height));
        setSize(width, height);
    }

    public void setColor(Color color) {
        setForeground(color);
    }
}
