package unnamed;

/** An item that can be dropped on a view: what a measure panel shows of it, and what it does on the view. */
public interface DroppableItem {
    /** The item's label ({@code full}: with its group). */
    String getLabel(boolean full);

    String getDescription();

    /** The assembly the item belongs to (null when free). */
    Assembly getAssembly();

    /** The key of its reference point preset (see {@link Page2#getKey()}). */
    long getKey();

    boolean isChecked();

    LengthUnit getUnit();

    /** Dropped on a point-of-view window. */
    void dropOn(PovView view);

    /** Dropped on a walk-through view. */
    void acceptDrop(WalkView view);
}
