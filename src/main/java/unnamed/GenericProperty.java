package unnamed;

import java.util.stream.Stream;

/**
 * A property holding a single value of type T.
 *
 * @param <T> the type of the stored value
 */
public class GenericProperty<T> implements Editor {
    /**
     * The value of type T.
     */
    protected T value;

    /**
     * Text returned by {@link #getLabel()}.
     */
    private static final String label;

    static {
        char[] text = "mySh\u0014".toCharArray();
        char key = 101;
        for (int i = 0; i < text.length; i++) {
            text[i] ^= key ^ (char)switch (i % 7) {
                case 0 -> 94;
                case 1 -> 125;
                case 2 -> 90;
                case 3 -> 120;
                case 4 -> 20;
                case 5 -> 8;
                default -> 97;
            };
        }
        label = new String(text).intern();
    }

    /**
     * Get the child properties relative to this item.<p>
     *
     * This particular implementation never has children,
     * so {@link Stream#empty()} is returned.
     *
     * @return an empty stream
     */
    @Override
    public Stream<PropertyKey> children() {
        return Stream.empty();
    }

    /**
     * The label of this item.
     *
     * @return the stored label
     */
    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Get the stored value.<p>
     *
     * @param  key not used
     * @return the stored value, may be null
     */
    @Override
    public T getValue(PropertyKey key) {
        return value;
    }

    /**
     * Set the value.<p>
     *
     * @param  key not used
     * @param  value An object that can be cast to type T.
     * @param  matching not used
     * @return true if the value was stored, false if an error was logged
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setValue(PropertyKey key, Object value, boolean matching) {
        try {
            this.value = (T) value;
            return true;
        } catch (Exception e) {
            Log.logger.error(Log.describe(e));
        }
        return false;
    }
}
