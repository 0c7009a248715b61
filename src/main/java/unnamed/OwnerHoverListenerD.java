/*
 * While the pointer is over the component, asks the ViewerControlPanel to show its wait cursor,
 * and on exit requests its default mode.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OwnerHoverListenerD extends MouseAdapter {
  final ViewerControlPanel owner;

  OwnerHoverListenerD(final ViewerControlPanel eventSource) {
    owner = eventSource;
  }

  @Override
  public void mouseEntered(final MouseEvent e) {
    owner.showWaitCursor();
  }

  @Override
  public void mouseExited(final MouseEvent e) {
    owner.requestDefaultMode();
  }
}
