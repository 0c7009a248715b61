package unnamed;

/** Kinds of model, pick and import events. */
public enum EventType {
    SELECTION_CHANGED,
    MOUSE_CLICK,
    ASSEMBLY,
    ADD_META_IMPORT
}
