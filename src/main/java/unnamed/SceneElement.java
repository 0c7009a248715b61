package unnamed;

/** Something shown in the scene that can be hit and picked in a view. */
public interface SceneElement {
    /** Whether screen point (x, y) of the canvas hits the element. */
    boolean hitTest(int x, int y, Canvas canvas);

    /** Whether the element can be selected now. */
    boolean isSelectable();
}
