/*
 * Listener callbacks through which TreeSession passes each registered listener a Settings4 for a
 * tree event.
 */
package unnamed;

import java.util.EventListener;

public interface TreeListener2 extends EventListener {
    void onAdd(Settings4 settings);
    void onRemove(Settings4 settings);
    void onRename(Settings4 settings);
    void onChange(Settings4 settings);
    void onUpdate(Settings4 settings);
}
