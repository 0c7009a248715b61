package unnamed;

/** State of a background job as its worker sees it. */
public enum JobState {
    /** Still the current job. */
    JOB_ALIVE,
    /** Replaced by a newer job. */
    JOB_CANCELLED,
    /** Its thread was interrupted. */
    JOB_INTERRUPTED
}
