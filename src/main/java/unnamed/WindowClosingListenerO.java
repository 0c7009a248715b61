/*
 * Passes each close request on the ActionFrame to closeFrame() on that frame's handler, not to the
 * frame itself.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerO extends WindowAdapter {
  final ActionFrame owner;

  WindowClosingListenerO(final ActionFrame eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.handler.closeFrame();
  }
}
