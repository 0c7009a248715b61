package unnamed;

import geometry.Matrix4;
import geometry.Point3d;

/**
 * The result of a pick in a 3D view and the book scene a view holds. A pick gives the point hit, the value
 * read there (a height) and the position of the node hit; a scene is the locator book shown, its cache
 * slot, label and whether it can be closed. Also tells blank text apart.
 */
public class TextUtil {
    private Book locator;
    private CacheSlot slot;
    private String label;
    private boolean closable;
    private boolean autoAdjust;
    private Hit hit;
    private Result result;
    private Geometry2.Layout node;

    /** The scene of book {@code locator} in {@code slot}. */
    public TextUtil(Book locator, CacheSlot slot, String label, boolean closable) {
        this.locator = locator;
        this.slot = slot;
        this.label = label;
        this.closable = closable;
    }

    /** A pick that hit {@code point}, reading {@code value} there, on the node at {@code node} (may be null). */
    public TextUtil(Point3d point, double value, Geometry2.Layout node) {
        this.hit = new Hit(point);
        this.result = new Result(value);
        this.node = node;
    }

    /** True for null, empty or white-space-only text. */
    public static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    public void setScene(Book locator, String label, boolean autoAdjust, CacheSlot slot) {
        this.locator = locator;
        this.label = label;
        this.autoAdjust = autoAdjust;
        this.slot = slot;
    }

    public Book getLocator() {
        return locator;
    }

    public CacheSlot getSlot() {
        return slot;
    }

    public String getLabel() {
        return label;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isAutoAdjust() {
        return autoAdjust;
    }

    /** The transform of the book shown (identity without one). */
    public Matrix4 getTransform() {
        Matrix4 t = locator != null ? locator.getTransform() : null;
        if (t == null) {
            t = new Matrix4();
            t.setIdentity();
        }
        return t;
    }

    /** Shows no book any more. */
    public void clear() {
        locator = null;
        slot = null;
    }

    public Hit getHit() {
        return hit;
    }

    public Result getResult() {
        return result;
    }

    public Geometry2.Layout getNode() {
        return node;
    }

    /** The point a pick hit. */
    public static class Hit {
        private final Point3d point;

        public Hit(Point3d point) {
            this.point = point;
        }

        public Point3d getPoint() {
            return point;
        }
    }

    /** The value a pick read. */
    public static class Result {
        private final double value;

        public Result(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }
}
