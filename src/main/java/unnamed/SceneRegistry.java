package unnamed;

/** The scene being edited in the 3D views and the node selected in it; set by the views, read by the panels. */
public final class SceneRegistry {
    private static volatile SceneModel activeScene;
    private static volatile SceneNode selected;

    private SceneRegistry() {
    }

    /** The scene node under edit, or null. */
    public static SceneModel getActiveScene() {
        return activeScene;
    }

    public static void setActiveScene(SceneModel scene) {
        activeScene = scene;
    }

    /** The selected node, or null. */
    public static SceneNode getSelected() {
        return selected;
    }

    public static void setSelected(SceneNode node) {
        selected = node;
    }
}
