package unnamed;

/** The state of the input when a navigator is asked whether it acts: the pointer and the modifiers held. */
public class Details {
    public final PointerState pointer;
    /** Extended modifiers (InputEvent.getModifiersEx()). */
    public final int modifiers;

    public Details(PointerState pointer, int modifiers) {
        this.pointer = pointer;
        this.modifiers = modifiers;
    }
}
