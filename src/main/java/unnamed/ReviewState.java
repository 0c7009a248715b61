package unnamed;

/** The review state written into the status text of a saved file. */
public enum ReviewState {
    Pending, Validated
}
