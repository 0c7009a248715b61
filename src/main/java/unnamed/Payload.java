package unnamed;

/** What a scene build of an item carries besides the canvas: a value and whether the build is a preview. */
public class Payload {
    private final Object value;
    private final boolean preview;

    public Payload(Object value, boolean preview) {
        this.value = value;
        this.preview = preview;
    }

    public Object getValue() {
        return value;
    }

    public boolean isPreview() {
        return preview;
    }
}
