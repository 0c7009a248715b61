package unnamed;

import java.util.List;
import java.util.Map;

/** What a surface build produced: its frame, bounds, loops, tiles and surface, and the item to add. */
public class BuildResult {
    public CoordinateFrame frame;
    public CircleFitter bounds;
    public List<Profile> loops;
    public Graphics2 graphics;
    public Tile firstTile;
    public Map<String, Tile> tiles;
    public double scale;
    public short level;
    public AccessRight access;
    /** The slot of the first tile where the seed lies. */
    public Object slot;
    public SurfaceResult surface;
    /** An earlier item that this build replaces; null for none. */
    public SurfaceObject obsolete;
    /** The item that makes the built surface's scene item. */
    public final BuildItem item = new BuildItem(this);
}
