package unnamed;

/** Whether a view's drawing surface outlines the edges of what it shows: ESON draws them, ESOFF leaves them out. */
public enum EdgeStyle {
    ESOFF, ESON
}
