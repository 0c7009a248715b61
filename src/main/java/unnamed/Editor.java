package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Something whose properties can be listed, read and written by key: the
 * subject of a property panel or tool bar. An implementor overrides the
 * accessors for the properties it has.
 */
public interface Editor {

    /** Key of a row that shows nothing. */
    PropertyKey EMPTY_KEY = Key.EMPTY;
    /** Key of a group row. */
    PropertyKey GROUP_KEY = Key.GROUP;

    /** The keys defined here. */
    enum Key implements PropertyKey {
        EMPTY, GROUP
    }

    /** The keys of the properties; none by default. */
    default Stream<PropertyKey> children() {
        return Stream.empty();
    }

    default String getLabel() {
        return String.valueOf(this);
    }

    /** The value under {@code key}; null where there is none. */
    default Object getValue(PropertyKey key) {
        return null;
    }

    /** Sets a property; false when it was not taken (by default, none is). */
    default boolean setValue(PropertyKey key, Object value, boolean matching) {
        return false;
    }

    default Stream<PropertyKey> propertyKeys() {
        return children();
    }

    /** The label and the properties, "key=value" separated by commas. */
    default String summary() {
        return getLabel() + ": " + children().map(k -> k + "=" + getValue(k)).collect(Collectors.joining(", "));
    }

    /** How the subject renders; colour unless it says otherwise. */
    default ColorMode getColorMode() {
        return ColorMode.COLOR;
    }

    /**
     * A property of a task, read and written through the given functions.
     *
     * @param type   kind of value
     * @param key    name of the property
     * @param getter reads the value from the task
     * @param setter writes the value to the task
     * @param access whether the property may be changed, for a task
     */
    static <T, V> Property.Accessor<T, V> create(PropertyType type, String key, Function<T, V> getter, BiConsumer<T, V> setter,
            Function<T, AccessMode> access) {
        return new Property.Accessor<>(type, key, getter, setter, access);
    }
}
