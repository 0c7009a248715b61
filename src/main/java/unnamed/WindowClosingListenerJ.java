/*
 * Turns each close request on the KeyEntryDialog into a call to its cancel(), so closing counts as
 * cancelling.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerJ extends WindowAdapter {
  final KeyEntryDialog owner;

  WindowClosingListenerJ(final KeyEntryDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.cancel();
  }
}
