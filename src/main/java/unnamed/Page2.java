package unnamed;

import geometry.Layout;
import geometry.Point3f;

/**
 * A named reference point of an item (a handle or a page of its structure): its name, its position
 * and a key telling its kind (0 none/origin, 1 a point, 2 a vertex).
 */
public class Page2 {
    private final String name;
    private final Point3f position;
    private final long key;
    private RowType type;

    public Page2(String name, Point3f position, long key) {
        this.name = name;
        this.position = position == null ? new Point3f() : new Point3f(position);
        this.key = key;
    }

    /** The item's own origin. */
    public static Page2 root() {
        return new Page2("Origin", new Point3f(), 0);
    }

    /** No reference point. */
    public static Page2 empty() {
        return new Page2("None", null, 0);
    }

    public static Page2 of(Layout point) {
        return new Page2("Point", new Point3f(point), 1);
    }

    public static Page2 of(Point3f vertex) {
        return new Page2("Vertex", vertex, 2);
    }

    public String getName() {
        return name;
    }

    /** A copy of the position. */
    public Point3f getPosition() {
        return new Point3f(position);
    }

    /** The kind of handle the point serves as (none until set). */
    public RowType getType() {
        return type;
    }

    public void setType(RowType type) {
        this.type = type;
    }

    public long getKey() {
        return key;
    }

    public Page2 copy() {
        Page2 p = new Page2(name, position, key);
        p.type = type;
        return p;
    }

    @Override
    public String toString() {
        return name;
    }
}
