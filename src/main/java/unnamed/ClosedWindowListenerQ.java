/*
 * Forwards the window-closed event to the AppContext6 owner's onWindowClosed(); the event object
 * itself is not inspected.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClosedWindowListenerQ extends WindowAdapter {
  final AppContext6 owner;

  ClosedWindowListenerQ(final AppContext6 eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosed(final WindowEvent e) {
    owner.onWindowClosed ();
  }
}
