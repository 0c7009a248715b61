package unnamed;

/** Edits the application controller announces with {@link AppContext3#fire}. */
public enum EditEvent {
    AFTER_DELETE_NODE, AFTER_DELETE_ITEM_GROUP;

    /** Told of the edits; registered with {@link AppContext3#addListener}. */
    public interface Listener {
        void onEdit(EditEvent event, Object data);
    }
}
