package unnamed;

/** The drawing properties of an item: its colour and where it is drawn (at all, on the map, in 3D). */
public enum ItemField implements PropertyKey {
    COLOR, DRAWN, DRAWN_IN_MAP, DRAWN_IN_3D
}
