package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.jogamp.vecmath.Tuple2f;
import org.jogamp.vecmath.Tuple3d;

/**
 * A 2D grid of square cells ({@link Bin}s) over a plane: points are binned into it, occupied cells are grouped
 * into connected regions, and a region's outline can be traced into loops. Cell (0, 0) starts at the corner;
 * rows grow with v.
 */
public class Raster {
    private final double x0;
    private final double y0;
    private final int cols;
    private final int rows;
    private final double pixel;
    /** Whether points outside the grid go to the nearest border cell rather than being dropped. */
    private final boolean clampPoints;
    private final Bin[] cells;
    private boolean[] walls;
    private Map<Integer, List<Bin>> groups = new LinkedHashMap<>();
    private double smoothing;

    public Raster(Tuple2f corner, int cols, int rows, double pixel, boolean clampPoints) {
        this(corner.x, corner.y, cols, rows, pixel, clampPoints);
    }

    public Raster(Tuple3d corner, int cols, int rows, double pixel, boolean clampPoints) {
        this(corner.x, corner.y, cols, rows, pixel, clampPoints);
    }

    private Raster(double x0, double y0, int cols, int rows, double pixel, boolean clampPoints) {
        this.x0 = x0;
        this.y0 = y0;
        this.cols = Math.max(1, cols);
        this.rows = Math.max(1, rows);
        this.pixel = pixel;
        this.clampPoints = clampPoints;
        this.cells = new Bin[this.cols * this.rows];
    }

    public int getColumns() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public double getPixelSize() {
        return pixel;
    }

    /** The cell (column, row) that (u, v) falls in; it may lie outside the grid. */
    public Geometry2.Dimension2 toPixel(double u, double v) {
        return new Geometry2.Dimension2((int) Math.floor((u - x0) / pixel), (int) Math.floor((v - y0) / pixel));
    }

    /** As {@link #toPixel}. */
    public Geometry2.Dimension2 locate(double u, double v) {
        return toPixel(u, v);
    }

    /** The centre of a cell. */
    public Geometry2.Anchor pointOf(Bin bin) {
        return new Geometry2.Anchor(x0 + (bin.col + 0.5) * pixel, y0 + (bin.row + 0.5) * pixel);
    }

    private boolean inside(int c, int r) {
        return c >= 0 && r >= 0 && c < cols && r < rows;
    }

    private Bin bin(int c, int r) {
        return inside(c, r) ? cells[r * cols + c] : null;
    }

    private Bin binOrNew(int c, int r) {
        int k = r * cols + c;
        if (cells[k] == null) {
            cells[k] = new Bin(c, r);
        }
        return cells[k];
    }

    /** The occupied cell at (u, v), or null. */
    public Bin cellAt(double u, double v) {
        Geometry2.Dimension2 d = toPixel(u, v);
        return bin(d.x, d.y);
    }

    private void put(int index, double u, double v) {
        Geometry2.Dimension2 d = toPixel(u, v);
        if (!inside(d.x, d.y)) {
            if (!clampPoints) {
                return;
            }
            d.x = Math.max(0, Math.min(cols - 1, d.x));
            d.y = Math.max(0, Math.min(rows - 1, d.y));
        }
        binOrNew(d.x, d.y).addItem(index);
    }

    /**
     * Bins every {@code step}-th sample (by x, y) that {@code filter} (null: all) accepts; {@code keepOutside}
     * puts outside samples into the border cells; {@code label} groups the cells at once.
     */
    public void addPoints(List<? extends Sample> points, int step, Predicate<? super Sample> filter,
            boolean keepOutside, boolean label) {
        for (int i = 0; i < points.size(); i += Math.max(1, step)) {
            Sample s = points.get(i);
            if (filter == null || filter.test(s)) {
                if (keepOutside || inside(toPixel(s.getX(), s.getY()).x, toPixel(s.getX(), s.getY()).y)) {
                    put(i, s.getX(), s.getY());
                }
            }
        }
        if (label) {
            label();
        }
    }

    /** As {@link #addPoints}, for points given as tuples. */
    public void populate(List<? extends Tuple3d> points, int step, Predicate<? super Tuple3d> filter,
            boolean keepOutside, boolean label) {
        for (int i = 0; i < points.size(); i += Math.max(1, step)) {
            Tuple3d p = points.get(i);
            if (filter == null || filter.test(p)) {
                Geometry2.Dimension2 d = toPixel(p.x, p.y);
                if (keepOutside || inside(d.x, d.y)) {
                    put(i, p.x, p.y);
                }
            }
        }
        if (label) {
            label();
        }
    }

