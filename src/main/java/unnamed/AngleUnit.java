package unnamed;

import java.util.Locale;

/** Units of angle, each with its symbol and its size in radians; PIVOT is the base unit (radian) that conversions go through. */
public enum AngleUnit implements EnumOption {
    PIVOT("rad", 1), RADIAN("rad", 1), DEGREE("\u00b0", Math.PI / 180), GRAD("gon", Math.PI / 200);

    private final String symbol;
    private final double factor;

    AngleUnit(String symbol, double factor) {
        this.symbol = symbol;
        this.factor = factor;
    }

    /** The size of this unit in radians. */
    public double getFactor() {
        return factor;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Reads an angle such as "12.5", "12.5°", "0.2 rad" or "14 gon" into this unit. A number
     * without a unit is taken in this unit when {@code lenient}, else refused; null when unreadable.
     */
    public Measure<AngleUnit> parse(String text, boolean lenient) {
        if (text == null) {
            return null;
        }
        String t = text.trim().toLowerCase(Locale.ROOT).replace(',', '.');
        AngleUnit from = null;
        for (String[] s : new String[][] {{"\u00b0", "DEGREE"}, {"deg", "DEGREE"}, {"grad", "GRAD"}, {"rad", "RADIAN"}, {"gon", "GRAD"}}) {
            if (t.endsWith(s[0])) {
                from = valueOf(s[1]);
                t = t.substring(0, t.length() - s[0].length()).trim();
                break;
            }
        }
        if (from == null && !lenient) {
            return null;
        }
        try {
            double v = Double.parseDouble(t);
            return new Measure<>(this, from == null ? v : v * from.factor / factor);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return symbol;
    }
}
