package unnamed;

import java.util.List;

/**
 * A CAD plug-in as the {@link PluginLoader} manages it: registered under its name, given its class
 * loader, initialised with the application, asked for its menu entries.
 */
public interface CadPlugin {
    boolean initialize(AppContext3 appContext, PluginLoader loader);

    boolean isInitialized();

    void setClassLoader(ClassLoader loader);

    void collect(Object target, List<MenuEntry2> entries);

    /** The name the plug-in is registered under. */
    default String getName() {
        return getClass().getSimpleName();
    }

    /** Whether the plug-in can be registered at all. */
    default boolean isReady() {
        return true;
    }

    /** Whether the plug-in works (it initialised). */
    default boolean isEnabled() {
        return isInitialized();
    }

    /** Initialises the plug-in for the running application. */
    default void init(AppContext app, PluginLoader loader) {
        initialize(AppContext3.getInstance(), loader);
    }

    /** Adds the plug-in's menu entries for {@code nodeId}. */
    default void addActions(Object nodeId, List<MenuEntry2> actions) {
        collect(nodeId, actions);
    }
}
