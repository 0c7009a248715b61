package unnamed;

import geometry.Point3d;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** One step of a view's navigation history: the book shown, the camera position, field of view and cache slot. */
public class HistoryEntry {
    private static final Map<String, Long> TOUCHED = new ConcurrentHashMap<>();

    private final Document2 view;
    private final Book locator;
    private final Double fieldOfView;
    private final CacheSlot slot;
    private Point3d position;

    public HistoryEntry(Document2 view, Book locator, Double fieldOfView, CacheSlot slot) {
        this.view = view;
        this.locator = locator;
        this.fieldOfView = fieldOfView;
        this.slot = slot;
    }

    /** Records that the history of {@code key} changed now. */
    public static void touch(String key) {
        TOUCHED.put(key, System.currentTimeMillis());
    }

    /** When the history of {@code key} last changed (0 if never). */
    public static long touchedAt(String key) {
        return TOUCHED.getOrDefault(key, 0L);
    }

    public Document2 getView() {
        return view;
    }

    public Book getLocator() {
        return locator;
    }

    public Double getFieldOfView() {
        return fieldOfView;
    }

    public CacheSlot getSlot() {
        return slot;
    }

    public Point3d getPosition() {
        return position;
    }

    public void setPosition(org.jogamp.vecmath.Tuple3d p) {
        position = p == null ? null : new Point3d(p);
    }

    /** The title shown in the back/forward lists: the book's name. */
    public String getTitle() {
        return locator != null ? locator.getName() : "";
    }

    /** Whether {@code other} shows the same book in the same slot with the same field of view. */
    public boolean isSameAs(HistoryEntry other) {
        return other != null && (locator == null ? other.locator == null
                : other.locator != null && locator.isSameLocator(other.locator))
                && Objects.equals(slot, other.slot) && Objects.equals(fieldOfView, other.fieldOfView);
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
