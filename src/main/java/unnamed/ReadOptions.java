package unnamed;

/** How a point file is read: the header lines to skip and the comment prefix of lines to ignore. */
public class ReadOptions {
    private final int skipLines;
    private final String commentPrefix;

    public ReadOptions(int skipLines, String commentPrefix) {
        this.skipLines = Math.max(0, skipLines);
        this.commentPrefix = commentPrefix;
    }

    public int getSkipLines() {
        return skipLines;
    }

    /** Prefix of comment lines; null when the file has none. */
    public String getCommentPrefix() {
        return commentPrefix;
    }

    public boolean isComment(String line) {
        return commentPrefix != null && !commentPrefix.isEmpty() && line.startsWith(commentPrefix);
    }
}
