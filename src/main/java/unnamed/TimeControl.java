package unnamed;

import app.input.KeyBinding;
import app.input.ModifierState;

import java.awt.event.InputEvent;
import java.util.List;

/** The time tool: steps through the recorded times with the middle mouse button. */
public final class TimeControl {
    public static final KeyBinding defaultTool =
            new KeyBinding("time", new IconSpec("Time"), new ModifierState(InputEvent.BUTTON2_DOWN_MASK));

    private TimeControl() {
    }

    public static List<KeyBinding> getTools() {
        return CollectionUtils.listOf(defaultTool);
    }

    public static IconSpec createPrimaryTool() {
        return new IconSpec("Time");
    }
}
