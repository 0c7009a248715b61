package unnamed;

import java.util.EventListener;

/** Told of the progress of a task: each report is a summary of the task's state. */
public interface TaskListener extends EventListener {
    void onProgress(ResultSummary summary);

    /** A state report of the task; handled as progress. */
    default void onSummary(ResultSummary summary) {
        onProgress(summary);
    }
}
