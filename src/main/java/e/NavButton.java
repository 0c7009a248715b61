package e;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.function.Consumer;
import java.util.function.Supplier;

import unnamed.Details2;
import unnamed.EventType2;
import unnamed.Messages;

/**
 * A square button of a navigation bar. It shows its icon, or its pressed icon while held, and runs its
 * action when the release event follows the press event on it.
 */
public class NavButton extends Control {
    private Supplier<Paint> icon;
    private Supplier<Paint> pressedIcon;
    private final EventType2 pressType;
    private final EventType2 releaseType;
    private Consumer<Details2> action;
    protected boolean pressed;

    public NavButton(Icon icon, Icon pressedIcon, Color background, Messages tooltip, EventType2 pressType,
            EventType2 releaseType) {
        super(icon != null ? icon.getImage().getWidth() : 0, icon != null ? icon.getImage().getHeight() : 0);
        this.icon = () -> icon;
        this.pressedIcon = () -> pressedIcon;
        this.background = background;
        this.tooltip = tooltip;
        this.pressType = pressType;
        this.releaseType = releaseType;
    }

    /** A button of {@code size} whose icons are attached later (see {@link IconFactory#attachShow}). */
    public NavButton(int size, Messages tooltip) {
        super(size, size);
        this.tooltip = tooltip;
        this.pressType = EventType2.EVT_TYPE_MOUSE_PRESSED;
        this.releaseType = EventType2.EVT_TYPE_MOUSE_RELEASED;
    }

    public void setAction(Consumer<Details2> action) {
        this.action = action;
    }

    void setIcon(Supplier<Paint> icon) {
        this.icon = icon;
    }

    void setPressedIcon(Supplier<Paint> pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    /** The icon shown now. */
    protected Paint currentIcon() {
        Supplier<Paint> s = pressed && pressedIcon != null ? pressedIcon : icon;
        return s == null ? null : s.get();
    }

    @Override
    public void paint(Graphics2D g, Rectangle r) {
        super.paint(g, r);
        Paint p = currentIcon();
        if (p instanceof Icon) {
            g.drawImage(((Icon) p).getImage(), r.x, r.y, r.width, r.height, null);
        } else if (p != null) {
            g.setPaint(p);
            g.fill(r);
        }
    }

    @Override
    public boolean handle(MouseEvent e, Rectangle r) {
        super.handle(e, r);
        EventType2 type = e.getID() == MouseEvent.MOUSE_PRESSED ? EventType2.EVT_TYPE_MOUSE_PRESSED
                : e.getID() == MouseEvent.MOUSE_RELEASED ? EventType2.EVT_TYPE_MOUSE_RELEASED : null;
        if (type == null || !hovered) {
            pressed = false;
            return false;
        }
        if (type == pressType) {
            pressed = true;
        } else if (type == releaseType && pressed) {
            pressed = false;
            fire(e);
        }
        return true;
    }

    /** Runs the action for event {@code e}. */
    protected void fire(MouseEvent e) {
        if (action != null) {
            action.accept(new Details2(e));
        }
    }
}
