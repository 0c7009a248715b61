package unnamed;

import java.util.EventListener;

/** Listener told when the filter of a schedule or tree view is set or cleared. */
public interface CalendarEventListener extends EventListener {

    void onFilterChanged(FilterEvent event);

    void onFilterCleared(FilterEvent event);
}
