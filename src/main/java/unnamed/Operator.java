package unnamed;

import java.util.Locale;

/** How a filter condition compares a property with the typed text. */
public enum Operator {
    EQUALS("="), NOT_EQUALS("!="), CONTAINS("~"), STARTS_WITH("^"), ENDS_WITH("$"), LESS("<"), GREATER(">");

    private final String symbol;

    Operator(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The operator named or written as {@code text} (e.g. "contains" or "~"); CONTAINS when unknown. */
    public static Operator parse(String text) {
        String t = text == null ? "" : text.trim();
        for (Operator o : values()) {
            if (o.symbol.equals(t) || o.name().equalsIgnoreCase(t.replace(' ', '_'))) {
                return o;
            }
        }
        return CONTAINS;
    }

    /** Whether {@code value} relates to {@code text} by this operator, compared as {@code type}. */
    public boolean test(String value, String text, ValueType2 type) {
        String v = value.toLowerCase(Locale.ROOT), t = text.toLowerCase(Locale.ROOT);
        switch (this) {
            case EQUALS:
                return type.compare(value, text) == 0;
            case NOT_EQUALS:
                return type.compare(value, text) != 0;
            case STARTS_WITH:
                return v.startsWith(t);
            case ENDS_WITH:
                return v.endsWith(t);
            case LESS:
                return type.compare(value, text) < 0;
            case GREATER:
                return type.compare(value, text) > 0;
            default:
                return v.contains(t);
        }
    }
}
