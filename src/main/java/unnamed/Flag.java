package unnamed;

/**
 * A marker that flag tables hold (sessions are such markers), and the shared marker state that some
 * screens set and test.
 */
public interface Flag {
    /** Holder of the shared state. */
    final class State {
        private static volatile String[] value;

        private State() {
        }
    }

    /** The marker state; null until set. */
    static String[] state() {
        return State.value;
    }

    static String[] current() {
        return State.value;
    }

    /** Sets the marker state. */
    static void update(String[] value) {
        State.value = value;
    }

    static void signal(String[] value) {
        State.value = value;
    }
}
