package unnamed;

/** Listens to the events of a point-of-view window (image shown, history changed, finished). */
public interface ViewerListener extends ItemListener2 {
    void onEvent(ViewEvent event);

    @Override
    default void onItemEvent(ViewEvent event) {
        onEvent(event);
    }
}
