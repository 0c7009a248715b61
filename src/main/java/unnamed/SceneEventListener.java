package unnamed;

import java.util.EventListener;

/**
 * Told of changes to the scene an {@link EventDispatcher2} watches; each call carries the dispatcher,
 * the scene and what changed. The dispatcher's calls ({@link #sceneChanged} and the node, attribute and
 * selection calls) lead by default to {@link #onChanged} or {@link #onRepaint}; a listener overrides
 * what it needs.
 */
public interface SceneEventListener extends EventListener {
    default void sceneChanged(Labels event) {
        onChanged(event);
    }

    default void nodeAdded(Labels event) {
        onChanged(event);
    }

    default void nodeRemoved(Labels event) {
        onChanged(event);
    }

    default void attributeSet(Labels event) {
        onChanged(event);
    }

    default void selectionChanged(Labels event) {
        onRepaint(event);
    }

    /** The scene's content changed. */
    default void onChanged(Labels event) {
    }

    /** Only the look changed. */
    default void onRepaint(Labels event) {
    }

    default void onOpened(Labels event) {
    }

    default void onSceneLoaded(Labels event) {
    }

    default void onClosing(Labels event) {
    }
}
