package unnamed;

/** Table column behaviour shared by the editors: whether edited cells keep their column width (sticky). */
public final class TableColumns {
    private static volatile boolean sticky;

    private TableColumns() {
    }

    public static boolean isSticky() {
        return sticky;
    }

    public static void setSticky(boolean value) {
        sticky = value;
    }
}
