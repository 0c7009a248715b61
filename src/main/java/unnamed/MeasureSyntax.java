package unnamed;

/** Syntax of measure files (tab-separated values): lines starting with '#' are comments. */
public final class MeasureSyntax {
    public static final MeasureSyntax INSTANCE = new MeasureSyntax();

    private MeasureSyntax() {
    }

    public char commentPrefix() {
        return '#';
    }

    /** Whether {@code line} is a comment. */
    public boolean isComment(String line) {
        return line != null && line.startsWith(String.valueOf(commentPrefix()));
    }
}
