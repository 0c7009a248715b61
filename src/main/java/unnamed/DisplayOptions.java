package unnamed;

import app.input.KeyBinding;
import app.input.ModifierState;

import java.awt.event.InputEvent;
import java.util.List;

/** The display tool: its mouse binding (right button), the point amount and the zoom it shows with. */
public final class DisplayOptions {
    public static final KeyBinding defaultTool =
            new KeyBinding("display", new IconSpec("Display"), new ModifierState(InputEvent.BUTTON3_DOWN_MASK));
    private static int amount;

    private DisplayOptions() {
    }

    public static List<KeyBinding> getTools() {
        return CollectionUtils.listOf(defaultTool);
    }

    public static IconSpec createPrimaryTool() {
        return new IconSpec("Display");
    }

    public static int getAmount() {
        return amount;
    }

    /** Sets the amount; its sign tells the direction. */
    public static void setAmount(int amount) {
        DisplayOptions.amount = amount;
        Settings.INSTANCE.set("parameters.amount", amount);
    }

    /** The zoom of the user settings. */
    public static double getZoom() {
        return Settings.defaultZoom();
    }
}
