package unnamed;

import java.util.Objects;

/** A reference to a class as a property value, written by the class's name. */
public final class ClassRef {
    private final Class<?> type;

    public ClassRef(Class<?> type) {
        this.type = Objects.requireNonNull(type);
    }

    public Class<?> getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassRef && ((ClassRef) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
