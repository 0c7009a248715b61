package unnamed;

import java.util.EventListener;
import java.util.function.Consumer;

/** Receives view events and hands them to an action. */
public class ViewListener implements EventListener {
    private final Consumer<ViewEvent> action;

    public ViewListener(Consumer<ViewEvent> action) {
        this.action = action;
    }

    /** A listener that refreshes the structure viewer on each event. */
    public ViewListener(StructureViewer viewer) {
        this(e -> viewer.refreshView());
    }

    public void handleViewEvent(ViewEvent event) {
        action.accept(event);
    }
}
