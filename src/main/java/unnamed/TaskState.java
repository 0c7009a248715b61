package unnamed;

/** The states a task shows in a task list while it makes no progress. */
public enum TaskState {
    READY("Ready"), WAITING("Waiting"), CANCELLED("Cancelled"), FAILED("Failed");

    private final String label;

    TaskState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
