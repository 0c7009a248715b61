package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tuning values of shape detection and fitting (lengths in metres), as static fields the
 * algorithms read. An instance is an editable copy: made from the values in a context's
 * properties (keyed by field name) over the current ones, changed with {@link #set}, and put in
 * force with {@link #apply}.
 */
public class Config4 {
    /** Largest fit error of a cluster. */
    public static double DEFAULT_TOLERANCE = 0.01;
    /** Raster cell size of built surfaces, and the smoothing passes. */
    public static double GRID_SCALE = 0.05;
    public static int PASS_LIMIT = 3;
    /** Width of the zone searched along streaks. */
    public static double STREAK_ZONE = 0.1;
    /** Size limit and tolerance of surface patches, and the deepest subdivision level. */
    public static double LIMIT_SIZE = 0.5;
    public static double LIMIT_TOLERANCE = 0.02;
    public static short MAX_LEVEL = 8;
    /** Largest horizontal deviation of a built surface. */
    public static double HOR_MAX = 0.05;
    /** Below this a value counts as zero. */
    public static double epsilon = 1e-9;
    /** Whether fits are bounded, and the bounds across (x) and along (y). */
    public static boolean boundsEnabled = false;
    public static double boundX = 0.0;
    public static double boundY = 0.0;
    /** Radius of the neighbourhood clustered around a seed. */
    public static double clusterRadius = 0.05;
    /** Mode and least cluster size of the local search. */
    public static int searchMode = 0;
    public static int searchOptions = 3;
    /** Point spacing of scans, and how far a point may lie off a fitted surface. */
    public static double sampleSpacing = 0.01;
    public static double surfaceTolerance = 0.005;
    /** The least-squares solver used for alignments (0: Levenberg-Marquardt). */
    public static int SOLVER_MODE = 0;
    /** Shortest clip, and the longest gap a clip bridges. */
    public static double clipThreshold = 0.05;
    public static double clipLimit = 0.5;
    /** Smallest extent of a bounding box. */
    public static double minExtent = 0.01;
    /** Largest error and least point count of a cluster built at a place. */
    public static double q = 0.01;
    public static int p = 20;
    /** Iterations of a frame fit. */
    public static int fitSettings = 100;

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final PropertyBag properties;

    /** An editable copy of the values; ones stored in the context's properties under a field name win. */
    public Config4(AppContext4 context) {
        properties = context != null ? context.getProperties() : null;
        for (Field f : fields()) {
            try {
                values.put(f.getName(), f.get(null));
            } catch (IllegalAccessException e) {
                Log.logger.debug(e);
            }
            if (properties != null && properties.has(f.getName())) {
                set(f.getName(), properties.get(f.getName()));
            }
        }
    }

    /** The names of the values. */
    public List<String> getNames() {
        return new ArrayList<>(values.keySet());
    }

    public Object get(String name) {
        return values.get(name);
    }

    /** Sets a value, converted to the field's type; false for an unknown name or a value that doesn't convert. */
    public boolean set(String name, Object value) {
        Object old = values.get(name);
        Number n = PropertyBag.number(value);
        Object v = old instanceof Boolean ? (Object) Boolean.valueOf(String.valueOf(value).trim())
                : n == null ? null : old instanceof Double ? (Object) n.doubleValue() : old instanceof Integer ? (Object) n.intValue()
                : old instanceof Short ? (Object) n.shortValue() : null;
        if (v == null) {
            return false;
        }
        values.put(name, v);
        return true;
    }

    /** Puts the edited values in force and stores them in the context's properties. */
    public void apply(AppContext3 owner) {
        for (Field f : fields()) {
            try {
                f.set(null, values.get(f.getName()));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Log.logger.warn("Cannot apply " + f.getName() + ": " + e);
            }
            if (properties != null) {
                properties.put(f.getName(), values.get(f.getName()));
            }
        }
    }

    private static List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Field f : Config4.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                out.add(f);
            }
        }
        return out;
    }
}
