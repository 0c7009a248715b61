package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The listeners of each {@link EventSource}, held here for the interface's default methods. */
public final class EventUtils {
    private static final Map<EventSource, List<Listener>> LISTENERS = new WeakHashMap<>();

    private EventUtils() {
    }

    public static synchronized void addListener(EventSource source, Listener listener) {
        List<Listener> list = LISTENERS.computeIfAbsent(source, s -> new ArrayList<>());
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeListener(EventSource source, Listener listener) {
        List<Listener> list = LISTENERS.get(source);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static synchronized void removeAllListeners(EventSource source) {
        LISTENERS.remove(source);
    }

    /** A copy of the source's listeners, in the order they were added. */
    public static synchronized List<Listener> getListeners(EventSource source) {
        List<Listener> list = LISTENERS.get(source);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
