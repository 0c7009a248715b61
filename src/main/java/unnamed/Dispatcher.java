package unnamed;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Application-wide hub that hands check events to the registered listeners. */
public final class Dispatcher {
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private Dispatcher() {
    }

    public static void addListener(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Listener listener) {
        LISTENERS.remove(listener);
    }

    /** Delivers the event to every listener now, on the calling thread. */
    public static void dispatch(Event2 event) {
        for (Listener l : LISTENERS) {
            l.handle(event);
        }
    }

    /** Delivers the event later, on the event thread. */
    public static void post(Event2 event) {
        EventQueue.invokeLater(() -> dispatch(event));
    }
}
