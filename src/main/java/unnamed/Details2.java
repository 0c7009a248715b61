package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * The details of a pointer action in a view: the button and click count, where the drag started,
 * the current pixel and mouse positions, and whether the action adds to the selection.
 */
public class Details2 {
    public int button;
    public int clickCount;
    public int startX;
    public int startY;
    public int pixelX;
    public int pixelY;
    public int mouseX;
    public int mouseY;
    public boolean additive;

    public Details2() {
    }

    /** Details of a mouse event; the drag starts where the event happened. */
    public Details2(MouseEvent e) {
        button = e.getButton();
        clickCount = e.getClickCount();
        startX = pixelX = mouseX = e.getX();
        startY = pixelY = mouseY = e.getY();
        additive = (e.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK)) != 0;
    }

    /** Moves the current position, keeping the start. */
    public void moveTo(int x, int y) {
        pixelX = mouseX = x;
        pixelY = mouseY = y;
    }

    @Override
    public String toString() {
        return "button " + button + " x" + clickCount + " from (" + startX + "," + startY + ") at (" + mouseX + ","
                + mouseY + ")" + (additive ? " additive" : "");
    }
}
