package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * Makes the program's tool buttons. Icons are named by lists of resource names in the order
 * normal, rollover, pressed, selected (missing states fall back: selected to pressed, then to
 * rollover), looked up below a resource folder through {@link IconLoader} and scaled to the
 * button size. A button shows the text of its label message (none for an empty message),
 * carries its tooltip message and runs its action.
 * <p>
 * An instance describes a button of a settings row (label, tooltip, icons, size, access mode,
 * whether the label shows, the button class, action) and builds it on demand.
 */
public class ButtonFactory {
    private final Messages label;
    private final Messages tooltip;
    private final List<String> icons;
    private final int size;
    private final Enum<?> mode;
    private final boolean showText;
    private final Class<? extends AbstractButton> type;
    private final String command;
    private final ItemListener itemListener;
    private ActionListener action;
    private String name;
    private final List<ActionListener> listeners = new ArrayList<>();

    /**
     * @param mode     access mode (ENABLED, READ_ONLY: disabled, HIDDEN: invisible)
     * @param showText whether the button shows its label text
     */
    public ButtonFactory(Messages label, Messages tooltip, List<String> icons, int size, Enum<?> mode,
            boolean showText, Class<? extends AbstractButton> type) {
        this(label, tooltip, null, icons, size, mode, showText, type, null, null, null);
    }

    public ButtonFactory(Messages label, Messages tooltip, String icon, int size, Enum<?> mode,
            boolean showText, Class<? extends AbstractButton> type) {
        this(label, tooltip, icon, null, size, mode, showText, type, null, null, null);
    }

    /**
     * @param command the action command, or null
     * @param itemListener told of selection changes, or null
     * @param action  run when the button is pressed, or null
     */
    public ButtonFactory(Messages label, Messages tooltip, List<String> icons, int size, Enum<?> mode,
            boolean showText, Class<? extends AbstractButton> type, String command, ItemListener itemListener,
            ActionListener action) {
        this(label, tooltip, null, icons, size, mode, showText, type, command, itemListener, action);
    }

    /**
     * @param icon    a single icon (used when {@code icons} is null)
     * @param command the action command, or null
     * @param itemListener told of selection changes, or null
     * @param action  run when the button is pressed, or null
     */
    public ButtonFactory(Messages label, Messages tooltip, String icon, List<String> icons, int size, Enum<?> mode,
            boolean showText, Class<? extends AbstractButton> type, String command, ItemListener itemListener,
            ActionListener action) {
        this.label = label;
        this.tooltip = tooltip;
        this.icons = icons != null ? icons : icon != null ? List.of(icon) : List.of();
        this.size = size;
        this.mode = mode;
        this.showText = showText;
        this.type = type != null ? type : JButton.class;
        this.command = command;
        this.itemListener = itemListener;
        this.action = action;
    }

    /** The icon names of the button (one per state, or one per option of a choice). */
    public List<String> getIcons() {
        return icons;
    }

    /** Names the built component. */
    public ButtonFactory withLabel(String name) {
        this.name = name;
        return this;
    }

    /** Adds a listener told when the button is pressed. */
    public ButtonFactory withListener(ActionListener l) {
        listeners.add(l);
        return this;
    }

    /** Sets the action run when the button is pressed. */
    public ButtonFactory withAction(ActionListener a) {
        this.action = a;
        return this;
    }

    /** What pressing the button does: the action, then the listeners. */
    public ActionListener getAction() {
        return e -> {
            if (action != null) {
                action.actionPerformed(e);
            }
            for (ActionListener l : listeners) {
                l.actionPerformed(e);
            }
        };
    }

