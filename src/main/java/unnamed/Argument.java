package unnamed;

/** A named argument of a meta event. */
public class Argument {
    private final String name;
    private final String value;

    public Argument(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name == null || name.isEmpty() ? value : name + "=" + value;
    }
}
