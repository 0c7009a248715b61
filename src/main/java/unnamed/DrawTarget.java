package unnamed;

/** Where a section of the project is drawn: in the 3D view or on the map. */
public enum DrawTarget {
    DRAWN_IN_3D, DRAWN_IN_MAP
}
