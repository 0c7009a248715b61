package unnamed;

/** A message given by its key (translated through the message bundle when it is shown). */
public class Expression2 extends Messages {
    /** The empty message given when progress is reset. */
    public static final Expression2 RESET = new Expression2(null);

    public Expression2(String key, Object... args) {
        super(key, args);
    }
}
