package unnamed;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** An on/off setting shown as a check box menu item: its title, how to read it and what toggling it does. */
final class BooleanSetting {
    private final String title;
    private final BooleanSupplier state;
    /** Called with the new state when the user toggles the setting; null makes the setting read-only. */
    final Consumer<Boolean> onToggle;

    BooleanSetting(String title, BooleanSupplier state, Consumer<Boolean> onToggle) {
        this.title = title;
        this.state = state;
        this.onToggle = onToggle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return state.getAsBoolean();
    }
}
