package unnamed;

/** How the drawing properties of an item are offered: colour, drawn, on the map, in 3D, localize, naming. */
public class DrawOptions {
    public final AccessMode localize;
    public final AccessMode color;
    public final AccessMode drawn;
    public final AccessMode drawnInMap;
    public final AccessMode drawnIn3d;
    public final AccessMode naming;

    public DrawOptions(AccessMode localize, AccessMode color, AccessMode drawn, AccessMode drawnInMap,
            AccessMode drawnIn3d, AccessMode naming) {
        this.localize = localize;
        this.color = color;
        this.drawn = drawn;
        this.drawnInMap = drawnInMap;
        this.drawnIn3d = drawnIn3d;
        this.naming = naming;
    }
}
