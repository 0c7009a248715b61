/*
 * Tracks through owner.hovered whether the pointer is over the owner's canvas, and swaps the
 * canvas cursor on entry and exit.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * switches to a hand cursor while the mouse is over the owner
 */
class HoverCursorListener extends MouseAdapter {
  final Document2 owner;

  private static final String cursorName = ("").intern();

  HoverCursorListener(final Document2 eventSource) {
    owner = eventSource;
  }

  @Override
  public void mouseEntered(final MouseEvent e) {
    owner.hovered = true;
    owner.canvas.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  @Override
  public void mouseExited(final MouseEvent e) {
    owner.hovered = false;
    // On exit the cursor comes from the owner's cursors map under cursorName, converted with
    // toCursor().
    owner.canvas.setCursor(owner.cursors.get(cursorName).toCursor());
  }
}
