/*
 * Gives each thread its own value, built by the supplier on that thread's first get, and records
 * every value built in a shared copy-on-write list that getAll returns.
 */
package unnamed;

import annotations.NotNull;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class StatementHolder<T>
{
    @NotNull
    protected final List<T> items;
    @NotNull
    protected final ThreadLocal<T> local;
    
    StatementHolder(final Supplier<? extends T> supplier) {
        super();
        this.items = new CopyOnWriteArrayList<T>();
        final Supplier<? extends T> nonNullSupplier = Objects.requireNonNull(supplier);
        this.local = ThreadLocal.withInitial(() -> {
            final T value = nonNullSupplier.get();
            // This runs once per thread, so the list ends with one entry for each thread that has
            // called get.
            this.items.add(value);
            return value;
        });
    }
    
    public T get() {
        return this.local.get();
    }
    
    @NotNull
    public List<T> getAll() {
        return this.items;
    }
}
