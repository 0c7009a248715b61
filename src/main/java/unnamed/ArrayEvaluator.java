package unnamed;

import java.util.Arrays;

/**
 * An object whose values can be queried by name with text arguments. {@link #invoke} is the
 * dispatch an implementation may override; by default it calls the public method of that name
 * fitting the arguments, or reads the named property.
 */
public interface ArrayEvaluator {
    /** The value named {@code name} for the arguments. */
    default Object invoke(String name, String... args) {
        return ValueLookup.call(this, name, (Object[]) args);
    }

    /** As {@link #invoke}. */
    default Object evaluate(String name, String... args) {
        return invoke(name, args);
    }

    /** The first element names the value, the rest are its arguments. */
    default Object evaluate(String[] nameAndArgs) {
        return nameAndArgs.length == 0 ? null : invoke(nameAndArgs[0], Arrays.copyOfRange(nameAndArgs, 1, nameAndArgs.length));
    }

    /** Reads the value at a property path (dot separated). */
    default Object evaluate(String path) {
        return ValueLookup.lookup(path, this);
    }

    /** As {@link #invoke}. */
    default Object call(String name, String... args) {
        return invoke(name, args);
    }
}
