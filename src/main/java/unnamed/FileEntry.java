package unnamed;

import geometry.Matrix4;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

/**
 * A project file that the file manager tracks: where it is, what it is called, who made and changed
 * it, its review state, its status against the copy on disk, and the import options it was made with.
 * It is stored as one line of tab-separated fields ({@link #toLine}, {@link #parse}).
 */
public class FileEntry {
    private final Path path;
    private String name = "", title = "", description = "", notes = "", message = "";
    private String ownerId, modifierId, author, editor, userId, revision;
    private FileStatus fileStatus = FileStatus.NEW;
    private FileState state;
    private Status validationStatus;
    private Date created, lastModified, updated;
    private boolean checked, found, ignored, filtered, owned = true;
    private Object defaults;
    private Options3 options, blueprint;
    private Config2 config;
    private Project project;
    private Result result;
    private Matrix4 transform;

    public FileEntry(Path path) {
        this.path = path.toAbsolutePath();
        this.name = String.valueOf(path.getFileName());
    }

    /**
     * Reads an entry from a line of tab-separated fields: path, name, file status, review status,
     * state, last change (ms), ignored, owned, notes. Null for a line that holds no entry.
     */
    public static FileEntry parse(String line) {
        if (line == null || line.trim().isEmpty()) {
            return null;
        }
        String[] f = line.split("\t", -1);
        try {
            FileEntry e = new FileEntry(Paths.get(f[0].trim()));
            if (f.length > 1 && !f[1].isEmpty()) {
                e.name = f[1];
            }
            if (f.length > 2) {
                e.fileStatus = CollectionUtils.parseEnum(FileStatus.class, f[2], FileStatus.NEW);
            }
            if (f.length > 3) {
                e.validationStatus = CollectionUtils.parseEnum(Status.class, f[3]);
            }
            if (f.length > 4) {
                e.state = CollectionUtils.parseEnum(FileState.class, f[4]);
            }
            if (f.length > 5 && !f[5].isEmpty()) {
                e.lastModified = new Date(Long.parseLong(f[5].trim()));
            }
            if (f.length > 6) {
                e.ignored = Boolean.parseBoolean(f[6].trim());
            }
            if (f.length > 7) {
                e.owned = Boolean.parseBoolean(f[7].trim());
            }
            if (f.length > 8) {
                e.notes = f[8].replace("\\n", "\n");
            }
            return e;
        } catch (RuntimeException ex) {
            Log.logger.warn("Not a file entry: " + line);
            return null;
        }
    }

    /** The entry as one line, its fields separated by {@code delim} (a tab, for {@link #parse}). */
    public String toLine(String delim) {
        return String.join(delim, path.toString(), name, String.valueOf(fileStatus),
                validationStatus == null ? "" : validationStatus.toString(), state == null ? "" : state.toString(),
                lastModified == null ? "" : Long.toString(lastModified.getTime()), Boolean.toString(ignored),
                Boolean.toString(owned), notes.replace("\n", "\\n"));
    }

    /** Takes over the recorded data of {@code other} (the same file read again). */
    public void copyFrom(FileEntry other) {
        name = other.name;
        title = other.title;
        description = other.description;
        notes = other.notes;
        ownerId = other.ownerId;
        modifierId = other.modifierId;
        author = other.author;
        editor = other.editor;
        userId = other.userId;
        revision = other.revision;
        state = other.state;
        validationStatus = other.validationStatus;
        created = other.created;
        lastModified = other.lastModified;
        updated = other.updated;
        defaults = other.defaults;
        options = other.options;
        config = other.config;
        transform = other.transform;
    }

    /** Makes the import blueprint ready: the options the file was made with. */
    public void prepare() {
        if (blueprint == null) {
            blueprint = options;
        }
    }

    public Path getPath() {
        return path;
    }

    public String getFilePath() {
        return path.toString();
    }

    /** Key of the file's results: its path. */
    public String getKey() {
        return getFilePath();
    }

    public boolean isValid() {
        return path.getFileName() != null;
    }

    /** True once a review has been recorded (a review status other than pending, and a change date). */
    public boolean isValidated() {
        return validationStatus != null && validationStatus != Status.PENDING && lastModified != null;
    }

    /** Date of the last recorded change. */
    public Date getModifiedDate() {
        Date d = updated != null ? updated : lastModified != null ? lastModified : created;
        return d != null ? d : new Date(0);
    }

    public Matrix4 toMatrix() {
        return transform;
    }

    public void setTransform(Matrix4 transform) {
        this.transform = transform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes == null ? "" : notes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FileStatus getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(FileStatus status) {
        this.fileStatus = status;
    }

    public void setStatus(FileStatus status) {
        setFileStatus(status);
    }

    public FileState getFileState() {
        return state;
    }

    public void setState(FileState state) {
        this.state = state;
    }

    public Status getValidationStatus() {
        return validationStatus;
    }

    public void setValidationStatus(Status status) {
        this.validationStatus = status;
    }

    public void setCreated(Date date) {
        created = date;
    }

    public void setLastModified(Date date) {
        lastModified = date;
    }

    public void setUpdated(Date date) {
        updated = date;
    }

    public void setOwnerId(String id) {
        ownerId = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setModifierId(String id) {
        modifierId = id;
    }

    /** The user the last change is recorded for. */
    public String getUserId() {
        return userId != null ? userId : modifierId != null ? modifierId : ownerId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public void setDefaults(Object defaults) {
        this.defaults = defaults;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFound() {
        return found;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    /** True while the file table's filter hides the entry. */
    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    /** The file's name on disk. */
    public String getActualName() {
        return String.valueOf(path.getFileName());
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    public Options3 getBlueprint() {
        return blueprint;
    }

    public Config2 getConfig() {
        return config;
    }

    public void setConfig(Config2 config) {
        this.config = config;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileEntry && path.equals(((FileEntry) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return name + " (" + fileStatus + ")";
    }
}
