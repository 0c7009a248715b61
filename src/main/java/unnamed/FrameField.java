package unnamed;

/** The exported fields of an item's frame: the position of its origin. */
public enum FrameField implements PropertyKey {
    CENTER_X, CENTER_Y, CENTER_Z
}
