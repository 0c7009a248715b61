package e;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import unnamed.Messages;

/** A control drawn over a view (button, separator, bar): its size, background, tooltip and hover state. */
public abstract class Control {
    protected int width;
    protected int height;
    protected Paint background;
    protected Messages tooltip;
    protected boolean hovered;

    protected Control(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBackground(Paint background) {
        this.background = background;
    }

    public Messages getTooltip() {
        return tooltip;
    }

    public void setTooltip(Messages tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isHovered() {
        return hovered;
    }

    /** Paints the control into {@code r}. */
    public void paint(Graphics2D g, Rectangle r) {
        if (background != null) {
            g.setPaint(background);
            g.fill(r);
        }
    }

    /** Takes a mouse event that happened in {@code r}; returns whether it was used. */
    public boolean handle(MouseEvent e, Rectangle r) {
        hovered = e.getID() != MouseEvent.MOUSE_EXITED && r.contains(e.getPoint());
        return false;
    }
}
