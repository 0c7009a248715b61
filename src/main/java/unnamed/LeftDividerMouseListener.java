package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a hand cursor over the left arrow of a {@link ViewToolbar}'s split divider. */
@SuppressWarnings("deprecation")
public class LeftDividerMouseListener extends MouseAdapter {
    private final ViewToolbar owner;

    public LeftDividerMouseListener(ViewToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.leftDividerButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.leftDividerButton.setCursor(Cursor.getDefaultCursor());
    }
}
