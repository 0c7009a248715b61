package unnamed;

import java.awt.Color;

/** The settings new annotations are drawn with: line width, font size, stroke and fill colour. */
public class AnnotationSettings {
    public int lineWidth = 3;
    public int fontSize = 16;
    public Color strokeColor = Color.RED;
    /** The fill; fully transparent fills nothing. */
    public Color fillColor = new Color(255, 255, 0, 0);
}
