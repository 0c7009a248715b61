package unnamed;

/** The kinds of workflow process an assembly can be in; each nested enum lists the states of one kind. */
public final class ProcessType {
    private ProcessType() {
    }

    /** The states of a validation: waiting for review (a new process starts here), under review, closed. */
    public enum ValidationProcess {
        WAITING, REVIEW, CLOSED;

        /** The state a validation starts in. */
        public static ValidationProcess getDefault() {
            return WAITING;
        }
    }
}