    /** Drops empty cells and groups the rest. */
    public void compact() {
        for (int k = 0; k < cells.length; k++) {
            if (cells[k] != null && cells[k].getItems().isEmpty() && (walls == null)) {
                cells[k] = null;
            }
        }
        label();
    }

    /** Scales the cell values to 0..1 by the largest. */
    public void normalize() {
        double max = 0;
        for (Bin b : cells) {
            if (b != null) {
                max = Math.max(max, b.getValue());
            }
        }
        if (max > 0) {
            for (Bin b : cells) {
                if (b != null) {
                    b.setValue(b.getValue() / max);
                }
            }
        }
    }

    /** Completes the raster: groups the cells. */
    public void finish() {
        label();
    }

    /** Groups the cells into connected regions (8-neighbours), numbered from 0. */
    private void label() {
        groups = new LinkedHashMap<>();
        for (Bin b : cells) {
            if (b != null) {
                b.setIndex(-1);
            }
        }
        int next = 0;
        for (Bin b : cells) {
            if (b == null || b.getIndex() != -1 || isWall(b.col, b.row)) {
                continue;
            }
            List<Bin> group = flood(b, next, true);
            groups.put(next++, group);
        }
    }

    private boolean isWall(int c, int r) {
        return walls != null && walls[r * cols + c];
    }

    private List<Bin> flood(Bin start, int id, boolean diagonal) {
        List<Bin> out = new ArrayList<>();
        Deque<Bin> queue = new ArrayDeque<>();
        start.setIndex(id);
        queue.add(start);
        while (!queue.isEmpty()) {
            Bin b = queue.poll();
            out.add(b);
            for (int dr = -1; dr <= 1; dr++) {
                for (int dc = -1; dc <= 1; dc++) {
                    if ((dc == 0 && dr == 0) || (!diagonal && dc != 0 && dr != 0)) {
                        continue;
                    }
                    Bin n = bin(b.col + dc, b.row + dr);
                    if (n != null && n.getIndex() == -1 && !isWall(n.col, n.row)) {
                        n.setIndex(id);
                        queue.add(n);
                    }
                }
            }
        }
        return out;
    }

    /** The cells of each group, by group number. */
    public Map<Integer, List<Bin>> getGroups() {
        return groups;
    }

    /** As {@link #getGroups()}. */
    public Map<Integer, List<Bin>> getIndexMap() {
        return groups;
    }

    /** As {@link #getGroups()}. */
    public Map<Integer, List<Bin>> getBuckets() {
        return groups;
    }

    /** The groups met within {@code dc} columns and {@code dr} rows of cell (col, row). */
    public List<Integer> neighbors(int col, int row, int dc, int dr) {
        Set<Integer> ids = new TreeSet<>();
        for (int r = row - dr; r <= row + dr; r++) {
            for (int c = col - dc; c <= col + dc; c++) {
                Bin b = bin(c, r);
                if (b != null && b.getIndex() >= 0) {
                    ids.add(b.getIndex());
                }
            }
        }
        return new ArrayList<>(ids);
    }

    public void forEachBin(Consumer<Bin> action) {
        for (Bin b : cells) {
            if (b != null) {
                action.accept(b);
            }
        }
    }

    /** Keeps only the groups {@code codes}; the other cells lose their group. */
    public void restrict(Collection<Integer> codes) {
        groups.keySet().retainAll(codes);
        for (Bin b : cells) {
            if (b != null && !codes.contains(b.getIndex())) {
                b.setIndex(-1);
            }
        }
    }

    /** The weight (0..1) with which traced outlines are smoothed (0: not at all). */
    public void setSmoothing(double smoothing) {
        this.smoothing = smoothing;
    }

    /** The cells connected to {@code seed} (4-neighbours) of its group. */
    public List<Bin> collectCells(Bin seed) {
        int id = seed.getIndex();
        List<Bin> out = new ArrayList<>();
        Set<Bin> seen = new HashSet<>();
        Deque<Bin> queue = new ArrayDeque<>(List.of(seed));
        seen.add(seed);
        while (!queue.isEmpty()) {
            Bin b = queue.poll();
            out.add(b);
            int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
            for (int[] d : dirs) {
                Bin n = bin(b.col + d[0], b.row + d[1]);
                if (n != null && n.getIndex() == id && seen.add(n)) {
                    queue.add(n);
                }
            }
        }
        return out;
    }

