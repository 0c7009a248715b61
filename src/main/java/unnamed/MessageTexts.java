package unnamed;

/** Formats the status and title messages of the dock views. */
public final class MessageTexts {
    private MessageTexts() {
    }

    /** The message of {@code key}, with its placeholders filled from {@code args}. */
    public static String format(String key, Object... args) {
        return Messages.format(key, args);
    }
}
