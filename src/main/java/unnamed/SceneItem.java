package unnamed;

/** An item of the scene that a view can show: it knows the rights (the layer) it is shown with. */
public interface SceneItem {
    AccessRight getAccessRight();
}
