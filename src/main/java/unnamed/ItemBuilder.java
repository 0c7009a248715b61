package unnamed;

import java.util.List;
import java.util.Map;

/** Builds one item (a pipe section or a round part) at the seed of the options, by a shape fit. */
public final class ItemBuilder {
    private ItemBuilder() {
    }

    /**
     * Fits a shape at {@code options}' seed (see {@link PipeFitter#createShape}) and returns it as a scene
     * item, or null when nothing could be fitted.
     *
     * @param excluded regions the shape must stay out of
     * @param strict   fit virtual (seed-only) shapes
     * @param mode     fit mode
     */
    public static Anchor build(Options options, List<BaseElement> excluded, boolean strict, int mode, Options3 target,
            Map<Context2, Context2> index, int smoothLevel, boolean publish, boolean select, boolean startCap,
            boolean endCap, boolean midCap) {
        ShapeItem shape = PipeFitter.createShape(options, excluded, strict, mode, target, index, smoothLevel, publish,
                select, startCap, endCap, midCap);
        return shape instanceof Anchor ? (Anchor) shape : null;
    }
}
