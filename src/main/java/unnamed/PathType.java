package unnamed;

/** The path-like actions of an item: showing its name, localizing it, removing it. */
public enum PathType implements PropertyKey {
    SHOWNAME, LOCALIZE, REMOVE
}
