package unnamed;

/** The kind of an entry to import. */
public enum EntryType {
    FILE("File"), FOLDER("Folder"), ARCHIVE("Archive");

    private final String label;

    EntryType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return Messages2.getString(label);
    }
}
