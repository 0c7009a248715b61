package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A kind of quantity (length, surface, volume, angle, time): its unit enum and the unit settings shown for it. */
public enum UnitCategory {
    LENGTH(LengthUnit.class, LengthUnit.METRE, "coordinates", "distances"),
    SURFACE(AreaUnit.class, AreaUnit.METRE2, "areas"),
    VOLUME(VolumeUnit.class, VolumeUnit.METRE3, "volumes"),
    ANGLE(AngleUnit.class, AngleUnit.DEGREE, "angles"),
    TIME(java.util.concurrent.TimeUnit.class, null, "durations");

    private final Class<?> enumClass;
    private final List<PipeSettings> settings = new ArrayList<>();

    UnitCategory(Class<?> enumClass, EnumOption unit, String... names) {
        this.enumClass = enumClass;
        for (String n : names) {
            settings.add(new PipeSettings(n, unit));
        }
    }

    /** The enum class whose constants are the units of this category. */
    public Class<?> getEnumClass() {
        return enumClass;
    }

    /** The key observers of this category's format settings register under. */
    public String getKey() {
        return "units." + name().toLowerCase();
    }

    /** The unit settings of this category (e.g. the unit of coordinates and of distances). */
    public List<PipeSettings> getSettings() {
        return settings;
    }
}
