package unnamed;

/** A number of a value type (a unit, or a basic type), with its current value coerced to the type. */
public class NumberRange<T> {
    private final ValueType type;
    private Object value;

    public NumberRange(ValueType type, double initial) {
        this.type = type;
        setValue(initial);
    }

    public ValueType getType() {
        return type;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return (T) value;
    }

    public void setValue(Object v) {
        value = type == null ? v : type.coerce(v);
    }
}
