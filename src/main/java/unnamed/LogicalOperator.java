package unnamed;

/** How two filter conditions are joined. */
public enum LogicalOperator {
    L_AND, L_OR;

    public boolean apply(boolean a, boolean b) {
        return this == L_OR ? a || b : a && b;
    }
}
