package unnamed;

import java.nio.file.Path;

/** A map data set: its name and the folder that holds its images and coordinate files. */
public class Dataset {
    private final String name;
    private final Path folder;

    public Dataset(String name, Path folder) {
        this.name = name;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public Path getFolder() {
        return folder;
    }
}
