package unnamed;

/** The kinds of user interaction a scene node may accept. */
public enum Interaction {
    SELECT, MOVE, ROTATE, EDIT_VERTICES, DELETE
}
