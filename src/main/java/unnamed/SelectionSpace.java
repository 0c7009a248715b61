package unnamed;

/** Where a selected element lies: in the scene, or on the view's overlay. */
public enum SelectionSpace {
    SCENE, OVERLAY
}
