package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** A text annotation: placed at a point, then typed; drawn in the stroke colour on the fill colour. */
public class TextTool extends AnnotationTool.ShapeTool {
    private final StringBuilder text = new StringBuilder();
    private int boxWidth;
    private int fontSize;

    public TextTool(AnnotationDialog dialog) {
        super(dialog, 1);
        fontSize = dialog.getFontSize();
    }

    /** Sets the text, its top-left position and colours. */
    public void setText(String s, Point2D position, Color foreground, Color background) {
        text.setLength(0);
        text.append(s);
        points.clear();
        points.add(position);
        stroke = foreground;
        fill = background;
    }

    /** The width of the text's box (0: as wide as the text). */
    public void setWidth(int width) {
        boxWidth = width;
    }

    public String getText() {
        return text.toString();
    }

    /** Typing edits the text: characters are added, backspace removes the last one. True when handled. */
    public boolean handleKeyEvent(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            if (text.length() > 0) {
                text.setLength(text.length() - 1);
            }
            return true;
        }
        char c = e.getKeyChar();
        if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
            text.append(c);
            fontSize = dialog.getFontSize();
            return true;
        }
        return false;
    }

    @Override
    protected Shape shape(Point2D a, Point2D b) {
        int w = Math.max(boxWidth, text.length() * fontSize * 6 / 10 + 4);
        return new Rectangle2D.Double(a.getX(), a.getY(), w, fontSize + 4);
    }

    @Override
    public void paint(Graphics g, AffineTransform view, boolean active) {
        if (points.isEmpty()) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.transform(view);
        Point2D p = points.get(0);
        g2.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, fontSize));
        FontMetrics fm = g2.getFontMetrics();
        int w = Math.max(boxWidth, fm.stringWidth(text.toString()) + 4);
        if (fill != null && fill.getAlpha() > 0) {
            g2.setColor(fill);
            g2.fillRect((int) p.getX(), (int) p.getY(), w, fm.getHeight());
        }
        g2.setColor(stroke != null ? stroke : Color.BLACK);
        g2.drawString(text.toString() + (active ? "|" : ""), (float) p.getX() + 2, (float) p.getY() + fm.getAscent());
        g2.dispose();
    }

    @Override
    public int getCursorType() {
        return java.awt.Cursor.TEXT_CURSOR;
    }

    @Override
    public ToolType getTool() {
        return ToolType.TEXTS;
    }
}
