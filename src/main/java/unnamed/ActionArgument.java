package unnamed;

/** What an action target is applied to: a named value. */
public class ActionArgument {
    private final String name;
    private final Object value;

    public ActionArgument(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
