package unnamed;

/** The kinds of value a {@link PositionPanel} takes from a tool: a direction in space. */
public enum Direction {
    DIR3
}
