package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/** Builds the tool bar buttons of the work space: an action, a label, icons by name and a tool tip. */
public final class GraphicsWorkspace {
    private GraphicsWorkspace() {
    }

    /** The icon names of a button: normal first, then pressed/selected. */
    public static List<String> listOf(String... names) {
        return Arrays.asList(names);
    }

    /**
     * A button running {@code action}, labelled {@code label} (none when blank), showing the icons
     * named in {@code icons} from resource folder {@code dir} at {@code size} pixels (the second one
     * when pressed) and {@code tooltip}; {@code fallback}, when given and no icon is found, is shown.
     */
    public static JButton createButton(Messages label, List<?> icons, String dir, ImageIcon fallback,
            Action action, Messages tooltip, int size) {
        return setUp(new JButton(action), label, icons, dir, fallback, tooltip, size);
    }

    /** As {@link #createButton}, a toggle button (the second icon shows when selected). */
    public static JToggleButton createToggleButton(Messages label, List<?> icons, String dir, ImageIcon fallback,
            Action action, Messages tooltip, int size) {
        return setUp(new JToggleButton(action), label, icons, dir, fallback, tooltip, size);
    }

    private static <B extends AbstractButton> B setUp(B b, Messages label, List<?> icons, String dir,
            ImageIcon fallback, Messages tooltip, int size) {
        b.setText(label == null || label.isBlank() ? null : label.toString());
        ImageIcon icon = icons == null || icons.isEmpty() ? null : IconLoader.loadIcon(dir, String.valueOf(icons.get(0)), size);
        b.setIcon(icon != null ? icon : fallback);
        if (icons != null && icons.size() > 1) {
            ImageIcon second = IconLoader.loadIcon(dir, String.valueOf(icons.get(1)), size);
            b.setPressedIcon(second);
            b.setSelectedIcon(second);
        }
        if (tooltip != null && !tooltip.isBlank()) {
            b.setToolTipText(tooltip.toString());
        }
        b.setFocusable(false);
        return b;
    }
}
