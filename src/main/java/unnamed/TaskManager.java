package unnamed;

import java.util.List;

/** A set of background tasks run together, with listeners told of their progress. */
public class TaskManager extends Task {

    public TaskManager(List<BackgroundTask> tasks, List<String> names, int priority) {
        super(tasks, names, priority);
    }

    public TaskManager(List<BackgroundTask> tasks, List<String> names, List<Integer> priorities) {
        super(tasks, names, priorities);
    }

    /** Whether any task is still running. */
    public boolean isBusy() {
        return getTasks().stream().anyMatch(t -> !t.isDone());
    }

    /** Asks every unfinished task to stop. */
    public void cancelAll() {
        getTasks().stream().filter(t -> !t.isDone()).forEach(t -> t.cancel(true));
    }
}
