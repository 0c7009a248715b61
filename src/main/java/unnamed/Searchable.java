package unnamed;

/**
 * A view that takes part in searches. It hears of changes to the searched model; views that cache
 * results refresh them, others ignore the change.
 */
public interface Searchable {

    /** Called when the searched model changed. */
    default void onModified(ChangeEvent3 event) {
    }

    /** Called when a change event reaches the view; handled as a model change. */
    default void onChangeEvent(ChangeEvent3 event) {
        onModified(event);
    }

    /** Called for an event of the view's model; handled as a model change. */
    default void onModelEvent(ModelEvent event) {
        onModified(null);
    }
}
