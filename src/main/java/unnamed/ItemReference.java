package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A reference from a fitted item to the item it was fitted against and the elements used. */
public class ItemReference {
    private final Target target;
    private final List<BaseElement> elements = new ArrayList<>();

    /** The referenced item: the feature it was fitted to. */
    public static class Target {
        private final Flags2 feature;

        public Target(Flags2 feature) {
            this.feature = feature;
        }

        public Flags2 getFeature() {
            return feature;
        }
    }

    public ItemReference(Target target) {
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }

    public List<BaseElement> getElements() {
        return elements;
    }
}
