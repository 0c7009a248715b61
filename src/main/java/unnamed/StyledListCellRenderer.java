/*
 * Renders list entries by restyling the label returned by a DefaultListCellRenderer. An entry
 * given as an Object array supplies its font, text color, icon and displayed text. Any other value
 * is shown with empty text in the list's font and color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class StyledListCellRenderer implements ListCellRenderer {

    protected DefaultListCellRenderer renderer;
    final Workspace owner;

    StyledListCellRenderer(Workspace owner) {
        this.owner = owner;
        renderer = new DefaultListCellRenderer();
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

        Font font = null;
        Color textColor = null;
        Icon icon = null;
        String layer = null;

        JLabel component = (JLabel) renderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // The array needs at least four elements, ordered Font, Color, Icon, String. Otherwise the
        // indexing or the casts throw.
        if (value instanceof Object[]) {
            Object[] data = (Object[]) value;
            font = (Font) data[0];
            textColor = (Color) data[1];
            icon = (Icon) data[2];
            layer = (String) data[3];
        } else {
            font = list.getFont();
            textColor = list.getForeground();
            layer = "";
        }

        // Selected rows keep the selection foreground set by the delegate.
        if (!isSelected) {
            component.setForeground(textColor);
        }
        // A null icon leaves whatever icon the delegate set.
        if (icon != null) {
            component.setIcon(icon);
        }
        // This replaces the delegate's text, so values that are not arrays display as empty.
        component.setText(layer);
        component.setFont(font);

        return component;
    }
}
