package unnamed;

/** Properties every mesh shape has: its area and its radius. */
public enum ShapeKey implements Property {
    AREA, RADIUS
}
