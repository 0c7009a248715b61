package unnamed;

/** Progress of a piece of work or publication: of a page, a validation, a detection run. */
public enum Status {
    INCOMPLETE, RAW, PUBLISHED, PENDING, ONGOING, DONE_SUCCESS, DONE_FAIL;

    /** Whether the work has ended, well or not. */
    public boolean isDone() {
        return this == DONE_SUCCESS || this == DONE_FAIL;
    }
}
