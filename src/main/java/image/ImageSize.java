package image;

/** The pixel size of an image to render. */
public class ImageSize {
    /** The size used when none is given: a 2:1 panorama. */
    public static final ImageSize defaultDim = new ImageSize(1024, 512);

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
