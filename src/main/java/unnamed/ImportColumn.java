package unnamed;

/**
 * The columns of the import table, by index; the first four are those of {@link FileColumn}
 * (state, name, file, folder).
 */
public enum ImportColumn {
    stateColumn, nameColumn, fileNameColumn, originColumn, dateColumn, selectionColumn, idColumn, chargeColumn,
    projectNameColumn, projectIdColumn, initialStateColumn, originUserColumn, originDateColumn, importedIdColumn,
    filteredColumn, refreshColumn, ignoredColumn;

    /** The column's index in the table model. */
    public int index() {
        return ordinal();
    }
}
