/*
 * Routes each close request on the LicenseDialog to its close() method; the window-opened callback
 * does nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerL extends WindowAdapter {
  final LicenseDialog owner;

  WindowClosingListenerL(final LicenseDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowOpened(final WindowEvent e) {
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.close();
  }
}
