package geometry;

import java.awt.Color;

/** An RGB colour with float components in [0, 1]. */
public class Color3 extends org.jogamp.vecmath.Color3f {
    public Color3() {
    }

    public Color3(float r, float g, float b) {
        super(r, g, b);
    }

    public Color3(Color color) {
        super(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f);
    }

    public Color3(org.jogamp.vecmath.Tuple3f t) {
        super(t);
    }
}
