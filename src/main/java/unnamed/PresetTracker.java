package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Keeps the preset in force and tells listeners when it changes. */
public class PresetTracker {
    private Preset2 preset;
    private final List<Consumer<Preset2>> listeners = new ArrayList<>();

    public Preset2 getPreset() {
        return preset;
    }

    public void setPreset(Preset2 preset) {
        if (preset != this.preset) {
            this.preset = preset;
            listeners.forEach(l -> l.accept(preset));
        }
    }

    public void addListener(Consumer<Preset2> listener) {
        listeners.add(listener);
    }
}
