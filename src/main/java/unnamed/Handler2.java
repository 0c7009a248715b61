package unnamed;

/** What a labelled binding ({@link BoundTarget}) runs when it is triggered. */
@FunctionalInterface
public interface Handler2 {
    void handle();
}
