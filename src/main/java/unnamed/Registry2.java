package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;

/**
 * The registry of project files: the import blueprints pushed so far with their revision, reading
 * and checking the files on disk; also the shared 3D cursor, menu factory and view settings.
 */
public final class Registry2 {
    private static final Map<Options3, String> PUSHED = Collections.synchronizedMap(new WeakHashMap<>());
    private static final PropertyBag SETTINGS = new PropertyBag();
    private static Cursor3D cursor;
    private static MenuItemFactory2 menuFactory;

    private Registry2() {
    }

    /** The revision {@code blueprint} was pushed at; null when it was not. */
    public static String lookup(Options3 blueprint) {
        return blueprint == null ? null : PUSHED.get(blueprint);
    }

    /** An entry for the file on disk with its dates; null when it is not a readable file. */
    public static FileEntry read(Path file) {
        try {
            BasicFileAttributes a = Files.readAttributes(file, BasicFileAttributes.class);
            if (!a.isRegularFile() || !Files.isReadable(file)) {
                return null;
            }
            FileEntry e = new FileEntry(file);
            e.setCreated(new Date(a.creationTime().toMillis()));
            e.setLastModified(new Date(a.lastModifiedTime().toMillis()));
            return e;
        } catch (IOException e) {
            return null;
        }
    }

    /** Checks that the entry's file can be read; records the outcome as its state and message. */
    public static boolean validate(FileEntry entry, String path, boolean log) {
        Path p = Paths.get(path);
        boolean ok = Files.isRegularFile(p) && Files.isReadable(p);
        entry.setState(ok ? FileState.VALIDATED : FileState.ERROR);
        entry.setMessage(ok ? "" : "Cannot read " + path);
        if (!ok && log) {
            Log.logger.warn("Cannot read " + path);
        }
        return ok;
    }

    /** The revision of the entry's file: its size and modification time; empty when it cannot be read. */
    public static String getRevision(FileEntry entry) {
        try {
            return Files.size(entry.getPath()) + "-" + Files.getLastModifiedTime(entry.getPath()).toMillis();
        } catch (IOException e) {
            return "";
        }
    }

    /** Registers the entry's blueprint at {@code revision}, in the background; false without a blueprint. */
    public static CompletableFuture<Boolean> push(String revision, FileEntry entry, AppContext4 app) {
        return CompletableFuture.supplyAsync(() -> {
            Options3 blueprint = entry.getBlueprint();
            if (blueprint == null) {
                return false;
            }
            PUSHED.put(blueprint, revision);
            entry.setRevision(revision);
            entry.setFileStatus(FileStatus.UP_TO_DATE);
            return true;
        });
    }

    /** Settings shared by the views (e.g. axis length). */
    public static PropertyBag getSettings() {
        return SETTINGS;
    }

    /** The shared 3D cursor, made on first use. */
    public static synchronized Cursor3D getCursor() {
        if (cursor == null) {
            cursor = new Cursor3D(AppContext3.getInstance());
        }
        return cursor;
    }

    /** The factory of context menu items; null until one is set. */
    public static synchronized MenuItemFactory2 getMenuFactory() {
        return menuFactory;
    }

    public static synchronized void setMenuFactory(MenuItemFactory2 factory) {
        menuFactory = factory;
    }
}
