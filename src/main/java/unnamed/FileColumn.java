package unnamed;

/** The columns of the project file table, by index. */
public final class FileColumn {
    public static final FileColumn stateColumn = new FileColumn(0, "Status");
    public static final FileColumn nameColumn = new FileColumn(1, "Name");
    public static final FileColumn fileNameColumn = new FileColumn(2, "File");
    public static final FileColumn originColumn = new FileColumn(3, "Folder");
    public static final FileColumn reviewColumn = new FileColumn(4, "Review");
    /** All columns in index order. */
    public static final FileColumn[] ALL = {stateColumn, nameColumn, fileNameColumn, originColumn, reviewColumn};

    private final int index;
    private final String title;

    private FileColumn(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    /** The title, translated under {@code filecolumn.<index>} where the bundle has it. */
    public String getTitle() {
        return FileStatus.translated("filecolumn." + index, title);
    }
}
