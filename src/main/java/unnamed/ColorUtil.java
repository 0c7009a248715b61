package unnamed;

/** Packs colour components (0..255 each) into ARGB integers. */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** An ARGB value from alpha, red, green and blue; components are clamped to 0..255. */
    public static int pack(int a, int r, int g, int b) {
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /** An opaque colour. */
    public static int rgb(int r, int g, int b) {
        return pack(255, r, g, b);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
