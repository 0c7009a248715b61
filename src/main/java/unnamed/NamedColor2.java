package unnamed;

import java.awt.Color;

import geometry.Color3;

/** The named colours of the 3D views, as AWT colours and as colour vectors. */
public enum NamedColor2 {
    COLOR_WHITE(Color.WHITE), COLOR_RED(Color.RED), COLOR_GREEN(Color.GREEN), COLOR_BLUE(Color.BLUE),
    COLOR_YELLOW(Color.YELLOW), COLOR_LIGHT_GRAY(Color.LIGHT_GRAY), COLOR_DARK_GRAY(Color.DARK_GRAY),
    COLOR_BLACK(Color.BLACK);

    private final Color color;

    NamedColor2(Color color) {
        this.color = color;
    }

    public Color toColor() {
        return color;
    }

    public Color3 toVector() {
        return new Color3(color);
    }
}
