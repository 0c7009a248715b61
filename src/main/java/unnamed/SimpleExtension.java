package unnamed;

/** A file name extension given as plain text (".lock", "lock"). */
public class SimpleExtension extends Extension {
    public SimpleExtension(String text) {
        super(text);
    }
}
