/*
 * Treats a close request on the PathPickerDialog as cancelling it via cancel(); opening the window
 * triggers nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerS extends WindowAdapter {
  final PathPickerDialog owner;

  WindowClosingListenerS(final PathPickerDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowOpened(final WindowEvent e) {
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.cancel();
  }
}
