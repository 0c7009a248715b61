package unnamed;

import java.util.Locale;

import org.jogamp.vecmath.Tuple3d;

/** Formats positions for log messages. */
public final class Encoder {
    private Encoder() {
    }

    /** "(x, y, z)" with three decimals. */
    public static String format(Tuple3d p) {
        return p == null ? "(none)" : String.format(Locale.ROOT, "(%.3f, %.3f, %.3f)", p.x, p.y, p.z);
    }
}
