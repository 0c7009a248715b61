package unnamed;

/** How an item is drawn for picking: plain, selected, with its vertex selected, or under the mouse. */
public enum PickState {
    UNSELECTED, SELECTED, SELECTED_VERTEX, HOVERED
}
