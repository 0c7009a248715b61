package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * The description of a project folder, kept in its {@value #FILE_NAME}: id, name, title and subtitle,
 * summary and description, author and owner, licence, version and revision, dates, location, access
 * rights (identities, workspaces), protection flags and free settings ("setting.<key>"). As a
 * configuration its parts (editor, viewport, scene, filter) are those of its workspace.
 */
public class Project2 implements Config2 {
    public static final String FILE_NAME = "project.properties";
    private static final String SETTING = "setting.";

    /** When set (system property {@code mysurvey.projects}), project files must lie below this folder. */
    public static Path baseDir = System.getProperty("mysurvey.projects") == null ? null
            : Paths.get(System.getProperty("mysurvey.projects"));

    private final Properties props = new Properties();
    private final Path folder;
    private final Path file;
    private final Config2.State state = new Config2.State();
    private final AccessRight workspace = new AccessRight();
    private boolean ready;

    private Project2(Path folder, Path file) {
        this.folder = folder;
        this.file = file;
        workspace.setRootPath(folder);
        workspace.setHomePath(folder);
    }

    /**
     * The project at {@code path} (a project folder, or its file). A missing one is made when
     * {@code create} (named after its folder, with a new id), else it is returned empty and not ready.
     */
    public static Project2 open(Path path, boolean create) {
        Path abs = path.toAbsolutePath().normalize();
        boolean isFile = Files.isRegularFile(abs) || abs.getFileName() != null && abs.getFileName().toString().equals(FILE_NAME);
        Path folder = isFile ? abs.getParent() : abs;
        Project2 p = new Project2(folder, isFile ? abs : folder.resolve(FILE_NAME));
        if (Files.isRegularFile(p.file)) {
            try (Reader r = Files.newBufferedReader(p.file, StandardCharsets.UTF_8)) {
                p.props.load(r);
                p.ready = true;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else if (create) {
            p.props.setProperty("id", UUID.randomUUID().toString());
            p.props.setProperty("name", folder.getFileName() == null ? "project" : folder.getFileName().toString());
            p.props.setProperty("created", String.valueOf(System.currentTimeMillis()));
            p.save();
        }
        return p;
    }

    /** Writes the project file. */
    public void save() {
        try {
            Files.createDirectories(folder);
            props.setProperty("modified", String.valueOf(System.currentTimeMillis()));
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                props.store(w, "project");
            }
            ready = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Makes the project's data folder ("data") when missing. */
    public void ensureDataStore() {
        try {
            Files.createDirectories(folder.resolve("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String get(String key) {
        return props.getProperty(key, "");
    }

    private boolean flag(String key) {
        return Boolean.parseBoolean(props.getProperty(key, "false").trim());
    }

    private Date date(String key) {
        try {
            return new Date(Long.parseLong(props.getProperty(key, "0").trim()));
        } catch (NumberFormatException e) {
            return new Date(0);
        }
    }

    /** Whether the project file was read or written. */
    public boolean isReady() {
        return ready;
    }

    public String getProjectId() {
        return get("id");
    }

    /** The catalogue key of the project: its id, with the folder when {@code withPath}. */
    @Override
    public String toKey(boolean withPath) {
        return withPath ? getProjectId() + "@" + folder : getProjectId();
    }

    public String getName() {
        return get("name");
    }

    public String getDisplayName() {
        String t = get("title");
        return t.isEmpty() ? getName() : t;
    }

    public String getTitle() {
        return getDisplayName();
    }

    public String getSubtitle() {
        return get("subtitle");
    }

    public String getCaption() {
        return getDisplayName();
    }

    public String getSubcaption() {
        return getSubtitle();
    }

    public String getSummary() {
        return get("summary");
    }

    public String getDescription() {
        return get("description");
    }

    public String getAuthor() {
        return get("author");
    }

    public String getOwner() {
        return get("owner");
    }

    public String getOwnerName() {
        String n = get("ownerName");
        return n.isEmpty() ? getOwner() : n;
    }

    public String getOwnerEmail() {
        return get("ownerEmail");
    }

    public String getLicense() {
        return get("license");
    }

    public String getSource() {
        return get("source");
    }

    public String getCategory() {
        return get("category");
    }

    public String getVersion() {
        return get("version");
    }

    public String getRevision() {
        return get("revision");
    }

    public Date getCreated() {
        return date("created");
    }

    public Date getModified() {
        return date("modified");
    }

    public Date getLastModified() {
        return getModified();
    }

    public String getStartValue() {
        return get("start");
    }

    public String getEndValue() {
        return get("end");
    }

    /** Number of data files in the project's data folder. */
    public int getCount() {
        try (var s = Files.list(folder.resolve("data"))) {
            return (int) s.count();
        } catch (IOException e) {
            return 0;
        }
    }

    /** Folder and file of the project; the long form adds id and dates. */
    public String describe(boolean full) {
        String s = getDisplayName() + " (" + folder + ")";
        return full ? s + " id=" + getProjectId() + " created=" + getCreated() + " modified=" + getModified() : s;
    }

    public String getPrimaryInfo() {
        return getDisplayName();
    }

    public String getSecondaryInfo() {
        return getVersion().isEmpty() ? getRevision() : getVersion();
    }

    public String getLocation() {
        String l = get("location");
        return l.isEmpty() ? folder.toString() : l;
    }

    public String getLocationText() {
        return getLocation();
    }

    public Path getLocationPath() {
        return folder;
    }

    /** The project folder. */
    @Override
    public Path getPath() {
        return folder;
    }

    @Override
    public Config2.State configState() {
        state.name = getName();
        state.label = getDisplayName();
        return state;
    }

    /** The workspace holding the project's parts. */
    public AccessRight getWorkspace() {
        return workspace;
    }

    @Override
    public Path getRootPath() {
        return folder;
    }

    @Override
    public Path getHomePath() {
        return folder;
    }

    @Override
    public String getFileName() {
        return file.getFileName().toString();
    }

    @Override
    public Session getSession() {
        return workspace.getSession();
    }

    @Override
    public ItemEditor getEditor() {
        return workspace.getEditor();
    }

    @Override
    public ItemEditor getItemEditor() {
        return workspace.getItemEditor();
    }

    @Override
    public Viewport getViewport() {
        return workspace.getViewport();
    }

    @Override
    public Filter getFilter() {
        return workspace.getFilter();
    }

    @Override
    public AccessRight.Scene getScene() {
        return workspace.getScene();
    }

    @Override
    public boolean hasMatrix() {
        return workspace.hasMatrix();
    }

    @Override
    public geometry.Matrix4 getMatrix(boolean copy) {
        return workspace.getMatrix(copy);
    }

    @Override
    public geometry.Matrix4 getInverse(boolean copy) {
        return workspace.getInverse(copy);
    }

    public Path getStoragePath() {
        return folder;
    }

    public Path getLicenseFolder() {
        return folder.resolve("license");
    }

    public Path getOutputDriver() {
        return folder.resolve("output");
    }

    public boolean isProtected() {
        return flag("protected");
    }

    public boolean isEncrypted() {
        return flag("encrypted");
    }

    /** Who may use the project ("identities") and in which workspaces ("workspaces"), comma separated. */
    public Flags getAccessRights() {
        if (!ready) {
            return null;
        }
        return new Flags(split(get("identities")), split(get("workspaces")));
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String p : s.split(",")) {
            if (!p.isBlank()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** The free settings of the project. */
    public Map<String, String> getSettings() {
        Map<String, String> out = new LinkedHashMap<>();
        props.stringPropertyNames().stream().filter(k -> k.startsWith(SETTING)).sorted()
                .forEach(k -> out.put(k.substring(SETTING.length()), props.getProperty(k)));
        return out;
    }

    /** Takes the settings of a data set (a map) into the project's settings. */
    public void applyDataSet(Object settings) {
        if (settings instanceof Map) {
            ((Map<?, ?>) settings).forEach((k, v) -> props.setProperty(SETTING + k, String.valueOf(v)));
        } else if (settings instanceof Properties) {
            ((Properties) settings).forEach((k, v) -> props.setProperty(SETTING + k, String.valueOf(v)));
        }
    }

    @Override
    public String toString() {
        return getDisplayName() + " (" + folder + ")";
    }
}
