package unnamed;

/** A shape used as a region of a point selection, with its access right, mode and a growth margin. */
public class RegionTuple extends Constraint {
    private final ShapeItem shape;
    private final AccessRight context;
    private final RegionMode mode;
    private final float margin;

    public RegionTuple(ShapeItem shape) {
        this(shape, shape.getContext(), RegionMode.INCLUDE, 0f);
    }

    public RegionTuple(ShapeItem shape, AccessRight context, RegionMode mode, float margin) {
        super(shape, mode == RegionMode.EXCLUDE ? Mode.EXCLUDE : Mode.DEFAULT);
        this.shape = shape;
        this.context = context;
        this.mode = mode;
        this.margin = margin;
    }

    public ShapeItem getShape() {
        return shape;
    }

    public AccessRight getContext() {
        return context;
    }

    public RegionMode getMode() {
        return mode;
    }

    public float getMargin() {
        return margin;
    }
}
