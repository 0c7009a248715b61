package unnamed;

/** A region that limits how a shape is split into parts: its points are kept or left out. */
public class SplitConstraint extends Constraint {
    public SplitConstraint(Solid region, BooleanMode mode) {
        super(region, mode);
    }
}
