package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The work area of the scene: the active view and assembly, the selected item, the slots that jobs
 * keep per configuration, and the record of the files saved (the save folder of an access right).
 * One instance is current (made on first use).
 */
public class Workspace {
    private static Workspace instance;
    private static View activeView;
    private static final List<String> SAVES = new ArrayList<>();

    private final Map<Config2, Slot> slots = new HashMap<>();
    private Assembly activeAssembly;
    private Options3 options;
    private Object selected;

    public Workspace() {
        instance = this;
    }

    public static synchronized Workspace getInstance() {
        return instance != null ? instance : new Workspace();
    }

    public static View getActiveView() {
        return activeView;
    }

    public static void setActiveView(View view) {
        activeView = view;
    }

    /** The folder that files saved under {@code right} go to: its root path, else the data folder. */
    public static Path locate(AccessRight right) {
        Path root = right.getRootPath();
        return root != null ? root : AppContext.getInstance().getDataDirectory();
    }

    /** Records the saving of {@code file} (and whether it worked) in the save log of the data folder. */
    public static synchronized void recordSave(Path file, boolean saved, Object format, Object tracker) {
        String line = java.time.LocalDateTime.now() + " " + (saved ? "saved " : "failed ") + file;
        SAVES.add(line);
        Path log = AppContext.getInstance().getDataDirectory().resolve("saves.log");
        try {
            Files.writeString(log, line + System.lineSeparator(), java.nio.file.StandardOpenOption.CREATE,
                    java.nio.file.StandardOpenOption.APPEND);
        } catch (java.io.IOException e) {
            Log.logger.warn("Cannot write " + log + ": " + e.getMessage());
        }
    }

    public static synchronized List<String> getSaves() {
        return new ArrayList<>(SAVES);
    }

    public Assembly getActiveAssembly() {
        return activeAssembly;
    }

    public void setActiveAssembly(Assembly assembly) {
        activeAssembly = assembly;
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    /** The slot kept for {@code config}, made on first use. */
    public synchronized Slot getSlot(Config2 config) {
        return slots.computeIfAbsent(config, c -> new Slot());
    }

    /** Drops the slots and the selection. */
    public synchronized void reset() {
        slots.clear();
        selected = null;
    }

    public void select(Object item) {
        selected = item;
    }

    public Object getSelected() {
        return selected;
    }
}
