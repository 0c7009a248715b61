package unnamed;

/** How a tool's result was taken by the one who asked for it. */
public enum Outcome {
    SUCCESS, FAILED
}
