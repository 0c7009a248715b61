/*
 * Rebuilds the ExportFrame's table each time its window opens, and hands each close request to
 * closeDialog().
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowLifecycleListener extends WindowAdapter {
  final ExportFrame owner;

  WindowLifecycleListener(final ExportFrame eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowOpened(final WindowEvent e) {
    owner.rebuildTable();
  }

  @Override
  public void windowClosing(final WindowEvent e) {
    owner.closeDialog();
  }
}
