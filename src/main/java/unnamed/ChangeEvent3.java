package unnamed;

import java.util.EventObject;

/** Tells that an item changed: what kind of change, the anchor it concerns, and whether it is still going on. */
public class ChangeEvent3 extends EventObject {

    private final ChangeType type;
    private final Anchor anchor;
    private final boolean active;
    private boolean consumed;

    public ChangeEvent3(Object source, ChangeType type, Anchor anchor, boolean active) {
        super(source);
        this.type = type;
        this.anchor = anchor;
        this.active = active;
    }

    public ChangeEvent3(Object source, ChangeType type) {
        this(source, type, null, false);
    }

    public ChangeType getType() {
        return type;
    }

    /** The anchor the change concerns, or null. */
    public Anchor getAnchor() {
        return anchor;
    }

    /** True while the change is still in progress (e.g. during a drag). */
    public boolean isActive() {
        return active;
    }

    /** Marks the event as handled, so later listeners skip it. */
    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
