package unnamed;

/** Something running a task with progress, told when the user cancels it. */
public interface ProgressHost {
    void onCancelled();
}
