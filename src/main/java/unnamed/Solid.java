package unnamed;

import java.util.function.Predicate;

/**
 * A region of space that samples fall in or not: it tests points and boxes (a point test of each corner,
 * unless a solid knows better).
 */
public interface Solid extends Predicate<Sample> {

    /** True when point (x, y, z) lies in the solid; {@code config} may adjust the test (null: as is). */
    default boolean containsPoint(double x, double y, double z, Config2 config) {
        return test(new Sample(x, y, z));
    }

    /** True when every corner of {@code box} lies in the solid. */
    default boolean contains(ErrorAccumulator box, Config2 config) {
        return ErrorAccumulator.isValid(box) && corners(box, config, true);
    }

    /** True when a corner of {@code box} lies in the solid. */
    default boolean intersects(ErrorAccumulator box, Config2 config) {
        return ErrorAccumulator.isValid(box) && corners(box, config, false);
    }

    private boolean corners(ErrorAccumulator box, Config2 config, boolean all) {
        geometry.Point3d lo = box.getMin(), hi = box.getMax();
        for (int i = 0; i < 8; i++) {
            boolean in = containsPoint((i & 1) == 0 ? lo.x : hi.x, (i & 2) == 0 ? lo.y : hi.y, (i & 4) == 0 ? lo.z : hi.z,
                    config);
            if (in != all) {
                return in;
            }
        }
        return all;
    }
}
