package app.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.nio.file.Path;

/** A cached image: read on first use, held while owners are attached, converted to the requested pixel type. */
public abstract class BaseImage extends CacheValue<BufferedImage> {
    private LoadContext context;

    protected BaseImage(LoadContext context, TypedCacheManager factory) {
        super(BufferedImage.class, factory);
        this.context = context;
    }

    /** Reads the image from its source. */
    protected abstract BufferedImage readImage() throws IOException;

    @Override
    protected BufferedImage readContent() throws IOException {
        return readImage();
    }

    /** The image, loaded on first use (null when it cannot be read). */
    public BufferedImage getImage() {
        return get();
    }

    /** The image's pixels. */
    public BufferedImage getRaster() {
        return getImage();
    }

    public boolean hasImage() {
        return hasContent();
    }

    /** Loads with {@code options} from now on. */
    public BaseImage withOptions(ImageFuture.Options options) {
        context = new LoadContext(options);
        return this;
    }

    /** The BufferedImage type to load as (0 keeps the decoded type). */
    public int getColorType() {
        return context == null ? 0 : context.options.imageType;
    }

    /** The image in the requested pixel type; when the options say uncached it is not kept. */
    public BufferedImage toBufferedImage() {
        BufferedImage img = getImage();
        if (context != null && !context.options.cached) {
            reset();
        }
        int t = getColorType();
        if (img == null || t <= 0 || img.getType() == t) {
            return img;
        }
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), t);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return out;
    }

    /** Like {@link #toBufferedImage()}, failing when there is no image. */
    public BufferedImage toImage() throws IOException {
        BufferedImage img = toBufferedImage();
        if (img == null) {
            throw new IOException("No image: " + this);
        }
        return img;
    }

    public int getWidth2() {
        BufferedImage img = getImage();
        return img == null ? 0 : img.getWidth();
    }

    public int getHeight2() {
        BufferedImage img = getImage();
        return img == null ? 0 : img.getHeight();
    }

    /** Bytes of the loaded pixels (0 when not loaded). */
    public long getMemorySize(boolean extra) {
        if (!hasImage()) {
            return 0;
        }
        DataBuffer db = getImage().getRaster().getDataBuffer();
        return (long) db.getSize() * DataBuffer.getDataTypeSize(db.getDataType()) / 8;
    }

    @Override
    public long getByteSize(boolean query) {
        return getMemorySize(query);
    }

    /** The file the image is read from, or null. */
    public Path getFilePath() {
        return null;
    }

    public Path getPath() {
        return getFilePath();
    }

    @Override
    public Object getSource() {
        return getFilePath();
    }
}
