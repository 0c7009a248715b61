package unnamed;

import geometry.Matrix4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * A kind of file the program reads (a format): its name and description, the extensions it is
 * recognised by, and what an import of it supports.
 */
public interface FileItem extends ItemFilter {
    /** Label of the group that file formats are listed under. */
    Messages MESSAGES = new Messages("fileFormats");

    String getName();

    String getDescription();

    /** The group the format is listed under. */
    Messages getParent();

    /** The extensions of the format. */
    Extension[] getChildren();

    ItemKind getKind();

    boolean isExpandable();

    /** True if the format names the criteria as excluded. */
    boolean excludes(Criteria filter);

    /** Checks {@code inputFile} before an import, reporting problems to {@code reporter}. */
    boolean validate(File inputFile, SceneNode2 root, Reporter reporter, Matrix4 matrix);

    /** The extensions as criteria. */
    default Criteria[] getCriteria() {
        return getChildren();
    }

    /** The item's type: the format itself. */
    default FileItem getType() {
        return this;
    }

    default boolean isDirectory() {
        return false;
    }

    default boolean isLocal() {
        return true;
    }

    default ItemKind getStorage() {
        return ItemKind.NONE;
    }

    default boolean isAvailable() {
        return true;
    }

    /** True if one of the extensions equals {@code criteria}. */
    @Override
    default boolean acceptsCriteria(Criteria criteria) {
        Extension[] exts = getChildren();
        if (exts != null) {
            for (Extension e : exts) {
                if (e.equals(criteria)) {
                    return true;
                }
            }
        }
        return false;
    }

    default boolean accepts(Criteria criteria) {
        return acceptsCriteria(criteria);
    }

    /** True if {@code file} is a file of this format. */
    default boolean accepts(File file) {
        return file != null && !file.isDirectory() && acceptsCriteria(Extension.fromFile(file));
    }

    default boolean supportsFormat(File file) {
        return accepts(file);
    }

    /** Whether folders of such files can be imported recursively. */
    default boolean supportsRecursive() {
        return false;
    }

    /** Whether the import takes options. */
    default boolean supportsOptions() {
        return false;
    }

    /** Whether an import may overwrite earlier imports. */
    default boolean supportsOverwrite() {
        return false;
    }

    /** Adds a chooser filter for the format to {@code groups} and its extensions to {@code all}. */
    @Override
    default void collectOptions(List<ExtensionChooserFilter> groups, List<Criteria> all) {
        groups.add(new ExtensionChooserFilter(this, getDescription()));
        all.addAll(List.of(getCriteria()));
    }

    /** Adds a JavaFX filter for the format to {@code filters} and its patterns ("*.ext") to {@code patterns}. */
    @Override
    default void addExtensionFilters(List<FileChooser.ExtensionFilter> filters, List<String> patterns) {
        List<String> own = new ArrayList<>();
        for (Extension e : getChildren()) {
            own.add("*." + e);
        }
        if (!own.isEmpty()) {
            filters.add(new FileChooser.ExtensionFilter(getDescription() == null ? getName() : getDescription(), own));
            patterns.addAll(own);
        }
    }

    /** The format's filters (visible formats, or all with {@code includeHidden}) into {@code filters}. */
    default void collect(boolean includeHidden, List<FileChooser.ExtensionFilter> filters, List<String> patterns) {
        if (includeHidden || !isHidden()) {
            addExtensionFilters(filters, patterns);
        }
    }
}
