package unnamed;

import java.io.File;

/** Default files of image nodes. */
public final class FileDefaults {
    /** The file of an image node that has none yet (the empty path: nothing to load). */
    public static final File defaultPath = new File("");

    private FileDefaults() {
    }
}
