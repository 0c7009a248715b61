package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** The panorama covering a whole site: one image that views can jump into. */
public class GlobalPanorama {
    private final Path image;

    public GlobalPanorama(Path image) {
        this.image = image;
    }

    public Path getImage() {
        return image;
    }

    /** Whether its image is there to be shown. */
    public boolean isAvailable() {
        return image != null && Files.isRegularFile(image);
    }
}
