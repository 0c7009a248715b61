/*
 * Forwards each close request on the LanguageDialog to its requestClose() method, with no other
 * work done here.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListenerT extends WindowAdapter {
  final LanguageDialog owner;

  WindowClosingListenerT(final LanguageDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.requestClose();
  }
}
