package unnamed;

/** A filter change: its data (null when the filter was cleared) holds the root condition of the filter. */
public class FilterEvent {
    private final PropertyBag data;

    public FilterEvent(PropertyBag data) {
        this.data = data;
    }

    public PropertyBag getData() {
        return data;
    }

    /** The root condition of the filter; null when there is none. */
    public ConditionNode getCondition() {
        if (data != null) {
            for (Object v : data.asMap().values()) {
                if (v instanceof ConditionNode) {
                    return (ConditionNode) v;
                }
            }
        }
        return null;
    }

    /** Whether {@code content} passes the filter (everything does without a condition). */
    public boolean accepts(Navigable content) {
        ConditionNode c = getCondition();
        return c == null || c.matches(content);
    }
}
