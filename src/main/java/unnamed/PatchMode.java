package unnamed;

/** How patches are applied to a project: not at all, virtually, as demo patches, flattened, or augmented. */
public enum PatchMode {
    DISABLED("Disabled"), VIRTUAL("Virtual patch"), DEMO_PATCH("Demo patch"),
    DEMO_HQ_FLATTEN("Demo HQ flatten"), AUGMENT("Augment");

    private final String label;

    PatchMode(String label) {
        this.label = label;
    }

    /** The name shown to the user. */
    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
