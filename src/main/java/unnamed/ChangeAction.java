package unnamed;

/** What a change event did to a node: added it, changed its values, or removed it. */
public enum ChangeAction {
    ADD, MODIFY, REMOVE
}
