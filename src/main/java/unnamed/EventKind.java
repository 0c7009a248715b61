package unnamed;

/** Kinds of event an {@link EventSource} sends; {@link #ANYTHING} matches every kind in a filter. */
public enum EventKind {
    ANYTHING, EDITION_START, EDITION_END, PROPERTY_CHANGED
}
