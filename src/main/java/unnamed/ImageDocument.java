package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;

/** A named set of image files (an import group, say) whose images can be listed, added, removed and shown. */
public interface ImageDocument {

    String getName();

    /** The image files, in order (the live list). */
    List<Path> getFiles();

    /** Adds a file; {@code copy} copies it into the project, {@code mustExist} refuses a missing one. */
    boolean addFile(Path file, boolean copy, boolean mustExist);

    /** Removes the file at {@code index}; returns whether there was one. */
    default boolean removeFile(int index, boolean notify) {
        List<Path> files = getFiles();
        if (index < 0 || index >= files.size()) {
            return false;
        }
        files.remove(index);
        return true;
    }

    /** Reads an image file; null when it can't be read. */
    default BufferedImage loadImage(Path file) {
        try {
            return ImageIO.read(file.toFile());
        } catch (IOException e) {
            Log.logger.warn("Image not readable: " + file + ": " + e.getMessage());
            return null;
        }
    }
}
