package unnamed;

/** Records the raw outlines of a surface build as one graphics item (and in the raw group). */
public final class Recorder {
    private Recorder() {
    }

    /**
     * Adds {@code outline} to {@code graphics} (made, labelled "{@code description}{@code kind}", when null) and to
     * the children of {@code group}; returns the graphics.
     */
    @SuppressWarnings("unchecked")
    public static Graphics2 record(Anchor outline, Group2 group, Graphics2 graphics, Options3 options,
            String description, String kind) {
        if (graphics == null) {
            graphics = new Graphics2(null, options != null ? options.getAccessRight() : null);
            graphics.setLabel(description + kind, false);
        }
        graphics.append(outline);
        if (group != null && outline != null) {
            group.children.add(outline);
        }
        return graphics;
    }
}
