package unnamed;

import geometry.Matrix4;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The project a book belongs to: a folder holding one sub-folder per {@link Status} (raw,
 * published, ...), its options ({@code settings.properties} in the folder), the history of the
 * book's poses, the context it is shown in and what views keep of its scene.
 */
public class Project3 implements Document4, Navigable {
    public static final String HISTORY_FILE = "history.txt";

    private final Book book;
    private final Path folder;
    private Context context;
    private Settings options;
    private final List<Matrix4> history = new ArrayList<>();
    private final SceneData sceneData;

    public Project3(Book book, Path folder) {
        this.book = book;
        this.folder = folder != null ? folder : Paths.get(".");
        this.sceneData = new SceneData(book);
        if (book != null) {
            book.setProject(this);
        }
    }

    public String getName() {
        return book != null && book.getName() != null ? book.getName() : String.valueOf(folder.getFileName());
    }

    @Override
    public String getTitle() {
        return getName();
    }

    public Book getBook() {
        return book;
    }

    public Path getFolder() {
        return folder;
    }

    /** The folder of the project's files in {@code status} (e.g. {@code raw}). */
    public Path getPath(Status status) {
        return folder.resolve(status.name().toLowerCase(Locale.ROOT));
    }

    /** The project's options, kept in its folder. */
    public synchronized Settings getOptions() {
        if (options == null) {
            options = new Settings(folder);
        }
        return options;
    }

    /** The poses the book had, oldest first. */
    public List<Matrix4> getHistory() {
        return history;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public SceneData getSceneData() {
        return sceneData;
    }

    /**
     * Writes the book file (and, when {@code withHistory}, the pose history, one matrix of 16 values
     * a line) into the folder of {@code status}; an existing book file is kept unless {@code overwrite}.
     */
    public boolean store(Status status, boolean overwrite, boolean withHistory, ListEntry entry) {
        Path dir = getPath(status);
        try {
            Files.createDirectories(dir);
            Path target = dir.resolve(Book.FILE_NAME);
            if (book != null && (overwrite || !Files.exists(target))) {
                Files.write(target, book.getBytes());
            }
            if (withHistory) {
                try (Writer w = Files.newBufferedWriter(dir.resolve(HISTORY_FILE), StandardCharsets.UTF_8)) {
                    double[] v = new double[16];
                    for (Matrix4 m : history) {
                        for (int i = 0; i < 16; i++) {
                            v[i] = m.getElement(i / 4, i % 4);
                        }
                        StringBuilder line = new StringBuilder();
                        for (double d : v) {
                            line.append(line.length() > 0 ? " " : "").append(d);
                        }
                        w.write(line + "\n");
                    }
                }
            }
            if (entry != null) {
                entry.message("Stored " + getName() + " in " + dir);
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot store " + getName() + " in " + dir + ": " + e.getMessage());
            return false;
        }
    }

    /** Forgets the pose history and the scene state. */
    public void reset() {
        history.clear();
        sceneData.setSelected(false);
        sceneData.setHovered(false);
    }

    @Override
    public String toString() {
        return getName();
    }
}
