package unnamed;

/**
 * A feature of the model that fitting and modelling steps take as a flag; the interface also keeps
 * the global "run once before checking" switch that some loops read.
 */
public interface Flags2 {
    /** The switch; off unless turned on with {@link #setOn(boolean)}. */
    final class Switch {
        private static volatile boolean on;

        private Switch() {
        }
    }

    static boolean isOn() {
        return Switch.on;
    }

    static boolean isSet() {
        return Switch.on;
    }

    static void setOn(boolean on) {
        Switch.on = on;
    }
}
