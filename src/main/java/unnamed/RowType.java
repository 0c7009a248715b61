package unnamed;

/** The kinds of handle of a scene node: its origin, those of its structure, those the user added. */
public enum RowType {
    DEFAULT, STRUCTURE, USER_DEFINED
}
