package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Makes the value sources of value fields. */
public final class ValueFactory {
    private ValueFactory() {
    }

    public static ValueSource create(OwnerContext owner, String label, Function<ValueModel<?>, Object> getter,
            BiConsumer<ValueModel<?>, Object> setter, Function<ValueModel<?>, EditMode> mode) {
        return new ValueSource(owner, label, getter, setter, mode);
    }
}
