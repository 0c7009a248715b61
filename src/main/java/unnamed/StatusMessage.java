package unnamed;

/** A message shown as a status (in the status bar, a tool bar group title or the log). */
public class StatusMessage extends Messages {
    /** The message of {@code key} formatted with {@code args}. */
    public StatusMessage(String key, Object... args) {
        super(key, args);
    }
}
