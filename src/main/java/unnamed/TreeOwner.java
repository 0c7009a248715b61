package unnamed;

/** Something that owns a tree of items shown in tree tables. */
public interface TreeOwner {

    /** The table mode flag: system property {@code survey.tree.flag}, "" when unset. */
    static String getFlag() {
        return System.getProperty("survey.tree.flag", "");
    }

    /** The tree's root view. */
    TreeView getRoot();
}
