package unnamed;

/** Hears the changes of background tasks; each change has a method, doing nothing unless overridden. */
public interface TaskObserver {
    default void onTaskStarted(TaskChangeEvent event) {
    }

    default void onTaskPaused(TaskChangeEvent event) {
    }

    default void onTaskResumed(TaskChangeEvent event) {
    }

    default void onTaskStopped(TaskChangeEvent event) {
    }

    default void onTaskFinished(TaskChangeEvent event) {
    }

    default void onTaskAttached(TaskChangeEvent event) {
    }

    default void onTaskDetached(TaskChangeEvent event) {
    }

    default void onTaskDone(TaskChangeEvent event) {
    }

    default void onTaskCancelled(TaskChangeEvent event) {
    }

    default void onTaskFailed(TaskChangeEvent event) {
    }
}
