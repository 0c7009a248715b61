package unnamed;

/** A configuration that settings dialogs are opened for (a project's, see {@link Config2}). */
public interface Configuration {
    /** The name shown for the configuration. */
    default String describe() {
        return String.valueOf(this);
    }
}
