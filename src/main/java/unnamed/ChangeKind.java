package unnamed;

/** The kind of change made to a selection: an item added, modified, deleted or removed, added quietly or toggled. */
public enum ChangeKind {
    ADD, MODIFY, DELETE, REMOVE, WEAK_ADD, TOGGLE
}
