package unnamed;

import java.text.NumberFormat;

/** Formats lengths and angles for display, in the number locale and with the decimals chosen (3 by default). */
public final class NumberFormats {
    private NumberFormats() {
    }

    private static String number(double v, Object setting) {
        NumberFormat f = NumberFormat.getNumberInstance(LocaleBus.current());
        Integer d = LocaleBus.read(setting);
        f.setMinimumFractionDigits(d != null ? d : 3);
        f.setMaximumFractionDigits(d != null ? d : 3);
        return f.format(v);
    }

    /** A length in metres, e.g. "1.250 m". */
    public static String formatLength(Double metres) {
        return metres == null ? "" : number(metres, UnitCategory.LENGTH) + " " + LengthUnit.METRE.getSymbol();
    }

    /** An angle given in {@code unit}, with the unit's symbol. */
    public static String formatAngle(double value, AngleUnit unit) {
        return number(value, UnitCategory.ANGLE) + " " + unit.getSymbol();
    }
}
