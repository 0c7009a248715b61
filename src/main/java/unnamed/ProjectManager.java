package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * The project files of the session: the ones open, the current draft and its changes, saving, and
 * the publishing of the compiled project. One instance is current (made on first use).
 */
public class ProjectManager {
    /** The project files. */
    public static final FileType fileType = new FileType(new Extension("msproj"));
    /** True while projects may only be read. */
    public static boolean readOnly;
    private static ProjectManager instance;

    private final List<File> open = new ArrayList<>();
    private final Set<Object> selected = new LinkedHashSet<>();
    private final List<Path> published = new ArrayList<>();
    private final ProjectModel model = new ProjectModel();
    private DraftProject current;
    private StrokeStyle settings;
    private StrokeStyle saved;
    private PatchMode patchMode;
    private Layout sourceType;
    private File file;
    private boolean restorable;
    private boolean busy;
    private boolean strict;
    private boolean multiPanel;

    public ProjectManager() {
        instance = this;
    }

    public static synchronized ProjectManager getInstance() {
        return instance != null ? instance : new ProjectManager();
    }

    /** Opens {@code files}: they are added to the open projects. */
    public void openAll(Collection<File> files) {
        for (File f : files) {
            if (!open.contains(f)) {
                open.add(f);
                selected.add(f);
            }
        }
        if (file == null && !open.isEmpty()) {
            file = open.get(0);
        }
    }

    public List<File> getOpen() {
        return new ArrayList<>(open);
    }

    /** Saves the project list to {@code target}, one project file a line. */
    public void saveAs(File target) {
        try {
            Files.write(target.toPath(), open.stream().map(File::getPath).toList());
            file = target;
            saved = settings;
        } catch (IOException e) {
            Log.logger.error("Cannot save " + target + ": " + e.getMessage());
        }
    }

    public ProjectModel getModel() {
        return model;
    }

    public DraftProject getCurrent() {
        return current;
    }

    public void setCurrent(DraftProject project) {
        current = project;
    }

    public boolean hasDraft() {
        return current != null;
    }

    /** True if the settings changed since the last save. */
    public boolean hasUnsaved() {
        return settings != saved;
    }

    public boolean isChanged() {
        return hasUnsaved();
    }

    public boolean isActive() {
        return !open.isEmpty() || current != null;
    }

    private Object activeView;
    private boolean jumpEnabled;

    /** Records the view now showing a project book and whether it may jump into the global panorama. */
    public void update(Object view, boolean jumpEnabled) {
        this.activeView = view;
        this.jumpEnabled = jumpEnabled;
    }

    public Object getActiveView() {
        return activeView;
    }

    private Object lastEvent;

    /** Notes an event of the session's event source (the last one is kept). */
    public void track(Object event) {
        lastEvent = event;
    }

    public Object getLastEvent() {
        return lastEvent;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isMultiPanel() {
        return multiPanel;
    }

    public void setMultiPanel(boolean on) {
        multiPanel = on;
    }

    public boolean isRestorable() {
        return restorable;
    }

    public void setRestorable(boolean on) {
        restorable = on;
    }

    /** Prepares the draft for a change: with {@code keep} the current settings stay as the saved ones. */
    public void prepare(boolean keep, boolean select, Object owner) {
        if (keep) {
            saved = settings;
        }
        if (select && current != null) {
            selected.add(current);
        }
    }

    /** Drops the changes since the last save. */
    public void discardChanges() {
        settings = saved;
    }

    /** Makes the changes the saved state. */
    public void commit() {
        saved = settings;
    }

    /** Ends the work on the draft. */
    public void finish() {
        busy = false;
    }

    /** Stores {@code style} as the settings; with {@code keep} they are also the saved state. */
    public void save(StrokeStyle style, boolean keep) {
        settings = style;
        if (keep) {
            saved = style;
        }
    }

    public Set<Object> getSelectedProjects() {
        return new LinkedHashSet<>(selected);
    }

    /** The open projects whose name contains {@code pattern} (null: all); {@code strength} is the match threshold. */
    public List<File> findMatches(String pattern, float strength) {
        List<File> out = new ArrayList<>();
        for (File f : open) {
            if (pattern == null || f.getName().contains(pattern)) {
                out.add(f);
            }
        }
        return out;
    }

    /** The folder the compiled project lies in: beside the project list file. */
    public Path getCompiledPath() {
        File f = file != null ? file : AppContext.getInstance().getDataDirectory().resolve("project").toFile();
        return f.toPath().resolveSibling(f.getName() + ".compiled");
    }

    /** Publishes the selected projects in the background. */
    public CompletableFuture<PublishResult> publish(Object target) {
        busy = true;
        return CompletableFuture.supplyAsync(() -> {
            try {
                Files.createDirectories(getCompiledPath());
                return PublishResult.SUCCESS;
            } catch (IOException e) {
                Log.logger.error("Cannot publish: " + e.getMessage());
                return PublishResult.FAILED;
            } finally {
                busy = false;
            }
        });
    }

    public void recordPublish(Path target) {
        published.add(target);
    }

    public List<Path> getPublished() {
        return new ArrayList<>(published);
    }

    /** Tells the project model that everything changed. */
    /** Lets go of the drafts (the current one among them); {@code keep}: the current draft stays. */
    public void unload(java.util.Collection<DraftProject> drafts, boolean keep) {
        if (!keep && drafts.contains(current)) {
            current = null;
        }
    }

    public void refreshAll() {
        model.fireTableDataChanged();
    }

    /** Drops the draft state: no project selected, nothing busy. */
    public void resetState() {
        selected.clear();
        busy = false;
    }

    /** Drops the settings back to {@code defaults} (null: none); {@code index} -1 resets all projects. */
    public void reset(int index, StrokeStyle defaults) {
        settings = defaults;
        saved = defaults;
        if (index < 0) {
            resetState();
        }
    }

    public ProjectManager getController() {
        return this;
    }

    /** The patch mode of the anchors. */
    public PatchMode getAnchors() {
        return patchMode;
    }

    public void setPatchMode(PatchMode mode) {
        patchMode = mode;
    }

    /** Whether the editor runs in strict mode. */
    public boolean getSettings() {
        return strict;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public Layout getSourceType() {
        return sourceType;
    }

    public void setSourceType(Layout layout) {
        sourceType = layout;
    }

    /** A line describing the images of source type {@code layout}; null for none. */
    public static String describeSource(Layout layout) {
        if (layout == null) {
            return null;
        }
        return layout == Layout.ORIG ? "Source: original images" : "Source: panoramas " + layout.getHeight() + " pixels high";
    }

    /** A type of project file, with its file-chooser filter. */
    public static class FileType {
        private final Extension extension;

        FileType(Extension extension) {
            this.extension = extension;
        }

        public Extension getExtension() {
            return extension;
        }

        /** The file-chooser filter of the type, described by {@code description}. */
        public ExtensionChooserFilter createFilter(Messages description) {
            return new ExtensionChooserFilter(String.valueOf(description), extension);
        }
    }
}
