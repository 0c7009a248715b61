package unnamed;

/** How a shape takes part in collision tests: the only one tested (ISOLATE) or left out (EXCLUDE). */
public enum CollisionMode {
    ISOLATE, EXCLUDE
}
