package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** A property of an item or document, by key; key enums implement it and {@link Accessor} wraps getter and setter. */
public interface Property extends PropertyKey {

    /** As {@link #as(Class)}. */
    default <T> T keyOf(Class<T> type) {
        return as(type);
    }

    /** A property read and written on a target through functions. */
    final class Accessor<T, V> implements Property {
        private final PropertyType type;
        private final String key;
        private final Function<T, V> getter;
        private final BiConsumer<T, V> setter;
        private final Function<T, AccessMode> access;

        public Accessor(PropertyType type, String key, Function<T, V> getter, BiConsumer<T, V> setter,
                Function<T, AccessMode> access) {
            this.type = type;
            this.key = key;
            this.getter = getter;
            this.setter = setter;
            this.access = access;
        }

        @Override
        public String name() {
            return key;
        }

        public PropertyType getType() {
            return type;
        }

        @SuppressWarnings("unchecked")
        public V get(Object target) {
            return getter.apply((T) target);
        }

        @SuppressWarnings("unchecked")
        public void set(Object target, Object value) {
            setter.accept((T) target, (V) value);
        }

        @SuppressWarnings("unchecked")
        public AccessMode getAccess(Object target) {
            return access.apply((T) target);
        }

        @Override
        public String toString() {
            return key;
        }
    }
}
