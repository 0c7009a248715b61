/*
 * Sets the PovView panel's hovered flag and a hand cursor on entry; on exit it clears the flag and
 * restores the cursor stored under cursorName in the panel's target map.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * hover cursor and click handling for a panel;
 * a click outside UHD mode shows the mode's message in red
 */
class PanelClickListener extends MouseAdapter {
  final PovView panel;
  private final PovView detailPanel;
  private final AppContext3 owner;

  private static final String cursorName = ("").intern();

  PanelClickListener(final PovView eventSource, final PovView eventSource2, final AppContext3 eventSource3) {
    panel = eventSource;
    detailPanel = eventSource2;
    owner = eventSource3;
  }

  @Override
  public void mouseEntered(final MouseEvent e) {
    panel.setHovered(true);
    panel.getCanvas().setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  @Override
  public void mouseExited(final MouseEvent e) {
    panel.setHovered(false);
    panel.getCanvas().setCursor(PovView.getTarget(panel).get(cursorName).toCursor());
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    // With UHDMode on, a click on a selectable panel applies a null layout to detailPanel, and a
    // click on an unselectable one is ignored.
    if (Feature.UHDMode.isEnabled()) {
      if (! panel.isSelectable()) return;
      detailPanel.applyLayout((Geometry2.Layout)null);
    }
    else {
      final String by = Feature.UHDMode.getMessage();
      // The message appears only when both owner and its status bar are non-null; otherwise the
      // click has no visible effect.
      if (owner != null && owner.getStatusBar() != null)
        owner.getStatusBar().showMessage (by, 5,
                     null, Color.RED, null, null);
    }
  }
}
