package unnamed;

import java.util.function.Supplier;

/**
 * Holds a supplier of the value together with the enabled and visible flags.
 * The value is obtained from the supplier on each request.
 */
public class LazyValue {
    private final Supplier<? extends Config2> valueSupplier;
    public boolean enabled;
    public boolean visible;

    public LazyValue(final Supplier<? extends Config2> value, final boolean enabled, final boolean visible) {
        this.valueSupplier = value;
        this.enabled = enabled;
        this.visible = visible;
    }

    public Config2 getValue() {
        return valueSupplier.get();
    }
}
