package unnamed;

/**
 * The type of a value: how a database column or an input field holds it. The basic types are the
 * constants of {@link Basic}; units of measure are value types too (their values are numbers).
 */
public interface ValueType {
    ValueType STRING = Basic.STRING;
    ValueType INT = Basic.INT;
    ValueType LONG = Basic.LONG;
    ValueType DOUBLE = Basic.DOUBLE;
    ValueType BOOLEAN = Basic.BOOLEAN;

    /** The value in the form this type holds (text as given is parsed); by default unchanged. */
    default Object coerce(Object value) {
        return value;
    }

    /** The plain value types. */
    enum Basic implements ValueType {
        STRING, INT, LONG, DOUBLE, BOOLEAN;

        @Override
        public Object coerce(Object v) {
            if (v == null || this == STRING) {
                return v == null ? null : v.toString();
            }
            if (this == BOOLEAN) {
                return v instanceof Boolean ? v : Boolean.valueOf(v.toString().trim());
            }
            Number n = v instanceof Number ? (Number) v : Double.valueOf(v.toString().trim());
            return this == INT ? (Object) n.intValue() : this == LONG ? (Object) n.longValue() : (Object) n.doubleValue();
        }
    }
}
