package unnamed;

import java.util.EventListener;

/** Listener told when the data of a field or panel changes. */
public interface DataListener extends EventListener {

    void onEvent(DataEvent event);
}
