/*
 * Interface for a store of named entries with flags, along with drawing and messaging operations;
 * two lookups also have one-argument forms that pass false for the extra boolean.
 */
package unnamed;

public interface ValueStore {
    void putValue(String entryName, Object value, boolean flag);

    /**
     * Delegates to the two-argument form with checkFlag set to false.
     */
    default boolean hasKey(String entryName) {
        return hasKey(entryName, false);
    }

    boolean hasKey(String entryName, boolean checkFlag);

    /**
     * Delegates to the two-argument form, passing false for shouldRefresh.
     */
    default boolean checkFlag(String entryName) {
        return checkFlag(entryName, false);
    }

    boolean checkFlag(String entryName, boolean shouldRefresh);

    void applyStyle(final Browser style, final boolean refresh);

    void setLevel(int level);

    void addItem(geometry.Matrix42 item);

    boolean fitsWithin(final float heightInCaption, final float space, final float optional, boolean inclusive);

    geometry.Matrix42 createSegment(geometry.Matrix4 namePlane, PropertyBag prop, boolean buttonMirrored, boolean inverted, boolean closed, boolean selected);

    /**
     * Reports not paused unless an implementation overrides it.
     */
    default boolean isPaused() {
        return false;
    }

    void showMessage(String newDataItem, boolean focus);

    boolean insertEntry(final PropertyKey key, final Object value, boolean forceInsert);

    void clear();

    boolean isActive();
}
