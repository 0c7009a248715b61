package unnamed;

import java.io.File;

public interface LeafItem extends FileItem {

    /**
     * Always false.
     */
    @Override
    default boolean isDirectory() {
        return false;
    }

    /**
     * Return {@link ItemKind#GROUP}.
     */
    @Override
    default ItemKind getKind() {
        return ItemKind.GROUP;
    }
    
    /**
     * Return true.
     */
    default boolean isVisible() {
        return true;
    }
    
    /**
     * Return the value of {@link #isVisible()}.
     */
    default boolean isShown() {
        return isVisible();
    }

    /**
     * Default is false.
     */
    default boolean isExcluded(File astr) {
        return false;
    }

    /**
     * Returns true.
     */
    default boolean isRemovable() {
        return true;
    }

    /**
     * Returns true.
     */
    default boolean isEnabled() {
        return true;
    }

}
