/*
 * Forwards each close request on the SettingsDialog3 to its confirmClose(), without any check of
 * its own.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerU extends WindowAdapter {
  final SettingsDialog3 owner;

  WindowClosingListenerU(final SettingsDialog3 eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.confirmClose();
  }
}
