package unnamed;

import app.image.FailureCause;
import geometry.Matrix4;

import java.awt.Dimension;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Properties;

/**
 * Writes the description of a tiled image (a book file, in properties format, that {@link Book}
 * reads): its name, transform, image and page sizes, tiling and rendering settings and metadata.
 */
public final class Exporter2 {
    /** Export option keys that are consumed by the export itself and not kept as details. */
    public static final String[] RESERVED_KEYS = {"label", "tags", "latitude", "longitude", "elevation"};

    private Exporter2() {
    }

    /** Writes the book file {@code file}; the two trailing objects, when given, are recorded as text. */
    public static void export(int number, DisplayMode2 mode, Path file, String name, Matrix4 transform,
            Dimension size, Dimension pageSize, int columns, int overlap, double bias, int output, boolean tiled,
            String prefix, String extension, int brightness, int levelStep, int maxLevel, String notes,
            String creator, int quality, String label, Date timestamp, Object source, ItemInfo info,
            String baseName, FailureCause cause, Object extra) {
        Properties p = new Properties();
        p.setProperty("number", String.valueOf(number));
        p.setProperty("name", name);
        p.setProperty("projection", info == ItemInfo.PANO ? "spherical" : "planar");
        p.setProperty("mode", String.valueOf(mode));
        p.setProperty("image", baseName + (extension == null ? "" : extension));
        if (transform != null) {
            StringBuilder t = new StringBuilder();
            for (int r = 0; r < 4; r++) {
                for (int c = 0; c < 4; c++) {
                    t.append(t.length() == 0 ? "" : " ").append(transform.getElement(r, c));
                }
            }
            p.setProperty("transform", t.toString());
        }
        if (size != null) {
            p.setProperty("width", String.valueOf(size.width));
            p.setProperty("height", String.valueOf(size.height));
        }
        if (pageSize != null) {
            p.setProperty("pageWidth", String.valueOf(pageSize.width));
            p.setProperty("pageHeight", String.valueOf(pageSize.height));
        }
        p.setProperty("columns", String.valueOf(columns));
        p.setProperty("overlap", String.valueOf(overlap));
        p.setProperty("bias", String.valueOf(bias));
        p.setProperty("output", String.valueOf(output));
        p.setProperty("tiled", String.valueOf(tiled));
        p.setProperty("prefix", prefix == null ? "" : prefix);
        p.setProperty("brightness", String.valueOf(brightness));
        p.setProperty("levelStep", String.valueOf(levelStep));
        p.setProperty("maxLevel", String.valueOf(maxLevel));
        p.setProperty("notes", notes == null ? "" : notes);
        p.setProperty("creator", creator == null ? "" : creator);
        p.setProperty("quality", String.valueOf(quality));
        p.setProperty("label", label == null ? "" : label);
        p.setProperty("timestamp", DateFormatter.format(timestamp == null ? new Date() : timestamp));
        p.setProperty("info", String.valueOf(info));
        p.setProperty("failure", String.valueOf(cause));
        if (source != null) {
            p.setProperty("source", source.toString());
        }
        if (extra != null) {
            p.setProperty("extra", extra.toString());
        }
        try {
            Path dir = file.toAbsolutePath().getParent();
            if (dir != null) {
                Files.createDirectories(dir);
            }
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                p.store(w, "book");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
