package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** A choice offered from an enum (such as a unit) in option lists, shown by its label. */
public interface EnumOption {

    /** The text shown for the option. */
    default String getLabel() {
        return toString();
    }

    /** {@code n} with at most {@code precision} and at least {@code minDecimals} decimals, in {@code locale}. */
    static String format(Number n, int precision, int minDecimals, Locale locale) {
        NumberFormat f = NumberFormat.getNumberInstance(locale == null ? Locale.getDefault() : locale);
        f.setMaximumFractionDigits(Math.max(0, precision));
        f.setMinimumFractionDigits(Math.max(0, Math.min(minDecimals, precision)));
        return f.format(n.doubleValue());
    }
}
