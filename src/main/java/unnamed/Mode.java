package unnamed;

/** How an operation treats its subject: not at all, the default way, kept apart (isolated) or left out (excluded). */
public enum Mode {
    NONE, DEFAULT, ISOLATE, EXCLUDE
}
