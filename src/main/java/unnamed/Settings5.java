package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The view settings: layout, navigation speeds and zoom, colour ranges, what the panorama views
 * show, and the rendering quality. Kept in static fields; {@link #saveSettings} writes them to the
 * user's {@link Settings} (keys "view." + field name), from which they are read when the class loads.
 */
public class Settings5 {
    /** Whether nodes open in the compact layout. */
    public static boolean compactLayout = false;
    /** Whether an anchor is shown in a new view (the default: no, in the current one). */
    public static final boolean DEFAULT_VIEW = false;
    public static boolean lockAspect = true;
    public static boolean smoothZoom = true;
    public static int rangeMinA = 0;
    public static int rangeMaxA = 255;
    public static int rangeMinB = 0;
    public static int rangeMaxB = 255;
    public static float panSpeed = 1f;
    public static float zoomLevel = 1f;
    public static float altPanSpeed = 1f;
    public static float altZoomLevel = 1f;
    public static float zoomScale = 1f;
    /** Whether a panorama, resp. a planar image, is shown with its 3D sub view. */
    public static boolean panoramicMode = true;
    public static boolean planarMode = false;
    public static boolean panoramicVisible = true;
    public static boolean transitionEnabled = true;
    public static boolean subView3d = true;
    /** Whether there is memory for the larger limits. */
    public static boolean altMode = true;
    public static boolean autoSave = true;
    public static boolean showStatus = true;
    public static boolean rememberWindow = true;
    public static boolean showHints = true;
    private static Quality quality = Quality.MEDIUM;

    private static final String PREFIX = "view.";
    private static final Map<Field, Object> DEFAULTS = new LinkedHashMap<>();

    static {
        for (Field f : fields()) {
            try {
                DEFAULTS.put(f, f.get(null));
            } catch (IllegalAccessException e) {
                Log.logger.debug(e);
            }
        }
        load(Settings.getInstance());
    }

    /** Writes the view settings to the user's settings file. */
    public void saveSettings(AppContext3 owner) {
        save(Settings.getInstance());
    }

    /** Writes the view settings into {@code settings}. */
    public static void save(Settings settings) {
        for (Field f : fields()) {
            try {
                Object v = f.get(null);
                settings.put(PREFIX + f.getName(), v instanceof Enum ? ((Enum<?>) v).name() : v);
            } catch (IllegalAccessException e) {
                Log.logger.debug(e);
            }
        }
        settings.save();
    }

    /** Reads the view settings from {@code settings}; absent or unreadable values stay. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void load(Settings settings) {
        for (Field f : fields()) {
            String v = settings.getString(PREFIX + f.getName());
            if (v == null) {
                continue;
            }
            try {
                Class<?> t = f.getType();
                f.set(null, t == boolean.class ? (Object) Boolean.parseBoolean(v) : t == int.class ? (Object) Integer.parseInt(v)
                        : t == float.class ? (Object) Float.parseFloat(v) : Enum.valueOf((Class) t, v));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Log.logger.warn("Bad view setting " + f.getName() + "=" + v);
            }
        }
    }

    /** Puts all view settings back to their defaults. */
    public static void restoreDefaults() {
        DEFAULTS.forEach((f, v) -> {
            try {
                f.set(null, v);
            } catch (IllegalAccessException e) {
                Log.logger.debug(e);
            }
        });
    }

    private static Field[] fields() {
        return java.util.Arrays.stream(Settings5.class.getDeclaredFields())
                .filter(f -> Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
                .toArray(Field[]::new);
    }

    public static Quality getQuality() {
        return quality;
    }

    public static void setQuality(Quality q) {
        if (q != null) {
            quality = q;
        }
    }

    /** The largest view distance offered, in metres. */
    public static int getLimit() {
        return altMode ? 1000 : 250;
    }

    /** The largest view width offered, in metres. */
    public static int getLimitAlt() {
        return altMode ? 200 : 50;
    }

    // Sliders run from -100 to 100; their middle is the factor 1.

    /** A speed factor from 1/4 to 4. */
    public static float sliderToValue(int slider) {
        return (float) Math.pow(2, slider / 50.0);
    }

    public static int valueToSlider(float value) {
        return toSlider(value, 2, 50);
    }

    /** A zoom factor from 1/2 to 2. */
    public static float sliderToZoom(int slider) {
        return (float) Math.pow(2, slider / 100.0);
    }

    public static int zoomToSlider(float zoom) {
        return toSlider(zoom, 2, 100);
    }

    /** A scale from 1/10 to 10. */
    public static float sliderToScale(int slider) {
        return (float) Math.pow(10, slider / 100.0);
    }

    public static int scaleToSlider(float scale) {
        return toSlider(scale, 10, 100);
    }

    private static int toSlider(float value, double base, double steps) {
        if (!(value > 0)) {
            return -100;
        }
        long s = Math.round(steps * Math.log(value) / Math.log(base));
        return (int) Math.max(-100, Math.min(100, s));
    }
}
