package app.image;

/** What is known about an image before it is read: its name and, from it, its format. */
public final class ImageHint {
    private final String name;

    private ImageHint(String name) {
        this.name = name;
    }

    public static ImageHint of(String name) {
        return new ImageHint(name);
    }

    public String getName() {
        return name;
    }

    /** The format, from the name's extension (lower case; "" without one). */
    public String getFormat() {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }
}
