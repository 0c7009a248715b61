/*
 * Clears the AppContext6 owner's openWindow reference once the watched window has closed, so the
 * owner no longer holds that window.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClearReferenceWindowListener extends WindowAdapter {
  final AppContext6 owner;

  ClearReferenceWindowListener(final AppContext6 eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosed(final WindowEvent e) {
    owner.openWindow = null;
  }
}
