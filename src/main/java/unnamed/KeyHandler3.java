package unnamed;

import java.util.EventListener;

/** A view that follows the events of its model (selection changes and the like). */
public interface KeyHandler3 extends EventListener {

    /** Called when the model changed; handled as a view event by default. */
    default void modelChanged(ModelEvent event) {
        onViewEvent(event);
    }

    /** Called for an event of the model; views that show the selection override it. */
    default void onViewEvent(ModelEvent event) {
    }
}
