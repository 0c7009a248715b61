package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A project being edited: its name, description, date, type, patch mode, life stage, the files it
 * is built from and the folder it was published to. While locked its fields are being written
 * back, and it is not editable.
 */
public class DraftProject {
    private final ReentrantLock lock = new ReentrantLock();
    private final List<Path> files = new ArrayList<>();
    private String name = "";
    private String description = "";
    private Date date = new Date();
    private ProjectType type = ProjectType.SURVEY;
    private PatchMode mode = PatchMode.DISABLED;
    private Stage stage = Stage.DESIGN;
    private Path path;
    private boolean buildPending;

    public DraftProject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ProjectType getType() {
        return type;
    }

    /** Sets the kind; the unset kind counts as a survey. */
    public void setType(ProjectType type) {
        this.type = type == null || type == ProjectType.NONE ? ProjectType.SURVEY : type;
    }

    public PatchMode getMode() {
        return mode;
    }

    public void setMode(PatchMode mode) {
        this.mode = mode;
    }

    public Stage getStage() {
        return stage;
    }

    /** Moves to {@code stage}; back in design the project must be built again. */
    public void setStage(Stage stage) {
        this.stage = stage;
        if (stage == Stage.DESIGN) {
            buildPending = true;
        }
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /** The files the project is built from. */
    public List<Path> getFiles() {
        return files;
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /** Whether its fields may change: it is not locked. */
    public boolean isEditable() {
        return !lock.isLocked();
    }

    /** Whether a change since the last build waits for one. */
    public boolean isBuildPending() {
        return buildPending;
    }

    /** Records that the project was built. */
    public void clearBuild() {
        buildPending = false;
    }

    @Override
    public String toString() {
        return name;
    }
}
