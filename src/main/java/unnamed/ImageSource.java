package unnamed;

/** The photo an item is fitted to: its file and the width, in metres, that the photo spans. */
public class ImageSource {
    public final String path;
    public final double physicalWidth;

    public ImageSource(String path, double physicalWidth) {
        this.path = path;
        this.physicalWidth = physicalWidth;
    }
}
