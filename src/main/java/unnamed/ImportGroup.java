package unnamed;

import geometry.Point3d;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/** Files dropped on a view, imported together as one named group placed at a point near a book. */
public class ImportGroup implements ImageDocument {
    private final Project3 project;
    private final AccessRight rights;
    private final List<Path> files = new ArrayList<>();
    private final List<Path> copies = new ArrayList<>();
    private Date date = new Date();
    private String name = "";
    private boolean nameFixed;
    private Point3d position;
    private Book locator;
    private boolean placed;

    public ImportGroup(Project3 project, AccessRight rights) {
        this.project = project;
        this.rights = rights;
    }

    public Project3 getProject() {
        return project;
    }

    public AccessRight getRights() {
        return rights;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Adds a file (once); {@code copy} marks it to be copied into the project rather than linked;
     * {@code mustExist} refuses a missing file. Returns whether it was added.
     */
    public boolean addFile(Path file, boolean copy, boolean mustExist) {
        if (file == null || files.contains(file) || mustExist && !Files.exists(file)) {
            return false;
        }
        files.add(file);
        if (copy) {
            copies.add(file);
        }
        return true;
    }

    public List<Path> getFiles() {
        return files;
    }

    public boolean isCopied(Path file) {
        return copies.contains(file);
    }

    public String getName() {
        return name;
    }

    /** Names the group; a name set with {@code fixed} is kept against later unfixed ones. */
    public void setName(String name, boolean fixed) {
        if (!nameFixed || fixed) {
            this.name = name;
            nameFixed = fixed;
        }
    }

    /** Places the group at {@code position} (local to its rights) beside {@code locator}. */
    public void place(Tuple3d position, Book locator, boolean placed) {
        this.position = position == null ? null : new Point3d(position);
        this.locator = locator;
        this.placed = placed;
    }

    public Point3d getPosition() {
        return position;
    }

    public Book getLocator() {
        return locator;
    }

    public boolean isPlaced() {
        return placed;
    }
}
