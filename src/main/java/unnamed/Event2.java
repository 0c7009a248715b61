package unnamed;

/** An event handed to {@link Listener}s: its kind, its source, and the finding of a check it reports. */
public class Event2 {
    private final EventKind kind;
    private final Finding finding;
    private Object source;

    /** The event of a check's finding (it has no {@link EventKind}). */
    public Event2(Finding finding) {
        this(null, null, finding);
    }

    protected Event2(EventKind kind, Object source, Finding finding) {
        this.kind = kind;
        this.source = source;
        this.finding = finding;
    }

    /** The kind of event; null for a finding. */
    public EventKind getKind() {
        return kind;
    }

    public Finding getFinding() {
        return finding;
    }

    public Object getSource() {
        return source != null ? source : finding != null ? finding.getSource() : null;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "Event2[" + (finding != null ? finding.describe() : kind) + "]";
    }
}
