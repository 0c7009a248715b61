package unnamed;

/** The property keys of an item's centre coordinates. */
public enum CenterKey implements PropertyKey {
    CENTER_X, CENTER_Y, CENTER_Z
}
