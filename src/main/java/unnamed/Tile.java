package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import geometry.Point3f;

/**
 * A square tile of a grid. Shown in a tiled view it has a distance to the view's centre and a visibility. In a
 * surface build it is the square (x, y) of {@code size} metres in the grid frame: expanding it takes, from the
 * items given, the runs of their outlines that lie in the square within {@code tolerance} of the grid's plane as
 * profiles; outlines that run on into a neighbouring square make that neighbour a tile to expand next.
 */
public class Tile {
    private double distance = Double.MAX_VALUE;
    private Visibility visibility = Visibility.HIDDEN;

    private final short x;
    private final short y;
    private final short level;
    private final float scale;
    private final float tolerance;
    private final float size;
    private final CoordinateFrame grid;
    private double spacing;
    private boolean done;
    private final List<Loop> points = new ArrayList<>();
    private final List<Profile> loops = new ArrayList<>();
    private final CircleFitter bounds = new CircleFitter();
    private final Map<String, short[]> pending = new HashMap<>();
    private final Map<String, List<Profile>> leads = new HashMap<>();

    /** A tile of a view. */
    public Tile() {
        this((short) 0, (short) 0, (short) 0, 1f, 0f, 1f, null);
    }

    public Tile(short x, short y, short level, float scale, float tolerance, float size, CoordinateFrame grid) {
        this.x = x;
        this.y = y;
        this.level = level;
        this.scale = scale;
        this.tolerance = tolerance;
        this.size = size;
        this.grid = grid;
        this.spacing = size;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    /** The grid spacing the tile was made with. */
    public void setFrame(double spacing) {
        this.spacing = spacing;
    }

    public double getSpacing() {
        return spacing;
    }

    public short getLevel() {
        return level;
    }

    /** Whether the tile was expanded. */
    public boolean isDone() {
        return done;
    }

    /** The outline runs that led into the tile from a neighbour. */
    public List<Loop> getPoints() {
        return points;
    }

    private boolean inside(double u, double v) {
        return u >= x * size && u < (x + 1) * size && v >= y * size && v < (y + 1) * size;
    }

    /** Takes the outline runs of the items' hosts in the tile; returns whether there are any. */
    public boolean expand(List<Flags2> flags, AccessRight access, int accuracy, List<BaseElement> items,
            boolean forceGridX, int maxInsertZ) {
        done = true;
        if (grid == null || items == null) {
            return false;
        }
        for (BaseElement e : items) {
            Anchor host = e == null ? null : e.getHost();
            if (host == null) {
                continue;
            }
            Profile run = null;
            for (Point3f p : host.getVertices()) {
                double u = grid.getU(p.x, p.y, p.z), v = grid.getV(p.x, p.y, p.z);
                boolean near = Math.abs(grid.coordinate(p.x, p.y, p.z)) <= tolerance;
                if (near && inside(u, v)) {
                    if (run == null) {
                        run = new Profile();
                        loops.add(run);
                    }
                    run.addPoint(new Geometry2.Point3f(p));
                    bounds.addPoint(u, v);
                } else {
                    if (run != null && near) {
                        short nx = (short) Math.floor(u / size), ny = (short) Math.floor(v / size);
                        pending.put(nx + "" + ny, new short[] {nx, ny});
                        leads.computeIfAbsent(nx + "" + ny, k -> new ArrayList<>()).add(run);
                    }
                    run = null;
                }
            }
        }
        return !loops.isEmpty();
    }

    /** The square's outline in world coordinates. */
    public Anchor getPath() {
        Anchor a = new Anchor();
        if (grid != null) {
            double[][] c = {{x, y}, {x + 1, y}, {x + 1, y + 1}, {x, y + 1}};
            for (double[] q : c) {
                a.addVertex(new Point3f(grid.toWorld(q[0] * size, q[1] * size, 0)));
            }
        }
        return a;
    }

    /** The extent of the profiles in grid coordinates. */
    public CircleFitter getBounds() {
        return bounds;
    }

    public List<Profile> getLoops() {
        return loops;
    }

    /** Adds the neighbours the profiles run into to {@code tiles}, each with the profiles that lead there. */
    public void register(Map<String, Tile> tiles) {
        for (Map.Entry<String, short[]> e : pending.entrySet()) {
            if (!tiles.containsKey(e.getKey())) {
                Tile t = new Tile(e.getValue()[0], e.getValue()[1], level, scale, tolerance, size, grid);
                t.spacing = spacing;
                for (Profile p : leads.get(e.getKey())) {
                    Loop l = new Loop();
                    p.getPoints().forEach(l::addPoint);
                    t.points.add(l);
                }
                tiles.put(e.getKey(), t);
            }
        }
        pending.clear();
        leads.clear();
    }

    /** The square's first corner in world coordinates (the grid's origin for tile 0, 0). */
    public Geometry2.Layout getOrigin() {
        return grid == null ? null : new Geometry2.Layout(grid.toWorld(x * size, y * size, 0));
    }

    /** The place of grid cell (col, row) in the tile: the tile's x and y, then the cell's indices. */
    public short[] getSlot(short col, short row) {
        return new short[] {x, y, col, row};
    }

    @Override
    public String toString() {
        return "Tile " + x + "," + y + (done ? " done" : "") + ", " + loops.size() + " profiles";
    }
}
