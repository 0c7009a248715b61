package unnamed;

/** State of a running check: still going, or ended well or badly. */
public enum CheckStatus {
    ONGOING, DONE_SUCCESS, DONE_FAIL
}
