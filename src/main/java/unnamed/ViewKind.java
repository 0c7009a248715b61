package unnamed;

/** The kinds of views, by the name a view reports as its type. */
public enum ViewKind {
    POV
}
