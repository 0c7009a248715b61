package unnamed;

/** One sort key of a table: the column and the direction. */
public class SortCriterion {
    private final String column;
    private final boolean ascending;

    public SortCriterion(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    /** Reads "column" or "column desc" / "-column" (descending). */
    public static SortCriterion parse(String text) {
        String t = text.trim();
        boolean desc = t.startsWith("-") || t.toLowerCase().endsWith(" desc");
        t = t.replaceFirst("^-", "").replaceFirst("(?i)\\s+(desc|asc)$", "");
        return new SortCriterion(t, !desc);
    }

    public String getColumn() {
        return column;
    }

    public boolean isAscending() {
        return ascending;
    }

    @Override
    public String toString() {
        return column + (ascending ? "" : " desc");
    }
}