    /** An image of {@code w} x {@code h} pixels of the groups (a hue each; brighter with more points, full at {@code zoom}). */
    public BufferedImage renderImage(Map<Integer, List<Bin>> groups, int w, int h, int zoom) {
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        for (Map.Entry<Integer, List<Bin>> e : groups.entrySet()) {
            float hue = (e.getKey() * 0.618034f) % 1f;
            for (Bin b : e.getValue()) {
                float bright = 0.4f + 0.6f * (float) Math.min(1, b.getItems().size() / (double) Math.max(1, zoom));
                int x = b.col * img.getWidth() / cols;
                int y = img.getHeight() - 1 - b.row * img.getHeight() / rows;
                if (x >= 0 && y >= 0 && x < img.getWidth() && y < img.getHeight()) {
                    img.setRGB(x, y, Color.HSBtoRGB(hue, 0.8f, bright));
                }
            }
        }
        return img;
    }

    /** Writes an image of the groups (or of the cell values) to the JPEG file {@code name}. */
    public void writeImage(String name, int zoom, boolean byGroup) {
        BufferedImage img;
        if (byGroup) {
            img = renderImage(groups, cols, rows, zoom);
        } else {
            img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
            forEachBin(b -> {
                int g = (int) (255 * Math.min(1, b.getValue()));
                img.setRGB(b.col, rows - 1 - b.row, new Color(g, g, g).getRGB());
            });
        }
        try {
            ImageIO.write(img, "jpg", new File(name));
        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
        }
    }

