package unnamed;

/** A docked view that a dragged {@link Visitor} can be dropped on. */
public interface Visitable {
    /** Whether this view takes the dragged content; by default whatever carries content. */
    default boolean accepts(Visitor visitor) {
        return visitor != null && visitor.hasContent();
    }
}
