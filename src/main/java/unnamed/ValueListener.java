/*
 * Declares one callback that receives a ValueEvent carrying its source, handler and value.
 */
package unnamed;

import java.util.EventListener;

public interface ValueListener extends EventListener {

    // methods
    public void onValueChanged(ValueEvent e);
}
