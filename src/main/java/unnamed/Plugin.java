package unnamed;

import java.io.File;
import java.util.List;

/** A format plugin loaded at start: it registers readers, says which files it takes and adds menu entries. */
public interface Plugin extends CadPlugin {
    /** Readies the plugin; false when it cannot work (missing library or licence). */
    boolean initialize(AppContext3 appContext, PluginLoader loader);

    boolean isInitialized();

    /** Whether the plugin reads {@code file}. */
    boolean accepts(File file);

    /** The import format version range the plugin supports. */
    FormatFlags getImportFlags();

    /** The export format version range the plugin supports. */
    FormatFlags getExportFlags();

    /** The class loader the plugin's classes come from. */
    void setClassLoader(ClassLoader loader);

    /** Adds the plugin's menu entries for {@code target}. */
    void collect(Object target, List<MenuEntry2> entries);
}
