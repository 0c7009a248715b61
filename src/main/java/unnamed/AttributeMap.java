package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A settings map with text keys (sections, view flags, parsed "key=value" settings): a {@link PropertyBag}. */
public class AttributeMap extends PropertyBag {
    public AttributeMap() {
    }

    public AttributeMap(Map<?, ?> values) {
        super(values);
    }

    public Object getObject(String key) {
        return get(key);
    }

    /** The value of {@code key} converted to {@code type}, or null. */
    public <T> T getAs(String key, Class<T> type) {
        return getAs(key, type, null);
    }

    /** The value of {@code key} converted to {@code type}, or {@code def}. */
    public <T> T getOr(String key, Class<T> type, T def) {
        return getAs(key, type, def);
    }

    /** {@code bag}'s entries as an attribute map (null for null). */
    public static AttributeMap of(PropertyBag bag) {
        return bag == null ? null : new AttributeMap(bag.asMap());
    }

    /** Each bag of {@code bags} as an attribute map (null for null). */
    public static ArrayList<AttributeMap> listOf(List<? extends PropertyBag> bags) {
        if (bags == null) {
            return null;
        }
        ArrayList<AttributeMap> out = new ArrayList<>(bags.size());
        bags.forEach(b -> out.add(of(b)));
        return out;
    }
}
