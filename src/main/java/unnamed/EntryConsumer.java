package unnamed;

/** Takes one name/value pair of a {@link ValueTable} row. */
@FunctionalInterface
public interface EntryConsumer {
    void accept(String name, Number value);
}
