package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The viewport file of a configuration: the images of its viewport section, one per line
 * "index TAB name TAB image path" (a relative path is relative to the configuration's folder).
 * {@link #open()} reads the file into the section; {@link #flush()} writes the section back when it changed.
 */
public class ViewportFile {
    private static final List<ViewportFile> OPEN = new ArrayList<>();

    private final Assembly section;
    private final File file;
    private final Path base;
    private List<String> written = new ArrayList<>();

    /** The file {@code file} of {@code section}, kept by {@code handler} for {@code config}. */
    public ViewportFile(Assembly section, File file, Connection2 handler, Config2 config) {
        this.section = section;
        this.file = file;
        Path dir = config == null ? null : config.getBaseDir();
        this.base = dir != null ? dir : file.getAbsoluteFile().getParentFile().toPath();
    }

    /** The image indices listed in the open viewport files, ascending; null while none is open. */
    public static synchronized int[] buildIndex() {
        if (OPEN.isEmpty()) {
            return null;
        }
        TreeSet<Integer> ids = new TreeSet<>();
        for (ViewportFile f : OPEN) {
            f.section.forEachImage(i -> ids.add(i.getIndex()));
        }
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Reads the file's images into the section (those it does not hold yet). */
    public void open() throws IOException {
        List<String> current = lines();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] p = line.split("\t");
            if (line.isBlank() || line.startsWith("#") || p.length < 3) {
                continue;
            }
            try {
                Assembly.Image img = new Assembly.Image(p[1], Integer.parseInt(p[0].trim()), base.resolve(p[2]).toFile());
                if (!current.contains(toLine(img))) {
                    section.addImage(img);
                }
            } catch (NumberFormatException e) {
                Log.logger.warn("Bad viewport line in " + file + ": " + line);
            }
        }
        written = lines();
        synchronized (ViewportFile.class) {
            OPEN.add(this);
        }
    }

    private String toLine(Assembly.Image i) {
        Path p = i.getFile() == null ? base : i.getFile().toPath();
        String rel = p.isAbsolute() && p.startsWith(base) ? base.relativize(p).toString() : p.toString();
        return i.getIndex() + "\t" + i.getName() + "\t" + rel;
    }

    private List<String> lines() {
        List<String> out = new ArrayList<>();
        section.forEachImage(i -> out.add(toLine(i)));
        return out;
    }

    /** Whether the section's images differ from the file. */
    public boolean hasChanges() {
        return !lines().equals(written);
    }

    /** Writes the section's images to the file if they changed; false when writing failed. */
    public boolean flush() {
        if (!hasChanges()) {
            return true;
        }
        List<String> l = lines();
        try {
            Files.write(file.toPath(), l, StandardCharsets.UTF_8);
            written = l;
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }

    public File getFile() {
        return file;
    }
}
