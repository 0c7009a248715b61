/*
 * On opening, selects mode buttons and then calls fillLog(); a close request cancels the dialog
 * instead.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * preselects the mode buttons when the dialog opens
 */
class ModeWindowListener extends WindowAdapter {
  final EdfModeDialog owner;
  private final EdfKind mode;

  ModeWindowListener(final EdfModeDialog eventSource, final EdfKind eventSource2) {
    owner = eventSource;
    mode = eventSource2;
  }

  @Override
  public void windowOpened(final WindowEvent e) {
    final int EX = AppInfo.getScheme ();
    // EDFSTANDARD selects the standard button, plus the advanced one when getScheme() returns 0;
    // any other kind selects only the advanced button.
    if (mode == EdfKind.EDFSTANDARD) {
      owner.standardButton.setSelected(true);
      if (EX == 0)
        owner.advancedButton.setSelected(true);
    }
    else
      owner.advancedButton.setSelected(true);
    owner.fillLog();
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.cancel();
  }
}
