package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Accepts the project folders (holding a {@value Project2#FILE_NAME}) and project files offered by a file choice box. */
class ExtensionFilter implements FileFilter {
    private final FileChoiceBox owner;

    ExtensionFilter(FileChoiceBox owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() ? new File(f, Project2.FILE_NAME).isFile() : f.getName().equals(Project2.FILE_NAME);
    }

    public FileChoiceBox getOwner() {
        return owner;
    }
}
