package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The look of a tool bar as an editor of three properties: the style, size and shape of its buttons, each
 * the index of a choice (0 at first).
 */
public class ToolbarSettings implements Editor {
    /** The properties of a tool bar. */
    public enum Key implements PropertyKey {
        STYLE, SIZE, SHAPE
    }

    public final PropertyKey styleProperty = Key.STYLE;
    public final PropertyKey sizeProperty = Key.SIZE;
    public final PropertyKey shapeProperty = Key.SHAPE;
    private final Map<Key, Integer> values = new EnumMap<>(Key.class);

    @Override
    public Stream<PropertyKey> children() {
        return Stream.of(Key.values());
    }

    @Override
    public Object getValue(PropertyKey key) {
        return key instanceof Key ? values.getOrDefault(key, 0) : null;
    }

    @Override
    public boolean setValue(PropertyKey key, Object value, boolean matching) {
        if (!(key instanceof Key) || !(value instanceof Number)) {
            return false;
        }
        values.put((Key) key, ((Number) value).intValue());
        return true;
    }
}
