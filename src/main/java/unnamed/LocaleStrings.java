package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * A text control of a settings row (label, tooltip, access mode, component class, columns, editable),
 * built on demand; also holds the strings of the user's locale when the program was given any.
 */
public class LocaleStrings {
    /** The action of a row's toggle: the row (the toggle's parent) is laid out and painted again. */
    public static final ActionListener DEFAULT_ACTION = e -> {
        if (e.getSource() instanceof Component && ((Component) e.getSource()).getParent() != null) {
            ((Component) e.getSource()).getParent().revalidate();
            ((Component) e.getSource()).getParent().repaint();
        }
    };

    private static String[] strings;

    private final Messages label;
    private final Messages tooltip;
    private final Enum<?> mode;
    private final Class<? extends JComponent> type;
    private final int columns;
    private final boolean editable;

    /** An editable field of {@code type} without a set width. */
    public LocaleStrings(Messages label, Messages tooltip, Enum<?> mode, Class<? extends JComponent> type) {
        this(label, tooltip, mode, type, 0, Boolean.TRUE);
    }

    public LocaleStrings(Messages label, Messages tooltip, Enum<?> mode, Class<? extends JComponent> type, Integer columns,
            Boolean editable) {
        this.label = label;
        this.tooltip = tooltip;
        this.mode = mode;
        this.type = type;
        this.columns = columns == null ? 0 : columns;
        this.editable = editable == null || editable;
    }

    /** The strings of the user's locale, or null when none were given. */
    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] values) {
        strings = values;
    }

    public Messages getLabel() {
        return label;
    }

    /** A new control as described (hidden for HIDDEN, not editable for READ_ONLY or when so made). */
    public JComponent build() {
        JComponent c;
        try {
            c = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        String m = mode == null ? "ENABLED" : mode.name();
        if (c instanceof JTextComponent) {
            ((JTextComponent) c).setEditable(editable && !"READ_ONLY".equals(m));
        }
        if (c instanceof javax.swing.JTextField && columns > 0) {
            ((javax.swing.JTextField) c).setColumns(columns);
        }
        if (tooltip != null && !tooltip.toString().isEmpty()) {
            c.setToolTipText(tooltip.toString());
        }
        c.setVisible(!"HIDDEN".equals(m));
        return c;
    }
}
