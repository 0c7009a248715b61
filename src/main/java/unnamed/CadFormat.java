package unnamed;

import java.io.File;

import geometry.Matrix4;

/** A CAD file format read through the CAD Exchange readers: its name, description and extensions. */
abstract class CadFormat implements FileItem {
    private final String name;
    private final Extension[] extensions;

    CadFormat(String name, String... extensions) {
        this.name = name;
        this.extensions = new Extension[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            this.extensions[i] = new Extension(extensions[i]);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return name + " (" + String.join(", ", Extension.toSuffixes(java.util.List.of(extensions))) + ")";
    }

    @Override
    public Messages getParent() {
        return MESSAGES;
    }

    @Override
    public Extension[] getChildren() {
        return extensions;
    }

    @Override
    public ItemKind getKind() {
        return ItemKind.GROUP;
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

    /** Imports the model of {@code path}. */
    @Override
    public Assembly findItem(FilePath path) {
        File f = path.getFile();
        return ModelLoader.importModel(f, f.getName(), path);
    }

    /** The file must exist and be readable. */
    @Override
    public boolean validate(File inputFile, SceneNode2 root, Reporter reporter, Matrix4 matrix) {
        if (inputFile != null && inputFile.isFile() && inputFile.canRead()) {
            return true;
        }
        if (reporter != null) {
            reporter.report(name, Messages.get("file.unreadable", String.valueOf(inputFile)));
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }
}
