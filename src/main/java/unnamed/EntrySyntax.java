package unnamed;

/** Syntax of entry files: lines starting with ';' are comments. */
public final class EntrySyntax {
    public static final EntrySyntax INSTANCE = new EntrySyntax();

    private EntrySyntax() {
    }

    public char commentPrefix() {
        return ';';
    }

    /** The text of a comment line (without its prefix): the parts separated by spaces. */
    public String comment(String... parts) {
        return " " + String.join(" ", parts);
    }

    public boolean isComment(String line) {
        return line != null && line.startsWith(String.valueOf(commentPrefix()));
    }
}
