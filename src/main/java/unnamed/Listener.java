package unnamed;

/** Hears the events of an {@link EventSource} or a dispatcher. */
@FunctionalInterface
public interface Listener {
    void handle(Event2 event);
}
