package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/** Shows a popup menu where the platform's popup gesture happens on a component. */
public class PopupMouseListener extends MouseAdapter {
    private final JPopupMenu menu;

    public PopupMouseListener(JPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        show(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        show(e);
    }

    private void show(MouseEvent e) {
        if (e.isPopupTrigger()) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
