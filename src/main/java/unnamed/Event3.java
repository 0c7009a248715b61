package unnamed;

/** An event handed to the handlers of the {@link EventDispatcher}. */
public interface Event3 {
    EventType getType();
}
