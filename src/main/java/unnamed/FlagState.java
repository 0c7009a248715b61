/*
 * Five public flags describing a Display's state; a new instance takes enabled from the Display
 * default, while reset clears dirty, pending and loaded and marks the state initialized.
 */
package unnamed;

public class FlagState {
    public boolean dirty;
    public boolean pending;
    public boolean loaded;
    public boolean enabled;
    public boolean initialized;

    public FlagState() {
        this.dirty = false;
        this.pending = false;
        this.loaded = false;
        this.enabled = Display.enabledByDefault;
        this.initialized = false;
    }

    public void reset(Display component) {
        this.dirty = false;
        this.pending = false;
        this.loaded = false;
        // With a null component, enabled keeps its previous value.
        if (component != null) {
            this.enabled = component.isEnabled();
        }
        this.initialized = true;
    }
}
