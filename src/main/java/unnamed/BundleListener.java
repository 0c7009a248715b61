/*
 * Callbacks that receive a Bundle when an item is created, changed or removed.
 */
package unnamed;

import java.util.EventListener;

public interface BundleListener extends EventListener {
    void onCreated(Bundle event);
    void onChanged(Bundle event);
    void onRemoved(Bundle event);
}
