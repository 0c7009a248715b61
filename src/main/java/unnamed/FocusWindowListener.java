/*
 * Reports each focus gain and loss of the watched window to the AppContext4 instance from
 * getInstance(), fetched anew on every event.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusWindowListener extends WindowAdapter {
  final RecordDialog owner;

  FocusWindowListener(final RecordDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowGainedFocus(final WindowEvent e) {
    AppContext4.getInstance().focusGained();
  }

  @Override
  public void windowLostFocus(final WindowEvent e) {
    AppContext4.getInstance().focusLost();
  }
}
