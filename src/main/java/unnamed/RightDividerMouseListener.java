package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a hand cursor over the right arrow of a {@link ViewToolbar}'s split divider. */
@SuppressWarnings("deprecation")
public class RightDividerMouseListener extends MouseAdapter {
    private final ViewToolbar owner;

    public RightDividerMouseListener(ViewToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.rightDividerButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.rightDividerButton.setCursor(Cursor.getDefaultCursor());
    }
}
