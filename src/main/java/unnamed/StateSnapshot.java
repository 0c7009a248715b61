package unnamed;

/** The saved state of a scene item (as its save method stores it), to restore it later. */
public class StateSnapshot extends PropertyBag {
    public StateSnapshot() {
    }

    public StateSnapshot(PropertyBag state) {
        super(state);
    }
}
