package unnamed;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A quantity: a value with its unit (a constant of a unit enum such as LengthUnit, AngleUnit or
 * AreaUnit), converted between units of one category through the units' factors to the base unit
 * (metre, square metre, cubic metre, radian, second). The type parameter only tags the value.
 */
public class Measure<T> extends Number {
    private static final long serialVersionUID = 1L;
    /** Unit name to {factor to the base unit, category index}. */
    private static final Map<String, double[]> UNITS = new HashMap<>();
    private static final String[] CATEGORIES = {"LENGTH", "SURFACE", "VOLUME", "ANGLE", "TIME"};
    private static Session[] all;

    static {
        unit(0, 1, "METRE", "METER", "M");
        unit(0, 0.1, "DECIMETRE", "DECIMETER", "DM");
        unit(0, 0.01, "CENTIMETRE", "CENTIMETER", "CM");
        unit(0, 0.001, "MILLIMETRE", "MILLIMETER", "MM");
        unit(0, 1000, "KILOMETRE", "KILOMETER", "KM");
        unit(0, 0.0254, "INCH", "IN");
        unit(0, 0.3048, "FOOT", "FEET", "FT");
        unit(0, 0.9144, "YARD", "YD");
        unit(0, 1609.344, "MILE", "MI");
        unit(1, 1, "METRE2", "METER2", "SQUARE_METRE", "SQUARE_METER", "M2");
        unit(1, 1e-4, "CENTIMETRE2", "CENTIMETER2", "CM2");
        unit(1, 1e-6, "MILLIMETRE2", "MILLIMETER2", "MM2");
        unit(1, 0.09290304, "FOOT2", "SQUARE_FOOT", "FT2");
        unit(1, 10000, "HECTARE", "HA");
        unit(2, 1, "METRE3", "METER3", "CUBIC_METRE", "CUBIC_METER", "M3");
        unit(2, 0.001, "LITRE", "LITER", "L");
        unit(2, 0.028316846592, "FOOT3", "CUBIC_FOOT", "FT3");
        unit(3, 1, "RADIAN", "RAD");
        unit(3, Math.PI / 180, "DEGREE", "DEG");
        unit(3, Math.PI / 200, "GRAD", "GON");
        unit(4, 1, "SECOND", "SECONDS", "S");
        unit(4, 0.001, "MILLISECOND", "MILLISECONDS", "MS");
        unit(4, 60, "MINUTE", "MINUTES", "MIN");
        unit(4, 3600, "HOUR", "HOURS", "H");
        unit(4, 86400, "DAY", "DAYS");
    }

    private static void unit(int category, double factor, String... names) {
        for (String n : names) {
            UNITS.put(n, new double[] {factor, category});
        }
    }

    private final Object unit;
    private final double value;

    /** {@code value} in {@code unit} (a unit enum constant). */
    public Measure(Object unit, double value) {
        this.unit = unit;
        this.value = value;
    }

    private static double[] info(Object unit) {
        String n = unit instanceof Enum ? ((Enum<?>) unit).name() : String.valueOf(unit);
        double[] i = UNITS.get(n.toUpperCase(Locale.ROOT));
        if (i == null && "PIVOT".equals(n) && unit instanceof Enum) {
            // the base unit of its enum: factor 1, category of the enum's other units
            for (Object c : ((Enum<?>) unit).getDeclaringClass().getEnumConstants()) {
                double[] j = UNITS.get(((Enum<?>) c).name());
                if (j != null) {
                    return new double[] {1, j[1]};
                }
            }
        }
        if (i == null) {
            throw new IllegalArgumentException("Unknown unit " + unit);
        }
        return i;
    }

    public Object getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    /** This quantity in {@code target}, a unit of the same category. */
    public <U> Measure<U> convertTo(Object target) {
        if (target == unit || target.equals(unit)) {
            return new Measure<>(target, value);
        }
        double[] from = info(unit);
        double[] to = info(target);
        if (from[1] != to[1]) {
            throw new IllegalArgumentException("Cannot convert " + unit + " to " + target);
        }
        return new Measure<>(target, value * from[0] / to[0]);
    }

    public <U> Measure<U> convert(Object target) {
        return convertTo(target);
    }

    public <U> Measure<U> to(Object target) {
        return convertTo(target);
    }

    /** The category of the unit (LENGTH, SURFACE, VOLUME, ANGLE or TIME). */
    public UnitCategory getCategory() {
        return UnitCategory.valueOf(CATEGORIES[(int) info(unit)[1]]);
    }

    /** The value rounded to {@code decimals} places. */
    public double round(int decimals) {
        double k = Math.pow(10, decimals);
        return Math.round(value * k) / k;
    }

    /** The value with {@code decimals} decimals and the unit's name, in the default locale. */
    public String format(int decimals) {
        return format(decimals, Locale.getDefault());
    }

    public String format(int decimals, Locale locale) {
        NumberFormat f = NumberFormat.getNumberInstance(locale == null ? Locale.getDefault() : locale);
        f.setMinimumFractionDigits(decimals);
        f.setMaximumFractionDigits(decimals);
        return f.format(value) + " " + unit;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    public static Session[] getAll() {
        return all;
    }

    public static void setAll(Session[] sessions) {
        all = sessions;
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
