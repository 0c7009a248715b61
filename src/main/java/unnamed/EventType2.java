package unnamed;

/** Kinds of view events; each has a bit so that a set of kinds can be held as an int mask. */
public enum EventType2 {
    EVT_TYPE_MOUSE_PRESSED, EVT_TYPE_MOUSE_RELEASED, EVT_TYPE_MOUSE_DRAGGED, EVT_TYPE_IMAGE_OK,
    EVT_TYPE_HISTORY_CHANGE, EVT_TYPE_OPEN, EVT_TYPE_CLOSE, EVT_TYPE_FINISHED, EVT_TYPE_ORIENT_CHANGE;

    /** This kind's bit. */
    public int mask() {
        return 1 << ordinal();
    }

    /** The mask holding this kind and {@code other}. */
    public int combine(EventType2 other) {
        return mask() | other.mask();
    }

    /** Whether {@code mask} holds this kind. */
    public boolean isIn(int mask) {
        return (mask & mask()) != 0;
    }
}
