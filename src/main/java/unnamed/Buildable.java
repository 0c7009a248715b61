package unnamed;

import java.util.List;

/** Something that makes a scene item when asked; an optional callback runs first. */
public abstract class Buildable {
    /** Run before the item is made. */
    @FunctionalInterface
    public interface Callback {
        void invoke();
    }

    /** Run before {@link #create}; null for none. */
    public Callback callback;

    /**
     * Makes the item.
     *
     * @param select select it once made
     * @param frame  frame the item is placed in
     */
    public abstract Anchor create(boolean select, AppContext3 app, AccessRight frame, boolean flagA, boolean flagB);

    /** The item's outline points (world coordinates when {@code world}). */
    public abstract List<? extends org.jogamp.vecmath.Tuple3f> getOutline(boolean world);
}
