package unnamed;

import geometry.Point3d;
import geometry.Vector3d;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The options of a shape fit (pipes, items): the accepted radius range, the end points, axis and
 * anchor with the frames they are given in, the features to fit, where to report progress and
 * debug output, and how the result is stored.
 */
public class Options {
    /** The view kinds, as {@link Settings3} names them. */
    public static final Settings3 TOP_VIEW = Settings3.TOP_VIEW;
    public static final Settings3 VIEW3D = Settings3.VIEW3D;

    public final Tolerance tolerance;
    public Point3d startPoint;
    public AccessRight startOffset;
    public Point3d endPoint;
    public AccessRight endOffset;
    public Vector3d axis;
    public AccessRight axisOffset;
    private Point3d anchor;
    private AccessRight anchorOffset;
    private final List<Flags2> features = new ArrayList<>();
    public Edge parent;
    public Options3 target;
    public Options3 settings;
    public boolean fitOnly;
    public boolean buildRun;
    public boolean interactive;
    public boolean enabled = true;
    public boolean useCache;
    public boolean skipExisting;
    public Path debugPath;
    public Path path;
    public Object extra;
    public ProgressDialog2 progress;
    public float progressMax = 100f;

    /** Options accepting radii from {@code low} to {@code high} when {@code extremal}, any radius otherwise. */
    public Options(boolean extremal, double low, double high) {
        tolerance = new Tolerance(extremal, low, high);
    }

    /** Sets the anchor point of the fit and the frame it is given in. */
    public void setOrigin(Point3d point, AccessRight frame) {
        anchor = point;
        anchorOffset = frame;
    }

    /** As {@link #setOrigin}: the point the item is built at. */
    public void setTarget(Point3d point, AccessRight frame) {
        setOrigin(point, frame);
    }

    public Point3d getAnchor() {
        return anchor;
    }

    public AccessRight getAnchorOffset() {
        return anchorOffset;
    }

    public void setFeatures(List<Flags2> list) {
        features.clear();
        if (list != null) {
            features.addAll(list);
        }
    }

    public List<Flags2> getFlags() {
        return features;
    }

    /**
     * Takes default values from a {@link PropertyBag} or map: each entry named like a public field of
     * these options (fitOnly, useCache, progressMax, ...) sets it.
     */
    public void apply(Object defaults) {
        Map<?, ?> values = defaults instanceof PropertyBag ? ((PropertyBag) defaults).asMap()
                : defaults instanceof Map ? (Map<?, ?>) defaults : null;
        if (values == null) {
            return;
        }
        for (Field f : Options.class.getFields()) {
            Object v = values.get(f.getName());
            if (v == null || Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            try {
                Class<?> t = f.getType();
                if (t == boolean.class) {
                    f.setBoolean(this, Boolean.parseBoolean(v.toString()));
                } else if (t == float.class) {
                    f.setFloat(this, Float.parseFloat(v.toString()));
                } else if (t.isInstance(v)) {
                    f.set(this, v);
                }
            } catch (IllegalAccessException | NumberFormatException e) {
                Log.logger.debug("Default " + f.getName() + " not applied: " + e);
            }
        }
    }

    /**
     * Point-count limits for a window of a pipe of {@code radius} sampled at {@code spacing}: the
     * least number of points on the shell (a quarter of the circumference) and the most points
     * allowed inside it (a tenth), as {min shell, max inside}.
     */
    public static int[] thresholds(double radius, double spacing) {
        double around = 2 * Math.PI * radius / Math.max(spacing, 1e-9);
        return new int[] {Math.max(1, (int) Math.ceil(around / 4)), Math.max(1, (int) Math.ceil(around / 10))};
    }
}
