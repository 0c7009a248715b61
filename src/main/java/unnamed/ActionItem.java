/*
 * Describes a navigable item with a title, description, tooltip, optional icon, listeners and a
 * tree root; its defaults hide it and refuse every compatibility and drop check.
 */
package unnamed;

import javax.swing.Icon;

public interface ActionItem extends Navigable {

    /**
     * Falls back to the shared default options unless an implementation overrides it.
     */
    default AppContext3 defaultOptions() {
        return AppContext3.defaultInstance();
    }

    public <L extends NodeListener2> void addListener(L listener);

    /** The root of the item's tree (made when {@code create} and missing). */
    TreeView getRoot(boolean create);

    String title();

    String description();

    String tooltip();

    default Icon icon() {
        return null;
    }

    @Override default boolean isVisible(){
        return false;
    }

    @Override default boolean isCompatibleWith(Navigable component){
        return false;
    }

    @Override default boolean canDropOn(Navigable component){
        return false;
    }
}
