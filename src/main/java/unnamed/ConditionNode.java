package unnamed;

/**
 * A filter condition chained with further conditions: each link joins the next one by a logical operator, and the
 * chain is evaluated left to right.
 */
public class ConditionNode {
    private final Condition condition;
    private ConditionNode next;
    private LogicalOperator operator;

    public ConditionNode(Condition condition) {
        this.condition = condition;
    }

    public Condition getCondition() {
        return condition;
    }

    /** Appends {@code node} at the end of the chain, joined by {@code op}. */
    public void combine(ConditionNode node, LogicalOperator op) {
        ConditionNode last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = node;
        last.operator = op;
    }

    /** Whether {@code content} passes the chain, each link applying its operator. */
    public boolean matches(Navigable content) {
        boolean result = condition.matches(content);
        for (ConditionNode n = this; n.next != null; n = n.next) {
            boolean right = n.next.condition.matches(content);
            result = n.operator.apply(result, right);
        }
        return result;
    }
}
