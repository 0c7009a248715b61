package unnamed;

/** The annotation tools, and which settings each one shows. */
public enum ToolType {
    NOTHING, ARROWS, RECTANGLES, CIRCLES, TEXTS;

    public boolean showsLineWidth() {
        return this == ARROWS || this == RECTANGLES || this == CIRCLES;
    }

    public boolean showsFontSize() {
        return this == TEXTS;
    }

    public boolean showsStrokeColor() {
        return this != NOTHING;
    }

    public boolean showsFillColor() {
        return this == RECTANGLES || this == CIRCLES || this == TEXTS;
    }

    /** The menu of text options. */
    public boolean showsMenu() {
        return this == TEXTS;
    }
}