    /** A new button as described. */
    public AbstractButton build() {
        AbstractButton b;
        try {
            b = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
        setUp(b, showText ? label : null, icons, "", command, null, tooltip, size);
        if (action != null || !listeners.isEmpty()) {
            b.addActionListener(getAction());
        }
        if (itemListener != null) {
            b.addItemListener(itemListener);
        }
        if (name != null) {
            b.setName(name);
        }
        String m = mode != null ? mode.name() : "ENABLED";
        b.setEnabled(!"READ_ONLY".equals(m));
        b.setVisible(!"HIDDEN".equals(m));
        return b;
    }

    public AbstractButton createComponent() {
        return build();
    }

    /** A menu entry for this button that runs {@code a}. */
    public MenuEntry createMenuItem(Action a) {
        String text = text(label);
        Icon icon = icons.isEmpty() ? null : icon(icons.get(0), "", 16);
        return new MenuEntry(text.isEmpty() ? text(tooltip) : text, true, icon,
                () -> a.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command)));
    }

    // ---- lists and actions

    public static List<String> asList(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static List<String> toList(String... items) {
        return asList(items);
    }

    public static List<String> listOf(String... items) {
        return asList(items);
    }

    /** Icon states (normal, rollover, pressed, selected) by resource name. */
    public static List<String> createIcon(String... names) {
        return asList(names);
    }

    public static List<String> createIcons(String... names) {
        return asList(names);
    }

    public static List<String> createIconSet(String... names) {
        return asList(names);
    }

    public static List<String> toIconList(String... names) {
        return asList(names);
    }

    public static List<String> loadIcon(String... names) {
        return asList(names);
    }

    /** Icon states given as names, URLs or icons. */
    public static List<Object> createStates(Object... states) {
        return new ArrayList<>(Arrays.asList(states));
    }

    /** An action that runs {@code r}. */
    public static Action toAction(Runnable r) {
        return new AbstractAction() {
            private static final long serialVersionUID = 1L;

            @Override
            public void actionPerformed(ActionEvent e) {
                r.run();
            }
        };
    }

    public static Action createAction(Runnable r) {
        return toAction(r);
    }

    // ---- buttons from icon lists: (label, icons, folder, command, action, tooltip, size)

    public static JButton createButton(Messages label, List<?> icons, String dir, String command,
            ActionListener action, Messages tooltip, int size) {
        return setUp(new JButton(), label, icons, dir, command, action, tooltip, size);
    }

    public static JToggleButton createToggle(Messages label, List<?> icons, String dir, String command,
            ActionListener action, Messages tooltip, int size) {
        return setUp(new JToggleButton(), label, icons, dir, command, action, tooltip, size);
    }

    public static JRadioButton createToggleButton(Messages label, List<?> icons, String dir, String command,
            ActionListener action, Messages tooltip, int size) {
        return setUp(new JRadioButton(), label, icons, dir, command, action, tooltip, size);
    }

    public static JRadioButton createRadioButton(Messages label, List<?> icons, String dir, String command,
            ActionListener action, Messages tooltip, int size) {
        return setUp(new JRadioButton(), label, icons, dir, command, action, tooltip, size);
    }

    // ---- buttons from single icons: (label, selected, normal, rollover, pressed, folder, command, action, tooltip, size)

    public static JButton create(Messages label, String selected, String normal, String rollover, String pressed,
            String dir, String command, ActionListener action, Messages tooltip, int size) {
        return createButton(label, Arrays.asList(normal, rollover, pressed, selected), dir, command, action, tooltip, size);
    }

    public static JButton createButton(Messages label, String selected, String normal, String rollover, String pressed,
            String dir, String command, ActionListener action, Messages tooltip, int size) {
        return create(label, selected, normal, rollover, pressed, dir, command, action, tooltip, size);
    }

    public static JRadioButton createToggle(Messages label, String selected, String normal, String rollover,
            String pressed, String dir, String command, ActionListener action, Messages tooltip, int size) {
        return createRadioButton(label, Arrays.asList(normal, rollover, pressed, selected), dir, command, action,
                tooltip, size);
    }

    public static JRadioButton createToggleButton(Messages label, String selected, String normal, String rollover,
            String pressed, String dir, String command, ActionListener action, Messages tooltip, int size) {
        return createToggle(label, selected, normal, rollover, pressed, dir, command, action, tooltip, size);
    }

    public static JRadioButton createRadioButton(Messages label, String selected, String normal, String rollover,
            String pressed, String dir, String command, ActionListener action, Messages tooltip, int size) {
        return createToggle(label, selected, normal, rollover, pressed, dir, command, action, tooltip, size);
    }

    // ---- set-up

    private static String text(Messages m) {
        return m == null ? "" : m.toString();
    }

    private static Icon icon(Object state, String dir, int size) {
        if (state == null || state instanceof Icon) {
            return (Icon) state;
        }
        if (state instanceof URL) {
            return IconLoader.scale((URL) state, size);
        }
        String s = state.toString();
        return s.isEmpty() ? null : IconLoader.loadIcon(dir, s, size);
    }

    private static <B extends AbstractButton> B setUp(B b, Messages label, List<?> icons, String dir, String command,
            ActionListener action, Messages tooltip, int size) {
        Icon[] st = new Icon[4];
        for (int i = 0; icons != null && i < Math.min(4, icons.size()); i++) {
            st[i] = icon(icons.get(i), dir, size);
        }
        if (st[3] == null) {
            st[3] = st[2] != null ? st[2] : st[1];
        }
        b.setIcon(st[0]);
        if (st[1] != null) {
            b.setRolloverEnabled(true);
            b.setRolloverIcon(st[1]);
        }
        b.setPressedIcon(st[2]);
        b.setSelectedIcon(st[3]);
        String text = text(label);
        if (text.isEmpty() && st[0] == null && command != null) {
            text = command; // no icon and no label: the command names the button
        }
        b.setText(text);
        if (command != null && !command.isEmpty()) {
            b.setActionCommand(command);
        }
        String tip = text(tooltip);
        b.setToolTipText(tip.isEmpty() ? null : tip);
        if (action != null) {
            b.addActionListener(action);
        }
        return b;
    }
}
