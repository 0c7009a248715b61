package unnamed;

import geometry.Point3d;
import geometry.Point3f;

/**
 * A box-shaped region of the scene: the local extents [min, max] along the axes of a
 * {@link CoordinateFrame}. Used to select points (a point belongs to the patch when it lies in
 * the box), as a collision body, and as the solid of a shape; each of its six sides may be closed.
 * Its eight corners are its vertices.
 */
public class ContourPatch extends Anchor implements Collider, SolidPrimitive {
    private final Object context;
    private CoordinateFrame frame = new CoordinateFrame();
    private final double[] min = new double[3];
    private final double[] max = new double[3];
    /** Sides -x, +x, -y, +y, -z, +z. */
    private final boolean[] closedSides = {true, true, true, true, true, true};
    private boolean inverted;
    private boolean snap;
    private boolean visible = true;
    private boolean solid;
    private boolean locked;

    /** An empty patch in {@code parent} (may be null) made for {@code context} (its access right or settings). */
    public ContourPatch(Scope parent, Object context) {
        super(parent);
        this.context = context;
        this.typeKey = "patch";
    }

    /** The box of half sizes {@code hw}, {@code hh}, {@code hd} around the frame's origin. */
    public static ContourPatch create(CoordinateFrame frame, AccessRight access, double hw, double hh, double hd) {
        ContourPatch p = new ContourPatch(null, access);
        p.setBox(frame, -hw, -hh, -hd, hw, hh, hd);
        return p;
    }

    /**
     * A named box of half sizes around the frame's origin with a weight (negative: none) and
     * flags: points outside count ({@code inverted}), picks snap to it, shown, solid, locked.
     */
    public static ContourPatch create(CoordinateFrame frame, AccessRight access, double hw, double hh, double hd,
            String name, float weight, boolean inverted, boolean snap, boolean visible, boolean solid,
            boolean locked) {
        return create(frame, access, -hw, -hh, -hd, hw, hh, hd, name, weight, inverted, snap, visible, solid, locked);
    }

    /** As above for the box [min, max] in frame coordinates. */
    public static ContourPatch create(CoordinateFrame frame, AccessRight access, double minX, double minY,
            double minZ, double maxX, double maxY, double maxZ, String name, float weight, boolean inverted,
            boolean snap, boolean visible, boolean solid, boolean locked) {
        ContourPatch p = new ContourPatch(null, access);
        p.setBox(frame, minX, minY, minZ, maxX, maxY, maxZ);
        if (name != null && !name.isEmpty()) {
            p.setName(name, false);
        }
        if (weight >= 0) {
            p.setWeight(weight);
        }
        p.inverted = inverted;
        p.snap = snap;
        p.visible = visible;
        p.solid = solid;
        p.locked = locked;
        return p;
    }

    /** The axis-aligned box of {@code bounds} in the coordinate system of {@code access}; null without points. */
    public static ContourPatch build(ErrorAccumulator bounds, AccessRight access) {
        if (!ErrorAccumulator.isValid(bounds)) {
            return null;
        }
        Point3d lo = bounds.getMin();
        Point3d hi = bounds.getMax();
        ContourPatch p = new ContourPatch(null, access);
        p.setBox(new CoordinateFrame(access), lo.x, lo.y, lo.z, hi.x, hi.y, hi.z);
        return p;
    }

    public AccessRight getContext() {
        return context instanceof AccessRight ? (AccessRight) context : getTransform();
    }

