package unnamed;

import java.io.File;
import java.util.List;

import javafx.stage.FileChooser;

/**
 * Represents the criteria for one or many files to be accepted or excluded.
 */
public interface ItemFilter {

    /**
     * Return true if the given file is accepted.
     *
     * @param astr The file to check.
     * @return Whether the file's name is accepted.
     */
    default boolean acceptsFile(File astr) {
        return acceptsName(astr.getName());
    }

    /**
     * Return true if the given path is accepted.
     *
     * @param s The path to check.
     * @return Whether the path's file is accepted.
     */
    default boolean acceptsPath(FilePath s) {
        return acceptsFile(s.toFile());
    }
    
    /**
     * Return whether the given criteria is accepted by this filter.
     * 
     * @param aextension The extension to check.
     */
    boolean acceptsCriteria(Criteria aextension);

    /**
     * Return whether the given {@code name} is accepted by this filter.
     * 
     * @param s The file name to check.
     * @return Whether an extension made from the name is accepted.
     */
    default boolean acceptsName(String s) {
        return acceptsCriteria(new Extension(s));
    }

    void collectOptions(List<ExtensionChooserFilter> groups, List<Criteria> strings);
    
    void addExtensionFilters(List<FileChooser.ExtensionFilter> a, List<String> s);

    /**
     * Find the appropriate item for the given path.
     *
     * @param path The path to resolve.
     */
    Assembly findItem(FilePath path);
    
    boolean isHidden();

}
