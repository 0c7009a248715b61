/*
 * Listener for task lifecycle and item events: start, finish and cancel receive a BaseHolder, item
 * changes a PropertyHolder, errors a DataHolder.
 */
package unnamed;

import java.util.EventListener;

public interface StatusListener extends EventListener {
    public abstract void onTaskStarted(BaseHolder e);
    public abstract void onTaskFinished(BaseHolder e);
    public abstract void onItemAdded(PropertyHolder e);
    public abstract void onErrorRaised(DataHolder e);
    public abstract void onTaskCancelled(BaseHolder e);
    public abstract void onItemRemoved(PropertyHolder e);
}
