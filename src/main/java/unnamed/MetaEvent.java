package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An event a model file attaches to one of its nodes: its kind and its arguments (say a meta import). */
public class MetaEvent implements Event3 {
    private final EventType type;
    private final List<Argument> arguments;

    public MetaEvent(EventType type, List<Argument> arguments) {
        this.type = type;
        this.arguments = arguments == null ? new ArrayList<>() : new ArrayList<>(arguments);
    }

    /** Reads "TYPE arg arg ..." (arguments separated by blanks, each "value" or "name=value"). */
    public static MetaEvent parse(String text) {
        String[] parts = text.trim().split("\\s+");
        List<Argument> args = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            args.add(eq < 0 ? new Argument("", parts[i]) : new Argument(parts[i].substring(0, eq), parts[i].substring(eq + 1)));
        }
        return new MetaEvent(EventType.valueOf(parts[0]), args);
    }

    @Override
    public EventType getType() {
        return type;
    }

    public List<Argument> getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return type + " " + arguments;
    }
}
