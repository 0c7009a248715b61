package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a row of the path picker confirms that row. */
class MouseHandler2 extends MouseAdapter {
    final PathPickerDialog owner;

    MouseHandler2(PathPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && owner.hasSelection() && owner.getResult() != null) {
            owner.confirm();
        }
    }
}
