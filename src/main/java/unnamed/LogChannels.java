package unnamed;

/** The channels of a task log: the summary shown to the user, and the details kept for reference. */
public enum LogChannels {
    SUMMARY, DETAIL
}
