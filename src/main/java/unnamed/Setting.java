package unnamed;

/** A setting an editor shows: its key, value type, label, access and how its value is read and written. */
public interface Setting {
    /** Registry key of the switch that saves view changes to the database at once. */
    String AUTOSAVE_TO_DATABASE = "database.autosave";

    String name();

    SourceType getValueType();

    /** The label of the setting. */
    Messages getMessages();

    AccessMode getAccessMode(Editor editor);

    AccessMode getAccessMode(BaseEditor editor);

    Object getValue(BaseEditor editor);

    /** Writes {@code input} into the editor's object; false when the editor does not take it. */
    boolean writeValue(Editor editor, Object input, boolean modify);
}
