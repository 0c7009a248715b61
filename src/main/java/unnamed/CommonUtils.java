package unnamed;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.function.Function;

/** Small null-safe helpers. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /** {@code f(value)}, or {@code def} when value is null. */
    public static <T, R> R mapOrDefault(T value, Function<? super T, ? extends R> f, R def) {
        return value == null ? def : f.apply(value);
    }

    /** Formats with {0}-style placeholders when the pattern has them, else with %-style ones. */
    public static String format(String pattern, Object... args) {
        return pattern.contains("{0") ? MessageFormat.format(pattern, args) : String.format(pattern, args);
    }
}
