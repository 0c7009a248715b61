package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingUtilities;

/**
 * A button showing a colour swatch: pressing it lets the user choose the colour (its action listeners hear
 * of it afterwards); a right click runs its reset action.
 */
public class ColorButton extends JButton {
    private static final Color DEFAULT = Color.RED;
    private static String flag;
    private Color color = DEFAULT;
    private ActionListener resetAction;

    public ColorButton() {
        setPreferredSize(new Dimension(24, 20));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e) && resetAction != null) {
                    resetAction.actionPerformed(new ActionEvent(ColorButton.this, ActionEvent.ACTION_PERFORMED, "reset"));
                }
            }
        });
    }

    /** The colour scheme flag the program was started with (null: none). */
    public static String getFlag() {
        return flag;
    }

    public static void setFlag(String value) {
        flag = value;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        color = c != null ? c : DEFAULT;
        repaint();
    }

    /** Back to the default colour. */
    public void reset() {
        setColor(DEFAULT);
    }

    public void setResetAction(ActionListener action) {
        resetAction = action;
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        Color c = JColorChooser.showDialog(this, getToolTipText() != null ? getToolTipText() : "Colour", color);
        if (c != null) {
            setColor(c);
            super.fireActionPerformed(event);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(color);
        g.fillRect(4, 4, getWidth() - 8, getHeight() - 8);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(4, 4, getWidth() - 9, getHeight() - 9);
    }
}
