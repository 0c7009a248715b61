package unnamed;

import geometry.Matrix4;

import java.io.File;

/** The model file formats the program reads and writes. */
public enum Format implements LeafItem {
    /** The program's project model. */
    MSZ("msz", "Survey model"),
    /** The program's view model. */
    VSZ("vsz", "Survey view"),
    /** AVEVA Review model. */
    RVM("rvm", "Review model"),
    /** Attribute file of a Review model. */
    ATT("att", "Review attributes"),
    /** PDMS Datal macro. */
    DATAL("datal", "Datal macro"),
    /** Wavefront mesh. */
    OBJ("obj", "Wavefront OBJ");

    private final Extension extension;
    private final String description;

    Format(String ext, String description) {
        this.extension = new Extension(ext);
        this.description = description;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Messages getParent() {
        return MESSAGES;
    }

    @Override
    public Extension[] getChildren() {
        return new Extension[] {extension};
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean excludes(Criteria filter) {
        return false;
    }

    /** Formats are read whole; none holds a separate item for a path. */
    @Override
    public Assembly findItem(FilePath path) {
        return null;
    }

    @Override
    public boolean supportsRecursive() {
        return this == RVM || this == OBJ;
    }

    /** Checks that {@code inputFile} is a readable file of this format. */
    @Override
    public boolean validate(File inputFile, SceneNode2 root, Reporter reporter, Matrix4 matrix) {
        if (inputFile == null || !inputFile.isFile() || !inputFile.canRead()) {
            reporter.report(getName(), "cannot read " + inputFile);
            return false;
        }
        if (!accepts(inputFile)) {
            reporter.report(getName(), "not a " + description + " file: " + inputFile);
            return false;
        }
        return true;
    }
}
