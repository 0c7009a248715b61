package unnamed;

/** The editable properties every scene node has: where it is drawn, its link and colour, its pivot and bounds. */
public enum NodeProperty implements Property {
    DRAWN, DRAWN_IN_3D, DRAWN_IN_MAP, HYPERLINK, COLOR, CENTER_TRANSLATE, CENTER_PIVOT, EULER_ANGLES_PIVOT, POS_MAX,
    POS_MIN
}
