package unnamed;

/** Kinds of change that a scene node or viewport reports to its listeners. */
public enum Event {
    ITEM_ADDED,
    GROUP_ADDED,
    STRUCTURE_MODIFIED,
    MATRIX_MODIFIED,
    RECALCULATE_SHAPE,
    SELECTED_VERTEX_INDEX_MODIFIED
}
