package unnamed;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** A text value that can be read ({@link #get}) and written ({@link #accept}). */
public interface StringPipe extends Supplier<String>, Consumer<String> {

    /** Copies this value into {@code target}. */
    default void copyTo(StringPipe target) {
        target.accept(get());
    }
}
