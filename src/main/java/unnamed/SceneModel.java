package unnamed;

/** A scene node that the transform panel edits: its name and the edit modes it takes. */
public interface SceneModel {
    String getSceneName();

    /** Whether the node can be edited in {@code mode}; {@code context} may narrow it (null: none). */
    boolean isModeAvailable(Mode2 mode, Object context);
}
