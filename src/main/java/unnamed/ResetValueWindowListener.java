package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * sets the value to -1 when the window is closed without a choice
 */
class ResetValueWindowListener extends WindowAdapter {
  final ValueDialog owner;

  ResetValueWindowListener(final ValueDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.optionPane.setValue(new Integer(-1));
  }
}
