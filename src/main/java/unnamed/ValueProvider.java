package unnamed;

/** Supplies the value of a value model in place of the value it holds. */
public interface ValueProvider {
    Object getValue(ValueModel<?> model);
}
