package unnamed;

/** The drawing option of a view's display: shaded with edges (ESON), shaded, or wireframe. */
public enum ViewOption {
    ESON, SHADED, WIREFRAME
}
