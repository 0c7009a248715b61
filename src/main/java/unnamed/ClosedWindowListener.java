/*
 * When the watched window has closed, deactivates SceneActionHandler's mainPanel and sidePanel,
 * skipping whichever one is null.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClosedWindowListener extends WindowAdapter {
  final SceneActionHandler owner;

  ClosedWindowListener(final SceneActionHandler eventSource) {
    owner = eventSource;
  }

  @Override
  public void windowClosed(final WindowEvent e) {
    // Both panels are static fields, so they are shared through the class rather than reached
    // through owner.
    if (SceneActionHandler.mainPanel != null)
      SceneActionHandler.mainPanel.setActive (false);
    if (SceneActionHandler.sidePanel != null)
      SceneActionHandler.sidePanel.setActive (false);
  }
}
