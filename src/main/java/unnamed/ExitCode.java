package unnamed;

/** How a run of the application ended; the process exits with the ordinal (0 for success). */
public enum ExitCode {
    SUCCESS, FAILED, USER_ABORT, NO_PROJECT, PROJECT_SECURITY, DUPLICATE_PROJECT, LICENCE_REJECTED,
    NOTALLOAWED_BYADMIN;

    public int getCode() {
        return ordinal();
    }
}
