package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Facts about image files read from their headers, without decoding the pixels. */
public final class ImageInfo {
    private ImageInfo() {
    }

    /** The width and height of the image in {@code file}, or null if it can't be read. */
    public static Dimension readSize(File file) {
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            if (in == null) {
                return null;
            }
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return null;
            }
            ImageReader r = readers.next();
            try {
                r.setInput(in);
                return new Dimension(r.getWidth(0), r.getHeight(0));
            } finally {
                r.dispose();
            }
        } catch (IOException e) {
            Log.logger.warn("Cannot read the size of " + file + ": " + e.getMessage());
            return null;
        }
    }
}
