package unnamed;

import java.util.function.Function;

/** A node of a {@link NodeResolver}'s tree. */
public class Target extends Lighting {

    public Target(ErrorAccumulator bounds) {
        super(bounds);
    }

    /** The factory of targets for a box. */
    public static Function<ErrorAccumulator, Target> create() {
        return Target::new;
    }
}
