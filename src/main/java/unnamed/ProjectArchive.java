package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * A zip archive of project files: files and folders added below a base folder (their entry names are
 * relative to it) and named properties, stored as the entry {@value #PROPERTIES_ENTRY}. {@link #read}
 * describes an archive already on disk: its size, time and properties.
 */
public class ProjectArchive {
    public static final String PROPERTIES_ENTRY = "archive.properties";

    private final Properties properties = new Properties();
    private final List<Path> files = new ArrayList<>();
    private Path base;
    private long size;
    private long modified;

    private ProjectArchive(Path base) {
        this.base = base;
    }

    /** An archive of the project file or folder {@code source} (which must exist), based in its folder. */
    public static ProjectArchive open(File source) throws IOException {
        if (!source.exists()) {
            throw new NoSuchFileException(source.getPath());
        }
        Path p = source.toPath().toAbsolutePath();
        return new ProjectArchive(p.getParent());
    }

    /** The archive at {@code zip} as it is on disk, or null when there is none. */
    public static ProjectArchive read(Path zip) throws IOException {
        if (!Files.isRegularFile(zip)) {
            return null;
        }
        ProjectArchive a = new ProjectArchive(zip.toAbsolutePath().getParent());
        a.size = Files.size(zip);
        a.modified = Files.getLastModifiedTime(zip).toMillis();
        try (ZipFile z = new ZipFile(zip.toFile())) {
            ZipEntry e = z.getEntry(PROPERTIES_ENTRY);
            if (e != null) {
                try (InputStream in = z.getInputStream(e)) {
                    a.properties.load(in);
                }
            }
        }
        return a;
    }

    /** The folder entry names are relative to. */
    public void setBaseDirectory(Path dir) {
        base = dir.toAbsolutePath();
    }

    public void putProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /** Adds the file {@code path}, or every file below the folder {@code path}. */
    public void addFolder(Path path) throws IOException {
        try (Stream<Path> s = Files.walk(path)) {
            s.filter(Files::isRegularFile).map(p -> p.toAbsolutePath()).forEach(files::add);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    /** Size in bytes of the archive read from disk. */
    public long getSize() {
        return size;
    }

    /** Time the archive read from disk was last written. */
    public Date getModified() {
        return new Date(modified);
    }

    /** Writes the archive to {@code dest} (its folder is made); false when it could not be written. */
    public boolean writeTo(Path dest) {
        try {
            if (dest.toAbsolutePath().getParent() != null) {
                Files.createDirectories(dest.toAbsolutePath().getParent());
            }
            try (OutputStream out = Files.newOutputStream(dest); ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(PROPERTIES_ENTRY));
                properties.store(zip, null);
                zip.closeEntry();
                for (Path f : files) {
                    Path rel = base != null && f.startsWith(base) ? base.relativize(f) : f.getFileName();
                    zip.putNextEntry(new ZipEntry(rel.toString().replace(File.separatorChar, '/')));
                    Files.copy(f, zip);
                    zip.closeEntry();
                }
            }
            size = Files.size(dest);
            modified = Files.getLastModifiedTime(dest).toMillis();
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write archive " + dest + ": " + e.getMessage());
            return false;
        }
    }
}
