package unnamed;

import java.util.UUID;

/** The state of this run of the program: a token made once per run, that identifies it. */
public final class RuntimeState {
    private static final String TOKEN = UUID.randomUUID().toString();

    private RuntimeState() {
    }

    /** The token of this run; never null. */
    public static String token() {
        return TOKEN;
    }
}
