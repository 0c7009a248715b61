package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.imageio.ImageIO;

import app.image.LoadMode;

/**
 * The image document of a book: the files of its renditions (image, panorama, preview, tiles) in the
 * book's folder, named after a base name, and the layout of its tile pyramid.
 */
public class DocumentHandle implements Handler {
    /** Image file extensions tried when loading a rendition. */
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".tif", ".tiff", ".bmp"};

    /** A loaded rendition of the document. */
    public static class Rendition {
        private final Path file;
        private BufferedImage image;

        Rendition(Path file) {
            this.file = file;
        }

        public Path getFile() {
            return file;
        }

        /** The rendition's pixels, read on first use. */
        public BufferedImage toImage() {
            if (image == null) {
                try {
                    image = ImageIO.read(file.toFile());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return image;
        }
    }

    private final Book book;
    private final Path directory;
    private final String baseName;
    private Dimension size;
    private Dimension sourceSize;
    private int columns = 1;
    private int overlap;
    private double bias;
    private int output;
    private int zoom = 1;
    private String mode = "";
    private boolean active = true;

    public DocumentHandle(Book book, Path directory, String baseName) {
        this.book = book;
        this.directory = directory;
        this.baseName = baseName;
    }

    /** The file name (without extension) of a rendition of {@code base}; previews get their own name. */
    public static String fileName(CacheSlot slot, String base, boolean preview) {
        String n = base;
        if (slot != null && slot != CacheSlot.DEFAULT && slot != CacheSlot.IMAGE) {
            n += "_" + slot.name().toLowerCase(Locale.ROOT);
        }
        return preview && slot != CacheSlot.PREVIEW ? n + "_preview" : n;
    }

    /** The file of tile (row, col): {@code baseDir/subDir/<prefix>_<slot>_<row>_<col><suffix>}. */
    public static Path tilePath(int row, int col, Path baseDir, String prefix, String suffix, String subDir, CacheSlot slot) {
        Path dir = subDir == null || subDir.isEmpty() ? baseDir : baseDir.resolve(subDir);
        return dir.resolve(fileName(slot, prefix, false) + "_" + row + "_" + col + (suffix == null ? "" : suffix));
    }

    /** The book the document belongs to. */
    public Book getContext() {
        return book;
    }

    public Path getDirectory() {
        return directory;
    }

    public String getBaseName() {
        return baseName;
    }

    /** The existing file of a rendition, or null. */
    public Path find(CacheSlot slot) {
        String n = fileName(slot, baseName, false);
        for (String ext : EXTENSIONS) {
            Path p = directory.resolve(n + ext);
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        Path plain = directory.resolve(n);
        return Files.isRegularFile(plain) ? plain : null;
    }

    /** Loads a rendition; fails when its file is missing. */
    public Rendition load(CacheSlot slot, LoadMode mode) {
        Path p = find(slot);
        if (p == null) {
            throw new UncheckedIOException(new IOException("no " + slot + " image for " + directory.resolve(baseName)));
        }
        Rendition r = new Rendition(p);
        if (mode != null && mode.toString().equalsIgnoreCase("PRELOAD")) {
            r.toImage();
        }
        return r;
    }

    /** The file of the main image (null when missing); {@code anySlot} also tries the panorama. */
    public Path resolve(boolean anySlot) {
        Path p = find(CacheSlot.DEFAULT);
        return p == null && anySlot ? find(CacheSlot.PANORAMA) : p;
    }

    /** The image size: as set, else read from the main image file (null when there is none). */
    public Dimension getSize() {
        if (size == null) {
            Path p = resolve(true);
            if (p != null) {
                try {
                    BufferedImage img = ImageIO.read(p.toFile());
                    if (img != null) {
                        size = new Dimension(img.getWidth(), img.getHeight());
                    }
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return size;
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    public int getWidth() {
        Dimension d = getSize();
        return d == null ? 0 : d.width;
    }

    public int getHeight() {
        Dimension d = getSize();
        return d == null ? 0 : d.height;
    }

    public Dimension getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(Dimension sourceSize) {
        this.sourceSize = sourceSize;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = Math.max(1, columns);
    }

    public int getOverlap() {
        return overlap;
    }

    public void setOverlap(int overlap) {
        this.overlap = overlap;
    }

    public double getBias() {
        return bias;
    }

    public void setBias(double bias) {
        this.bias = bias;
    }

    public int getOutput() {
        return output;
    }

    public void setOutput(int output) {
        this.output = output;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** Number of zoom levels of the tile pyramid: halvings until the image fits one tile column. */
    public int getZoom() {
        Dimension d = getSize();
        if (d == null || d.width <= 0) {
            return zoom;
        }
        int levels = 1;
        for (int w = d.width / columns; w > 256; w /= 2) {
            levels++;
        }
        return levels;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
