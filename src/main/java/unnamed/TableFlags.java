package unnamed;

/** A shared table of flags that parsing loops may set while they run; null unless set. */
public final class TableFlags {
    private static volatile String[] table;

    private TableFlags() {
    }

    public static String[] getTable() {
        return table;
    }

    public static void setTable(String[] value) {
        table = value;
    }
}