    /**
     * A raster over the profiles in the plane of {@code grid}: the cells the profile lines cross are walls, the
     * other cells are grouped into the regions the walls enclose. The cell size is {@code scale} / 16 and the grid
     * covers {@code box} (grid coordinates) or else the profiles. Null without profile points.
     */
    public static Raster create(CoordinateFrame grid, List<Profile> profiles, CircleFitter box, double scale,
            Path outPath) {
        List<double[][]> lines = new ArrayList<>();
        CircleFitter bounds = new CircleFitter();
        for (Profile p : profiles == null ? List.<Profile>of() : profiles) {
            double[][] uv = new double[p.getSize()][];
            for (int i = 0; i < uv.length; i++) {
                Geometry2.Point3f q = p.getPoint(i);
                uv[i] = new double[] {grid.getU(q.x, q.y, q.z), grid.getV(q.x, q.y, q.z)};
                bounds.addPoint(uv[i][0], uv[i][1]);
            }
            lines.add(uv);
        }
        if (!bounds.isComplete()) {
            return null;
        }
        CircleFitter b = CircleFitter.isValid(box) ? box : bounds;
        double cell = scale > 0 ? scale / 16 : Math.max(b.getSpanX(), b.getSpanY()) / 256;
        if (!(cell > 0)) {
            return null;
        }
        double mx = b.getMin().x - 2 * cell;
        double my = b.getMin().y - 2 * cell;
        int cols = (int) Math.ceil(b.getSpanX() / cell) + 5;
        int rows = (int) Math.ceil(b.getSpanY() / cell) + 5;
        Raster r = new Raster(mx, my, cols, rows, cell, false);
        r.walls = new boolean[cols * rows];
        for (double[][] uv : lines) {
            for (int i = 0; i + 1 < uv.length; i++) {
                r.wall(uv[i], uv[i + 1]);
            }
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (!r.walls[row * cols + col]) {
                    r.binOrNew(col, row);
                }
            }
        }
        r.groups = new LinkedHashMap<>();
        int next = 0;
        for (Bin bin : r.cells) {
            if (bin != null && bin.getIndex() == -1) {
                List<Bin> g = r.flood(bin, next, false);
                // the region touching the border is the outside
                boolean outside = g.stream().anyMatch(x -> x.col == 0 || x.row == 0 || x.col == cols - 1 || x.row == rows - 1);
                if (outside) {
                    g.forEach(x -> x.setIndex(-2));
                } else {
                    r.groups.put(next++, g);
                }
            }
        }
        for (Bin bin : r.cells) {
            if (bin != null && bin.getIndex() == -2) {
                bin.setIndex(-1);
            }
        }
        if (outPath != null) {
            r.writeImage(outPath.resolve("raster.jpg").toString(), 1, true);
        }
        return r;
    }

    private void wall(double[] a, double[] b) {
        double len = Math.hypot(b[0] - a[0], b[1] - a[1]);
        int steps = (int) Math.ceil(len / (pixel / 2)) + 1;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Geometry2.Dimension2 d = toPixel(a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1]));
            if (inside(d.x, d.y)) {
                walls[d.y * cols + d.x] = true;
            }
        }
    }

    /**
     * The outlines of the region made of {@code squares}, in world coordinates of {@code grid}: at most
     * {@code passLimit} loops (0: all), largest first; {@code fuse} drops the corners where the outline runs
     * straight on; the smoothing weight ({@link #setSmoothing}) averages each corner with its neighbours
     * ({@code smoothZ} is for outlines with heights; these lie in the plane). With {@code debugPath} the loops
     * are also written there as text, one "u v" line a corner.
     */
    public List<Loop> trace(List<Bin> squares, CoordinateFrame grid, int passLimit, boolean fuse, boolean smoothZ,
            String debugPath) {
        Set<Long> region = new HashSet<>();
        for (Bin b : squares) {
            region.add(key(b.col, b.row));
        }
        // directed boundary edges, region on the left, keyed by start corner
        Map<Long, Deque<long[]>> edges = new HashMap<>();
        for (Bin b : squares) {
            int c = b.col, r = b.row;
            if (!region.contains(key(c, r - 1))) {
                edge(edges, c, r, c + 1, r);
            }
            if (!region.contains(key(c + 1, r))) {
                edge(edges, c + 1, r, c + 1, r + 1);
            }
            if (!region.contains(key(c, r + 1))) {
                edge(edges, c + 1, r + 1, c, r + 1);
            }
            if (!region.contains(key(c - 1, r))) {
                edge(edges, c, r + 1, c, r);
            }
        }
        List<List<double[]>> outlines = new ArrayList<>();
        while (!edges.isEmpty()) {
            long startKey = edges.keySet().iterator().next();
            List<double[]> pts = new ArrayList<>();
            long at = startKey;
            while (edges.containsKey(at)) {
                Deque<long[]> out = edges.get(at);
                long[] e = out.poll();
                if (out.isEmpty()) {
                    edges.remove(at);
                }
                pts.add(new double[] {x0 + e[0] * pixel, y0 + e[1] * pixel});
                at = key((int) e[2], (int) e[3]);
                if (at == startKey) {
                    break;
                }
            }
            outlines.add(fuse ? fuse(pts) : pts);
        }
        outlines.sort((a, b) -> Double.compare(area(b), area(a)));
        if (passLimit > 0 && outlines.size() > passLimit) {
            outlines = new ArrayList<>(outlines.subList(0, passLimit));
        }
        List<Loop> loops = new ArrayList<>();
        for (List<double[]> pts : outlines) {
            List<double[]> s = smoothing > 0 ? smooth(pts) : pts;
            Loop loop = new Loop();
            for (double[] p : s) {
                loop.addPoint(new Geometry2.Point3f(grid.toWorld(p[0], p[1], 0.0)));
            }
            loops.add(loop);
        }
        if (debugPath != null) {
            try (PrintWriter w = new PrintWriter(debugPath)) {
                for (List<double[]> pts : outlines) {
                    pts.forEach(p -> w.println(p[0] + " " + p[1]));
                    w.println();
                }
            } catch (IOException e) {
                Log.logger.debug(Log.describe(e));
            }
        }
        return loops;
    }

    private static long key(int c, int r) {
        return ((long) c << 32) ^ (r & 0xffffffffL);
    }

    private static double area(List<double[]> pts) {
        double s = 0;
        int n = pts.size();
        for (int i = 0; i < n; i++) {
            double[] p = pts.get(i), q = pts.get((i + 1) % n);
            s += p[0] * q[1] - q[0] * p[1];
        }
        return Math.abs(s) / 2;
    }

    private static void edge(Map<Long, Deque<long[]>> edges, int c0, int r0, int c1, int r1) {
        edges.computeIfAbsent(key(c0, r0), k -> new ArrayDeque<>()).add(new long[] {c0, r0, c1, r1});
    }

    private static List<double[]> fuse(List<double[]> pts) {
        List<double[]> out = new ArrayList<>();
        int n = pts.size();
        for (int i = 0; i < n; i++) {
            double[] a = pts.get((i + n - 1) % n), p = pts.get(i), b = pts.get((i + 1) % n);
            double cross = (p[0] - a[0]) * (b[1] - p[1]) - (p[1] - a[1]) * (b[0] - p[0]);
            if (Math.abs(cross) > 1e-12 || n <= 3) {
                out.add(p);
            }
        }
        return out;
    }

    private List<double[]> smooth(List<double[]> pts) {
        int n = pts.size();
        List<double[]> out = new ArrayList<>(n);
        double w = Math.min(0.5, smoothing);
        for (int i = 0; i < n; i++) {
            double[] a = pts.get((i + n - 1) % n), p = pts.get(i), b = pts.get((i + 1) % n);
            out.add(new double[] {(1 - 2 * w) * p[0] + w * (a[0] + b[0]), (1 - 2 * w) * p[1] + w * (a[1] + b[1])});
        }
        return out;
    }
}
