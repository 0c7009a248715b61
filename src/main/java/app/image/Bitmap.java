package app.image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/** An image read from its source when first asked for; invalid when it cannot be read. */
public class Bitmap {
    private final Source source;
    private final ImageHint hint;
    private BufferedImage image;
    private boolean loaded;

    public Bitmap(Source source, ImageHint hint) {
        this.source = source;
        this.hint = hint;
    }

    public Source getSource() {
        return source;
    }

    public ImageHint getHint() {
        return hint;
    }

    /** The image (null when it cannot be read); packaged images are also looked up on the class path. */
    public synchronized BufferedImage getImage() {
        if (!loaded) {
            loaded = true;
            Path p = source.resolve();
            try {
                if (Files.isRegularFile(p)) {
                    image = ImageIO.read(p.toFile());
                } else if (source.getType() == SourceType.APP_PACKAGE) {
                    try (InputStream in = Bitmap.class.getResourceAsStream("/" + source.getPath().toString().replace('\\', '/'))) {
                        image = in == null ? null : ImageIO.read(in);
                    }
                }
            } catch (IOException e) {
                image = null;
            }
        }
        return image;
    }

    public boolean isValid() {
        return getImage() != null;
    }
}
