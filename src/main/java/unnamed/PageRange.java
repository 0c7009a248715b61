package unnamed;

/** A half-open range [start, end) of positions (pages of a file, characters of a text). */
public final class PageRange {
    private final int start;
    private final int end;

    public PageRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int length() {
        return Math.max(0, end - start);
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}
