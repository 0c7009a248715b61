package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/** A border whose title is a component (a label, a check box) drawn over the top edge of another border. */
public class GroupBorder implements Border {
    private static final int OFFSET = 6;

    private final JComponent title;
    private final JComponent container;
    private final Border border;

    public GroupBorder(JComponent title, JComponent container, Border border) {
        this.title = title;
        this.container = container;
        this.border = border;
    }

    @Override
    public boolean isBorderOpaque() {
        return true;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        Dimension size = title.getPreferredSize();
        Insets insets = border.getBorderInsets(c);
        insets.top = Math.max(insets.top, size.height);
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Dimension size = title.getPreferredSize();
        Rectangle rect = new Rectangle(OFFSET, 0, size.width, size.height);
        int borderTop = y + size.height / 2;
        border.paintBorder(c, g, x, borderTop, width, height - size.height / 2);
        title.setBackground(container.getBackground());
        SwingUtilities.paintComponent(g, title, (java.awt.Container) c, rect);
    }

    public JComponent getTitle() {
        return title;
    }
}
