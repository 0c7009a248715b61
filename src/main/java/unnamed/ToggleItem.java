package unnamed;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;

/** A menu item with an on/off state read from a supplier; choosing it runs its action. */
public class ToggleItem extends AbstractMenuItem {
    private final Messages onLabel;
    private final Consumer<ToggleItem> action;
    private final BooleanSupplier state;
    private ItemStyle style = ItemStyle.DEFAULT;

    private ToggleItem(Messages offLabel, Messages onLabel, Consumer<ToggleItem> action, BooleanSupplier state) {
        this.label = offLabel;
        this.onLabel = onLabel;
        this.action = action;
        this.state = state;
    }

    /** An item titled {@code offLabel} while off and {@code onLabel} while on. */
    public static ToggleItem create(Messages offLabel, Messages onLabel, Consumer<ToggleItem> action, BooleanSupplier state) {
        return new ToggleItem(offLabel, onLabel, action, state);
    }

    public ToggleItem withStyle(ItemStyle style) {
        this.style = style;
        return this;
    }

    public ItemStyle getStyle() {
        return style;
    }

    @Override
    public boolean isChecked() {
        return state.getAsBoolean();
    }

    @Override
    public String getText() {
        Messages m = isChecked() && onLabel != null ? onLabel : label;
        return m == null ? "" : m.toString();
    }

    @Override
    public Runnable getAction() {
        return () -> action.accept(this);
    }

    @Override
    public JComponent createComponent() {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(getText(), icon, isChecked());
        item.setEnabled(enabled);
        item.addActionListener(e -> getAction().run());
        return item;
    }
}
