package unnamed;

/** Image width from which an imported image is an ultra-high-definition (UHD) scan. */
public final class ImageWidthLimit {
    private static volatile int maxWidth = 16384;

    private ImageWidthLimit() {
    }

    public static int getMaxWidth() {
        return maxWidth;
    }

    public static void setMaxWidth(int width) {
        maxWidth = width;
    }
}
