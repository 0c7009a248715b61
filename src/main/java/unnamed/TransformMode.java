package unnamed;

/** What dragging an item in a view does to it: move, turn or resize it. */
public enum TransformMode {
    TRANSLATE, ROTATE, SCALE
}
