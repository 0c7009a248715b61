package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The application-wide bus of posted messages: every subscriber receives each message posted. */
public final class EventBus {
    private static final List<Consumer<Object>> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private EventBus() {
    }

    public static void subscribe(Consumer<Object> subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unsubscribe(Consumer<Object> subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    public static void post(Object message) {
        Log.logger.debug("Posted: " + message);
        for (Consumer<Object> s : SUBSCRIBERS) {
            s.accept(message);
        }
    }
}
