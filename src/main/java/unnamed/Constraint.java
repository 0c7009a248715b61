package unnamed;

/**
 * A region taking part in a point selection: the points of a solid (a route, patch, mesh, ...)
 * are either included ({@link Mode#DEFAULT}, {@link Mode#ISOLATE}) or left out ({@link Mode#EXCLUDE}).
 */
public class Constraint extends BaseElement {
    private final boolean excluded;

    /** The points of {@code region} are included. */
    public Constraint(Solid region) {
        this(region, Mode.DEFAULT);
    }

    public Constraint(Solid region, Mode mode) {
        super(region, styleOf(region));
        this.excluded = mode == Mode.EXCLUDE;
    }

    public Constraint(Solid region, BooleanMode mode) {
        super(region, styleOf(region));
        this.excluded = mode == BooleanMode.EXCLUDE;
    }

    private static Config2 styleOf(Solid region) {
        AccessRight a = region instanceof Anchor ? ((Anchor) region).getAccessRight() : null;
        return a != null ? a : new AccessRight();
    }

    /** Whether the region's points are left out. */
    public boolean isExcluded() {
        return excluded;
    }

    /** Whether world point (x, y, z) passes: inside an including region, outside an excluding one. */
    public boolean accepts(double x, double y, double z) {
        return containsPoint(x, y, z, null) != excluded;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public BaseElement withParent(Solid parent) {
        return new Constraint(parent, excluded ? Mode.EXCLUDE : Mode.DEFAULT);
    }

    @Override
    protected String describe(boolean isEdit) {
        return (excluded ? "exclude " : "include ") + getParent();
    }

    @Override
    protected String getLabel() {
        return excluded ? "exclude" : "include";
    }

    @Override
    public Object lookup(String expr) {
        return "excluded".equals(expr) ? excluded : null;
    }
}
