package unnamed;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A property chosen among fixed choices: either the constants of an enum (shown by name in a combo box; the
 * editor holds the constant) or the options of a button factory (one toggle button per option icon; the
 * editor holds the option's index).
 */
public class ChoiceItem<T> extends PropertyItem {
    private final Supplier<T[]> values;
    private final Function<T, String> names;
    private final List<String> options;

    /** A choice among the option icons of {@code options}. */
    public ChoiceItem(Messages label, PropertyKey key, Editor editor, ButtonFactory options, ToolRuntime layout) {
        super(label, key, editor, layout);
        this.values = null;
        this.names = null;
        this.options = options.getIcons();
    }

    /** A choice among {@code values}, shown by {@code names}. */
    public ChoiceItem(Messages label, PropertyKey key, Editor editor, Supplier<T[]> values, Function<T, String> names,
            ToolRuntime layout) {
        super(label, key, editor, layout);
        this.values = values;
        this.names = names;
        this.options = null;
    }

    @Override
    protected JComponent createEditor() {
        return options != null ? createButtons() : createCombo();
    }

    private JComponent createButtons() {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        ButtonGroup group = new ButtonGroup();
        Object v = value();
        int current = v instanceof Number ? ((Number) v).intValue() : 0;
        for (int i = 0; i < options.size(); i++) {
            String name = options.get(i);
            Icon icon = IconLoader.loadIcon("", name, 24);
            JToggleButton b = icon != null ? new JToggleButton(icon) : new JToggleButton(name);
            b.setToolTipText(name);
            b.setSelected(i == current);
            int index = i;
            b.addActionListener(e -> editor.setValue(key, index, false));
            group.add(b);
            row.add(b);
        }
        return row;
    }

    private JComponent createCombo() {
        T[] all = values.get();
        JComboBox<T> box = new JComboBox<>(all);
        box.setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            @SuppressWarnings("unchecked")
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                String text = value == null ? "" : names != null ? names.apply((T) value) : value.toString();
                return super.getListCellRendererComponent(list, text, index, selected, focus);
            }
        });
        Object v = value();
        if (v != null && Arrays.asList(all).contains(v)) {
            box.setSelectedItem(v);
        }
        box.addActionListener(e -> editor.setValue(key, box.getSelectedItem(), false));
        return box;
    }
}
