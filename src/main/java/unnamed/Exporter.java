package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;
import org.jogamp.vecmath.Tuple3d;

/**
 * Settings of a surface build at a seed: the build parameters, the seed and its frame, and export
 * switches; also writes and reads points as text ("x y z").
 */
public class Exporter extends BuildParams {
    /** Build even where a surface was built before. */
    public boolean always;
    /** Only build from point clouds. */
    public boolean flag;
    /** Drop items that repeat one built before. */
    public boolean dedup;
    /** Folder of the project being built in. */
    public Path path;
    private final PropertyBag settings = new PropertyBag();

    public Exporter(boolean always, boolean closed, boolean smooth, boolean dedup) {
        this.always = always;
        this.closed = closed;
        this.smooth = smooth;
        this.dedup = dedup;
    }

    /** Takes defaults (a property bag or map) for the public fields named in it; all go to the settings. */
    public void apply(Object defaults) {
        Map<?, ?> values = defaults instanceof PropertyBag ? ((PropertyBag) defaults).asMap()
                : defaults instanceof Map ? (Map<?, ?>) defaults : null;
        if (values == null) {
            return;
        }
        settings.putAll(values);
        for (Field f : Exporter.class.getFields()) {
            Object v = values.get(f.getName());
            if (v != null && f.getType() == boolean.class && !Modifier.isFinal(f.getModifiers())
                    && !Modifier.isStatic(f.getModifiers())) {
                try {
                    f.setBoolean(this, Boolean.parseBoolean(v.toString()));
                } catch (IllegalAccessException e) {
                    Log.logger.debug("Default " + f.getName() + " not applied: " + e);
                }
            }
        }
    }

    /** Sets the seed of the build, given in {@code frame} (null: world). */
    public void setTarget(Geometry2.Layout seed, AccessRight frame) {
        set(seed, frame);
    }

    /** The settings taken from the defaults. */
    public PropertyBag getSettings() {
        return settings;
    }

    /** A point as text: " x y z" (leading blank, six decimals). */
    /** A float point as "x y z" (as {@link #parsePoint} reads it). */
    public static String formatPoint(org.jogamp.vecmath.Tuple3f p) {
        return String.format(Locale.ROOT, "%.6f %.6f %.6f", p.x, p.y, p.z);
    }

    public static String format(Tuple3d p) {
        return String.format(Locale.ROOT, " %.6f %.6f %.6f", p.x, p.y, p.z);
    }

    /**
     * Reads "x y z" (blanks, commas or semicolons between); given in {@code frame} when it is an
     * {@link AccessRight}, the point is returned in world coordinates. Missing numbers are 0.
     */
    public static Geometry2.Layout parsePoint(String text, Object frame) {
        double[] v = new double[3];
        String[] parts = text == null ? new String[0] : text.trim().split("[\\s,;]+");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                v[i] = Double.parseDouble(parts[i]);
            }
        }
        Geometry2.Layout p = new Geometry2.Layout(v[0], v[1], v[2]);
        return frame instanceof AccessRight ? ((AccessRight) frame).toLayout(p, true) : p;
    }
}
