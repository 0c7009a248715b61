package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * The licensed edition and the advanced features it unlocks. A feature switched on by its system
 * property ({@code feature.<name>}) stays on whatever the edition.
 */
public final class LicenseChecker {
    private static final Set<Feature> EXTENDED = EnumSet.of(Feature.UHDMode, Feature.MY4D_EXTENDED,
            Feature.RFTAG, Feature.TOUCH_SCREEN);
    private static volatile EdfKind edition = EdfKind.UNDEFINED;

    private LicenseChecker() {
    }

    /** The advanced features that {@code kind} unlocks. */
    public static Set<Feature> featuresOf(EdfKind kind) {
        Set<Feature> s = EnumSet.noneOf(Feature.class);
        switch (kind == null ? EdfKind.UNDEFINED : kind) {
            case EXPERT:
            case EDFAVANCEE:
                for (Feature f : Feature.values()) {
                    if (f.isAdvanced() && f != Feature.DebugMode && f != Feature.POCFeatures
                            && f != Feature.SMART_ONLY) {
                        s.add(f);
                    }
                }
                break;
            case DISCOVERPLUS:
                s.addAll(EXTENDED);
                break;
            case DISTRIB:
                s.add(Feature.SMART_ONLY);
                break;
            default:
                break;
        }
        return s;
    }

    /** Switches the advanced features to those of {@code kind}. */
    public static void check(EdfKind kind) {
        Set<Feature> on = featuresOf(kind);
        for (Feature f : Feature.values()) {
            if (f.isAdvanced()) {
                f.setEnabled(on.contains(f) || Boolean.getBoolean("feature." + f.name()));
            }
        }
    }

    /** Called when the licence status changes: records the edition and applies its features. */
    public static void statusChanged(EdfKind kind) {
        edition = kind == null ? EdfKind.UNDEFINED : kind;
        check(edition);
    }

    public static EdfKind getEdition() {
        return edition;
    }

    /** Whether a licensed edition is active. */
    public static boolean isEnabled() {
        return EdfKind.isValid(edition);
    }
}
