package unnamed;

import java.lang.reflect.Method;

/**
 * A filter condition: a property of a node (read by its getter, e.g. "name" by {@code getName()};
 * the node's text for no property) compared by an operator with the typed text.
 */
public class Condition {
    private final String property;
    private final Operator operator;
    private final String text;
    private final ValueType2 type;

    public Condition(String property, Operator operator, String text, ValueType2 type) {
        this.property = property;
        this.operator = operator == null ? Operator.CONTAINS : operator;
        this.text = text == null ? "" : text;
        this.type = type == null ? ValueType2.TEXT : type;
    }

    /** The value type named {@code name}. */
    public static ValueType2 fromType(String name) {
        return ValueType2.parse(name);
    }

    /** The operator named or written as {@code text}. */
    public static Operator fromValue(String text) {
        return Operator.parse(text);
    }

    /** Whether {@code content} passes. */
    public boolean matches(Object content) {
        Object v = read(content);
        return v != null && operator.test(v.toString(), text, type);
    }

    private Object read(Object content) {
        if (content == null || property == null || property.isEmpty()) {
            return content;
        }
        String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String name : new String[] {"get" + cap, "is" + cap, property}) {
            try {
                Method m = content.getClass().getMethod(name);
                return m.invoke(content);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // try the next form
            }
        }
        return null;
    }

    public String getProperty() {
        return property;
    }

    public Operator getOperator() {
        return operator;
    }

    public String getText() {
        return text;
    }

    public ValueType2 getType() {
        return type;
    }
}