    /** Sets the box: frame and local extents (each pair is put in order). */
    public void setBox(CoordinateFrame frame, double minX, double minY, double minZ, double maxX, double maxY,
            double maxZ) {
        this.frame = new CoordinateFrame(frame);
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            min[i] = Math.min(lo[i], hi[i]);
            max[i] = Math.max(lo[i], hi[i]);
        }
        vertices.clear();
        for (int c = 0; c < 8; c++) {
            vertices.add(new Point3f(frame.toWorld((c & 1) == 0 ? min[0] : max[0], (c & 2) == 0 ? min[1] : max[1],
                    (c & 4) == 0 ? min[2] : max[2])));
        }
        invalidateBounds();
        setModified(true);
    }

    /** Which sides are closed: -x, +x, -y, +y, -z, +z (missing entries stay as they are). */
    public void setClosedSides(boolean[] sides) {
        System.arraycopy(sides, 0, closedSides, 0, Math.min(sides.length, 6));
        setModified(true);
    }

    public boolean isSideClosed(int side) {
        return closedSides[side];
    }

    /** Whether the box is flat: its depth is at most 5 % of its larger side. */
    public boolean isPlanar() {
        double d = max[2] - min[2];
        return d <= 0.05 * Math.max(max[0] - min[0], max[1] - min[1]);
    }

    /** Whether world point (x, y, z) lies in the box (outside it, for an inverted patch). */
    @Override
    public boolean contains(double x, double y, double z) {
        double u = frame.localX(x, y, z);
        double v = frame.localY(x, y, z);
        double w = frame.depthOf(x, y, z);
        boolean in = u >= min[0] && u <= max[0] && v >= min[1] && v <= max[1] && w >= min[2] && w <= max[2];
        return in != inverted;
    }

    /** The distance of world point (x, y, z) from the box: 0 inside. */
    public double distanceTo(double x, double y, double z) {
        double[] p = {frame.localX(x, y, z), frame.localY(x, y, z), frame.depthOf(x, y, z)};
        double s = 0;
        for (int i = 0; i < 3; i++) {
            double d = p[i] < min[i] ? min[i] - p[i] : p[i] > max[i] ? p[i] - max[i] : 0;
            s += d * d;
        }
        return Math.sqrt(s);
    }

    public boolean isInverted() {
        return inverted;
    }

    public boolean isSnap() {
        return snap;
    }

    public boolean isShown() {
        return visible;
    }

    public boolean isSolid() {
        return solid;
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
    }

    public boolean isLocked() {
        return locked;
    }

    // ---- as the solid of a shape

    /** Makes the geometry of the solid. */
    public void build() {
        finish();
    }

    /** Sets the style key the solid is drawn with. */
    public void setStyle(String style, boolean notify) {
        setTypeKey(style);
        if (notify) {
            fireChange(Event.RECALCULATE_SHAPE, false, null);
        }
    }

    public void setGroup(String group) {
        setGroupName(group);
    }

    /** The problems of the solid: reported in an accumulator that holds its bounds. */
    public ErrorAccumulator validate() {
        ErrorAccumulator e = new ErrorAccumulator();
        for (geometry.Point3f p : vertices) {
            e.include(p.x, p.y, p.z);
        }
        for (int i = 0; i < 3; i++) {
            if (max[i] - min[i] <= 0 && i < 2) {
                e.addError("Patch " + getName() + " is empty along axis " + i);
            }
        }
        return e;
    }

    /** Where the ray from {@code origin} along {@code direction} first enters the box; null if it misses. */
    @Override
    public GeoPoint intersect(Point3d origin, geometry.Vector3d direction) {
        Point3d o = frame.toLocal(new Point3d(origin));
        geometry.Basis d = frame.toLocalVector(direction.x, direction.y, direction.z);
        double[] oo = {o.x, o.y, o.z};
        double[] dd = {d.x, d.y, d.z};
        double t0 = 0;
        double t1 = Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(dd[i]) < 1e-15) {
                if (oo[i] < min[i] || oo[i] > max[i]) {
                    return null;
                }
                continue;
            }
            double a = (min[i] - oo[i]) / dd[i];
            double b = (max[i] - oo[i]) / dd[i];
            t0 = Math.max(t0, Math.min(a, b));
            t1 = Math.min(t1, Math.max(a, b));
        }
        if (t0 > t1) {
            return null;
        }
        GeoPoint g = new GeoPoint();
        g.setPosition((float) (origin.x + t0 * direction.x), (float) (origin.y + t0 * direction.y),
                (float) (origin.z + t0 * direction.z), 0);
        g.setColor(color.getRGB());
        return g;
    }
}
