package unnamed;

/**
 * What a check reports while it runs and when it ends: its kind, its status, an amount done (or
 * measured) and the object it came from. Subclasses describe it for the user.
 */
public abstract class Finding {
    protected CheckKind kind;
    protected CheckStatus status;
    protected double amount;
    protected Object source;

    /** The text shown for the finding. */
    public abstract String describe();

    /** A number telling the kind of finding. */
    public abstract int getType();

    public CheckKind getKind() {
        return kind;
    }

    public void setKind(CheckKind kind) {
        this.kind = kind;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public void setStatus(CheckStatus status) {
        this.status = status;
    }

    public double getValue() {
        return amount;
    }

    public void setValue(double amount) {
        this.amount = amount;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return describe();
    }
}
