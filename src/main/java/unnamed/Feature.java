package unnamed;

import java.util.Locale;

/**
 * Switchable features of the program. Each starts as set by the system property
 * {@code feature.<name>} (for example {@code -Dfeature.DebugMode=true}) and can be switched at run time.
 * Basic features are always supported; advanced ones only once switched on.
 */
public enum Feature {
    AutoDetection("Automatic detection of objects", true),
    COLLISION("Collision checks", false),
    CloudSegmentation("Point cloud segmentation", true),
    DEMOL_EDIT("Demolition editing", true),
    DEMOL_VIEW("Demolition view", false),
    DebugMode("Debug mode", true),
    EVAL("Evaluation licence", false),
    ExportFormat_STEP("STEP export", false),
    ImportAutoload("Automatic import of project files", false),
    MSCREATOR("Model creator", true),
    MY4D_EXTENDED("Extended 4D planning", true),
    ObjectConstruction("Object construction", true),
    POCFeatures("Proof of concept features", true),
    ProtectedProjectReading("Reading protected projects", true),
    RFTAG("RF tags", true),
    SMART_ONLY("Smart viewer only", true),
    SVGIconDisplay("SVG icons", false),
    SafeMode("Safe mode", false),
    TOUCH_SCREEN("Touch screen", true),
    UHDMode("UHD mode", true),
    Viewport("Viewport", false),
    VolumeObjectCreation("Volume objects", true),
    view3D("3D view", false);

    private final String description;
    private final boolean advanced;
    private volatile boolean enabled;

    Feature(String description, boolean advanced) {
        this.description = description;
        this.advanced = advanced;
        this.enabled = Boolean.getBoolean("feature." + name());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Enabled and supported. */
    public boolean isActive() {
        return enabled && isSupported();
    }

    /** Basic features are always supported, advanced ones once enabled. */
    public boolean isSupported() {
        return !advanced || enabled;
    }

    public boolean isAdvanced() {
        return advanced;
    }

    public String getCode() {
        return name();
    }

    public String getDescription() {
        return description;
    }

    /** The name in words, e.g. "Debug Mode" for DebugMode, "Touch Screen" for TOUCH_SCREEN. */
    public String getDisplayName() {
        String n = name().replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ');
        StringBuilder sb = new StringBuilder();
        for (String w : n.split(" ")) {
            if (!w.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0)))
                        .append(w.length() > 1 && w.equals(w.toUpperCase(Locale.ROOT)) ? w.substring(1).toLowerCase(Locale.ROOT) : w.substring(1));
            }
        }
        return sb.toString();
    }

    /** The message shown when the feature is used while switched off. */
    public String getMessage() {
        return description + " is not enabled";
    }

    /** Whether all the given features are enabled. */
    public static boolean isEnabled(Feature[] features) {
        for (Feature f : features) {
            if (!f.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /** Whether any of the given features is active. */
    public static boolean isAnyActive(Feature... features) {
        for (Feature f : features) {
            if (f.isActive()) {
                return true;
            }
        }
        return false;
    }

    /** Whether none of the given features is enabled. */
    public static boolean noneEnabled(Feature... features) {
        for (Feature f : features) {
            if (f.isEnabled()) {
                return false;
            }
        }
        return true;
    }
}
