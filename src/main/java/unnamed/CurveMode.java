package unnamed;

/** How the viewer picks the point-cloud nodes to load and how detail falls off with the sliders. */
public enum CurveMode {
    /** The current selection: by screen size of the nodes, linear sliders. */
    DEFAULT,
    /** Every node whose bounding box intersects the view frustum. */
    BOUNDING_BOX_INTERSECTS_FRUSTUM,
    /** The older behaviour: quadratic slider curves. */
    LEGACY
}
