package unnamed;

/** A stage: of one frame's rendering (before, after) or of a project's life (design, compiled, published). */
public enum Stage {
    PRE_RENDER("Before rendering"), POST_RENDER("After rendering"), DESIGN("In design"), COMPILED("Compiled"),
    PUBLISHED("Published");

    private final String label;

    Stage(String label) {
        this.label = label;
    }

    /** The name shown to the user. */
    public String getLabel() {
        return label;
    }
}
