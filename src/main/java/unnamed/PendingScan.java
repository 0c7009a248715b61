package unnamed;

import geometry.Matrix4;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import javax.imageio.ImageIO;

/**
 * A scan of a view that is not saved yet: its name, image and pose. It becomes a book (a folder
 * holding book.properties and the image) when it is built.
 */
public class PendingScan {
    private final Path directory;
    private String name;
    private BufferedImage image;
    private Matrix4 transform;
    private boolean open = true;

    public PendingScan(Path directory, String name, BufferedImage image, Matrix4 transform) {
        this.directory = directory;
        this.name = name;
        this.image = image;
        this.transform = transform;
    }

    public String getName() {
        return name;
    }

    /** Renames the scan; with {@code trim}, surrounding blanks are dropped (a blank name is not taken). */
    public void setName(String name, boolean trim) {
        if (name != null && (trim ? !(name = name.trim()).isEmpty() : !name.isEmpty())) {
            this.name = name;
        }
    }

    public BufferedImage getImage() {
        return image;
    }

    public Matrix4 getTransform() {
        return transform;
    }

    public boolean isOpen() {
        return open;
    }

    /** The image scaled to {@code width} x {@code height}. */
    public BufferedImage renderThumbnail(int width, int height) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        if (image != null) {
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
        }
        return out;
    }

    /** Takes {@code processed} as the scan's image, reporting progress from 0 to 1 row by row. */
    public void processImage(BufferedImage processed, Consumer<Double> progress) {
        BufferedImage copy = new BufferedImage(processed.getWidth(), processed.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < processed.getHeight(); y++) {
            for (int x = 0; x < processed.getWidth(); x++) {
                copy.setRGB(x, y, processed.getRGB(x, y));
            }
            if (progress != null) {
                progress.accept((y + 1) / (double) processed.getHeight());
            }
        }
        image = copy;
    }

    /**
     * The scan as a book in {@code <directory>/<name>.book}; {@code withImage} writes the image (png) next to
     * it, {@code withPose} stores the transform, {@code save} writes the book file.
     */
    public Book buildBook(boolean withImage, boolean withPose, boolean save) {
        Path folder = directory.resolve(Book.NAMING.fileName(name, false));
        try {
            Files.createDirectories(folder);
            Book book = new Book(folder);
            book.setName(name);
            if (withImage && image != null) {
                Path file = folder.resolve(name + ".png");
                ImageIO.write(image, "png", file.toFile());
                book.applyProperty("image", file.getFileName().toString());
            }
            if (withPose && transform != null) {
                book.setTransform(transform);
            }
            if (save) {
                book.commit();
            }
            return book;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the scan; with {@code save} it is first written as a book, {@code force} closes it even if that fails. */
    public boolean close(boolean save, boolean force) {
        if (save) {
            try {
                buildBook(true, true, true);
            } catch (UncheckedIOException e) {
                Log.logger.error("Scan " + name + " not saved: " + e.getMessage());
                if (!force) {
                    return false;
                }
            }
        }
        open = false;
        return true;
    }

    /** Opens the scan again after it was closed. */
    public void reopen() {
        open = true;
    }
}
