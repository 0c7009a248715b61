package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Where a field's value comes from: its owner and label, how it is read and written, and whether it can be edited. */
public class ValueSource {
    private final OwnerContext owner;
    private final String label;
    private final Function<ValueModel<?>, Object> getter;
    private final BiConsumer<ValueModel<?>, Object> setter;
    private final Function<ValueModel<?>, EditMode> mode;

    public ValueSource(OwnerContext owner, String label, Function<ValueModel<?>, Object> getter,
            BiConsumer<ValueModel<?>, Object> setter, Function<ValueModel<?>, EditMode> mode) {
        this.owner = owner;
        this.label = label;
        this.getter = getter;
        this.setter = setter;
        this.mode = mode;
    }

    public OwnerContext getOwner() {
        return owner;
    }

    public String getLabel() {
        return label;
    }

    public Object read(ValueModel<?> model) {
        return getter.apply(model);
    }

    public void write(ValueModel<?> model, Object value) {
        setter.accept(model, value);
    }

    public EditMode getEditMode(ValueModel<?> model) {
        return mode.apply(model);
    }
}
