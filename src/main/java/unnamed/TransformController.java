package unnamed;

/** What a transform panel steers: the marker (handle) whose node its steps move or turn. */
public interface TransformController {
    /** The marker being edited, or null when there is none. */
    BaseMarker getMarker();
}
