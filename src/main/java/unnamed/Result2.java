package unnamed;

/** How a step ended: done, left out on purpose, or failed. */
public enum Result2 {
    SUCCESS, SKIP, FAIL
}
