package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Makes the task that processes scan items (recomputes their shapes) and refreshes the structure view after. */
public final class TaskFactory {
    private static volatile StructureViewer view;

    private TaskFactory() {
    }

    /** The view refreshed when a task is done. */
    public static void attach(StructureViewer structureView) {
        view = structureView;
    }

    /**
     * One background task per item: the item is reset and its shape recomputed; the report gets a line
     * per item. {@code states} holds each item's options (key "active": whether it takes part). Null when
     * there is nothing to do.
     */
    public static TaskManager create(List<Frame2> items, List<PropertyBag> states, String sourceName,
            PropertyBag options, Reporter report) {
        List<BackgroundTask> tasks = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Frame2 item = items.get(i);
            tasks.add(new BackgroundTask() {
                @Override
                public Integer doInBackground() {
                    super.doInBackground();
                    item.resetState();
                    item.markEvent(Event.RECALCULATE_SHAPE, false);
                    if (report != null) {
                        report.record(item.getName(), sourceName == null ? "updated" : "updated from " + sourceName);
                    }
                    return 1;
                }

                @Override
                public void done() {
                    super.done();
                    StructureViewer v = view;
                    if (v != null) {
                        v.refreshView();
                    }
                }
            });
            names.add(item.getName());
        }
        return tasks.isEmpty() ? null : new TaskManager(tasks, names, 0);
    }
}
