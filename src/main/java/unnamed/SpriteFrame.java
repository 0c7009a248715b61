package unnamed;

import java.util.function.Consumer;

import geometry.AffineMatrix;
import geometry.Vector3d;

/**
 * One pass over the samples of a series, read in blocks: each sample becomes a point in the file's frame
 * (cartesian fields, or range, azimuth and elevation; the series' pose applied) with its colour, intensity and
 * place in the grid. The share of samples done (0..1) goes to the progress consumer after each block.
 */
public class SpriteFrame {
    /** A point of the series. */
    public static final class Sample {
        public double x, y, z;
        /** Colour as 0xRRGGBB (0 without colour fields). */
        public int rgb;
        /** Intensity (0 without an intensity field). */
        public double intensity;
        public int row, column;
    }

    private final SpriteDef def;
    private final int[] xyz;
    private final int red, green, blue, intensity, row, column;
    private final Consumer<Double> progress;
    private final int batch;
    private final boolean cartesian, hasColor, hasIntensity;

    public SpriteFrame(SpriteDef def, int i0, int i1, int i2, int red, int green, int blue, int intensity, int row,
            int column, Consumer<Double> progress, int batch, boolean cartesian, boolean hasColor,
            boolean hasIntensity) {
        this.def = def;
        this.xyz = new int[] {i0, i1, i2};
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.intensity = intensity;
        this.row = row;
        this.column = column;
        this.progress = progress;
        this.batch = Math.max(1, batch);
        this.cartesian = cartesian;
        this.hasColor = hasColor;
        this.hasIntensity = hasIntensity;
    }

    /** Hands every sample to {@code sink} (the same object, refilled); returns the number of samples read. */
    public long forEach(Consumer<Sample> sink) throws Exception {
        Sample s = new Sample();
        AffineMatrix r = def.getTransform();
        Vector3d t = def.getOffset();
        geometry.Point3d p = new geometry.Point3d();
        long[] done = {0};
        int fields = def.getCount();
        long n = def.loader.forEachBlock(def, table -> {
            for (int j = 0; j < table.samples; j++) {
                double a = get(table, j, xyz[0], fields), b = get(table, j, xyz[1], fields), c = get(table, j, xyz[2], fields);
                if (cartesian) {
                    p.set(a, b, c);
                } else {
                    VectorMath.computeDirection(b, c, p);
                    p.scale(a);
                }
                if (r != null) {
                    r.transform(p);
                }
                if (t != null) {
                    p.add(t);
                }
                s.x = p.x;
                s.y = p.y;
                s.z = p.z;
                s.rgb = hasColor ? ((int) get(table, j, red, fields) & 0xff) << 16
                        | ((int) get(table, j, green, fields) & 0xff) << 8 | ((int) get(table, j, blue, fields) & 0xff) : 0;
                s.intensity = hasIntensity ? get(table, j, intensity, fields) : 0;
                s.row = (int) get(table, j, row, fields);
                s.column = (int) get(table, j, column, fields);
                sink.accept(s);
            }
            done[0] += table.samples;
            progress.accept(def.sampleCount == 0 ? 1.0 : Math.min(1.0, done[0] / (double) def.sampleCount));
        }, batch, -1);
        return n;
    }

    private static double get(ValueTable table, int sample, int field, int fields) {
        return field < fields ? table.getValueAt(sample, field).doubleValue() : 0;
    }
}
