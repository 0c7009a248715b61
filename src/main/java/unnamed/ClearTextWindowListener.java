/*
 * Reacts to a close request on a PasswordDialog by wiping its password field and then closing the
 * dialog; the opened event does nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * clears the password field when the dialog is closed
 */
class ClearTextWindowListener extends WindowAdapter {
  final PasswordDialog owner;

  ClearTextWindowListener(final PasswordDialog eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowOpened(final WindowEvent e) {
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    // Emptied before close() is called, so close() already sees a blank field.
    owner.passwordField.setText("");
    owner.close();
  }
}
