/*
 * Callback contract where each method receives a Tags payload describing one node event.
 */
package unnamed;

import java.util.EventListener;

public interface NodeListener extends EventListener {
    void nodeCreated(Tags evt);
    void nodeDeleted(Tags evt);
    void nodeUpdated(Tags evt);
    void nodeChanged(Tags evt);
    void nodeMoved(Tags evt);
}
