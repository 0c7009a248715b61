package e;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import unnamed.Document2;

/**
 * A bar of controls drawn over a view: its controls sit in a row on a rounded background (normal,
 * hover or dimmed paint); collapsed, it takes no room. It is itself a control, so bars nest.
 */
public class ControlBar extends Control {
    protected static final int PAD = 2;
    protected final Document2 document;
    protected final List<Control> children = new ArrayList<>();
    protected Paint normalFill;
    protected Paint hoverFill;
    protected Paint dimFill;
    /** Position of the bar among the bars of its view. */
    protected int index;
    private boolean expanded = true;

    public ControlBar(Document2 document) {
        super(0, 0);
        this.document = document;
    }

    public Document2 getDocument() {
        return document;
    }

    public void add(Control control) {
        children.add(control);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Whether the bar takes the keyboard focus. */
    protected boolean isFocusable() {
        return true;
    }

    /** The mouse events the bar takes, as a mask of event types; none by default. */
    protected int getEventMask() {
        return 0;
    }

    @Override
    public int getWidth() {
        if (!expanded) {
            return 0;
        }
        int w = PAD;
        for (Control c : children) {
            w += c.getWidth() + PAD;
        }
        return w;
    }

    @Override
    public int getHeight() {
        int h = 0;
        for (Control c : children) {
            h = Math.max(h, c.getHeight());
        }
        return expanded ? h + 2 * PAD : 0;
    }

    /** The shape of the bar on a view of {@code size}: at the top left by default. */
    public RoundRectangle2D getBounds(Dimension size) {
        return new RoundRectangle2D.Double(0, 0, getWidth(), getHeight(), 10, 10);
    }

    /** The area of each control, in order, when the bar lies in {@code r}. */
    protected List<Rectangle> layout(Rectangle r) {
        List<Rectangle> out = new ArrayList<>();
        int x = r.x + PAD;
        for (Control c : children) {
            int h = c.getHeight() > 0 ? c.getHeight() : r.height - 2 * PAD;
            out.add(new Rectangle(x, r.y + (r.height - h) / 2, c.getWidth(), h));
            x += c.getWidth() + PAD;
        }
        return out;
    }

    @Override
    public void paint(Graphics2D g, Rectangle r) {
        if (!expanded) {
            return;
        }
        Paint fill = document != null && !document.isEnabled() ? dimFill : hovered ? hoverFill : normalFill;
        if (fill != null) {
            g.setPaint(fill);
            g.fill(new RoundRectangle2D.Double(r.x, r.y, r.width, r.height, 10, 10));
        }
        List<Rectangle> areas = layout(r);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).paint(g, areas.get(i));
        }
    }

    /** Paints the bar at its place on a view of {@code size}. */
    public void paint(Graphics2D g, Dimension size) {
        paint(g, getBounds(size).getBounds());
    }

    @Override
    public boolean handle(MouseEvent e, Rectangle r) {
        super.handle(e, r);
        if (!expanded) {
            return false;
        }
        boolean used = false;
        List<Rectangle> areas = layout(r);
        for (int i = 0; i < children.size(); i++) {
            used |= children.get(i).handle(e, areas.get(i));
        }
        return used;
    }

    /** Passes a mouse event on a view of {@code size} to the bar; returns whether a control used it. */
    public boolean handle(MouseEvent e, Dimension size) {
        return handle(e, getBounds(size).getBounds());
    }
}
