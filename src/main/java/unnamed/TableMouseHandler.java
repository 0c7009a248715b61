package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Passes the mouse events of a table on to the frame that shows it. */
public class TableMouseHandler implements MouseListener {
    private final MouseListener owner;

    public TableMouseHandler(MouseListener owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.mouseClicked(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.mousePressed(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.mouseReleased(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.mouseExited(e);
    }
}
