package unnamed;

/** The text of a field (its label or tooltip message); {@link #DEFAULT} is none. */
public interface FieldKind {
    FieldKind DEFAULT = Messages.DEFAULT;
}
