package unnamed;

/** The views a scene node is drawn in: the point-of-view (DRAWN), the top view (map) and the 3D view. */
public enum NodeFlag {
    DRAWN, DRAWN_IN_MAP, DRAWN_IN_3D
}
