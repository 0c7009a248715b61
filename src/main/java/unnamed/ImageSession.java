package unnamed;

import geometry.Matrix4;
import image.ImageSize;
import io.ScanMode;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import org.apache.commons.io.FilenameUtils;

/**
 * Back end of the image import dialog: one scan image being rendered (OpenCL) or imported, named,
 * placed by a transform and published as a book (folder with book.properties and the image) under a
 * context of the project.
 */
public class ImageSession {
    private final Project4 project;
    private Matrix4 transform;
    private ItemInfo itemInfo;
    private String baseName;
    private Path directory;
    private ScanMode scanMode = ScanMode._2K;
    private ScanMode currentMode;
    private boolean automatic = true;
    private String notes = "";
    private String outputPath = "";
    private OpenClRenderer renderer;
    private volatile PublishResult result = PublishResult.UNKNOWN;
    private final AtomicInteger runningJobs = new AtomicInteger();

    private ImageSession(Project4 project, Matrix4 transform, ItemInfo itemInfo, String filename) {
        this.project = project;
        this.transform = transform;
        this.itemInfo = itemInfo == null ? ItemInfo.VIRTUAL : itemInfo;
        String name = filename == null ? "" : filename;
        this.baseName = FilenameUtils.getBaseName(name);
        Path parent = name.isEmpty() ? null : Paths.get(name).getParent();
        this.directory = parent != null ? parent : Config6.resolve("scans");
    }

    /**
     * A session for {@code filename} (a name, or the path of an existing scan image) in {@code project};
     * {@code rendered} marks an image already rendered at the 2K size.
     */
    public static ImageSession create(Project4 project, Matrix4 transform, ItemInfo itemInfo, String filename,
            boolean rendered) {
        ImageSession s = new ImageSession(project, transform, itemInfo, filename);
        if (rendered) {
            s.currentMode = ScanMode._2K;
        }
        return s;
    }

    /** Whether an image of the scan is already on disk. */
    public boolean hasImage() {
        return !baseName.isEmpty() && Files.isRegularFile(getImageFile());
    }

    private Path getImageFile() {
        return directory.resolve(baseName + OpenClRenderer.format.getExtension());
    }

    /** A line describing the scan: its kind and size. */
    public String getInfo() {
        return itemInfo.getName() + ", " + (currentMode != null ? currentMode : scanMode).getLabel();
    }

    /** The contexts the scan can be attached to (those of the session's project). */
    public List<Context> getContexts() {
        List<Context> out = new ArrayList<>();
        for (Context c : ContextLocator.getContexts()) {
            if (project == null || c.getProject() == null || c.getProject() == project) {
                out.add(c);
            }
        }
        return out;
    }

    /** The paths of {@link #getContexts()}, in the same order. */
    public List<Path> getPaths() {
        List<Path> out = new ArrayList<>();
        for (Context c : getContexts()) {
            out.add(Paths.get(c.getPath(false)));
        }
        return out;
    }

    public void setAutomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public void setScanMode(ScanMode mode) {
        this.scanMode = mode;
    }

    /** The size the image was last rendered at (the chosen one before any render). */
    public ScanMode getCurrentMode() {
        return currentMode != null ? currentMode : scanMode;
    }

    public void setTransform(Matrix4 transform) {
        this.transform = transform;
    }

    public Matrix4 getTransform() {
        return transform;
    }

    public OpenClRenderer getRenderer() {
        return renderer;
    }

    /** Renders the scan at the chosen size with OpenCL; the result tells how it went. */
    public CompletableFuture<Void> startRender() {
        runningJobs.incrementAndGet();
        ScanMode mode = scanMode;
        return CompletableFuture.runAsync(() -> {
            try {
                OpenClRenderer r = new OpenClRenderer(transform);
                renderer = r;
                result = r.render(transform, new ImageSize(mode.getWidth(), mode.getHeight()),
                        ProgressFactory.create(baseName));
                if (result == PublishResult.SUCCESS) {
                    currentMode = mode;
                }
            } catch (RuntimeException | LinkageError e) {
                Log.logger.error("Rendering " + baseName + " failed: " + e);
                result = PublishResult.FAILED;
            } finally {
                runningJobs.decrementAndGet();
            }
        });
    }

    public String getBaseName() {
        return baseName;
    }

    public Path getDirectory() {
        return directory;
    }

    public void setName(String name) {
        if (name != null && !name.isBlank()) {
            baseName = name.trim();
        }
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    /** Whether an image can be a scan: an equirectangular panorama, twice as wide as high. */
    public static boolean isSupported(BufferedImage image) {
        return image != null && image.getHeight() > 0 && image.getWidth() == 2 * image.getHeight();
    }

    public int getRunningJobs() {
        return runningJobs.get();
    }

    public ImageSession setNotes(String notes) {
        this.notes = notes == null ? "" : notes;
        return this;
    }

    /** Where the published image is also written; blank for none. */
    public ImageSession setOutputPath(String path) {
        this.outputPath = path == null ? "" : path;
        return this;
    }

    public PublishResult getResult() {
        return result;
    }

    /**
     * Publishes the scan: writes the image ({@code image}, else the file given) and a book holding name,
     * kind, notes and transform into the session's folder, and adds the book to {@code parent}.
     */
    public CompletableFuture<Void> publish(BufferedImage image, File imageFile, Context parent, boolean close,
            ListEntry entry) {
        runningJobs.incrementAndGet();
        return CompletableFuture.runAsync(() -> {
            try {
                entry.accept(0f, baseName);
                BufferedImage img = image != null ? image : imageFile != null ? ImageIO.read(imageFile) : null;
                if (img == null && renderer != null && renderer.getOutput() != null) {
                    img = renderer.getOutput().getImage();
                }
                if (img == null) {
                    throw new IOException("no image to publish");
                }
                Files.createDirectories(directory);
                String format = OpenClRenderer.format.formatName();
                ImageIO.write(img, format, getImageFile().toFile());
                if (!outputPath.isBlank()) {
                    ImageIO.write(img, format, new File(outputPath));
                }
                entry.accept(50f, null);
                Path folder = directory.resolve(Book.NAMING.fileName(baseName, false));
                Files.createDirectories(folder);
                Book book = new Book(folder);
                book.setName(baseName);
                book.setNotes(notes);
                book.applyProperty("image", getImageFile().toAbsolutePath().toString());
                book.applyProperty("description", itemInfo.getName());
                if (transform != null) {
                    book.setTransform(transform);
                }
                book.commit();
                if (parent != null) {
                    parent.getBooks().add(book);
                }
                result = PublishResult.SUCCESS;
                entry.accept(100f, null);
            } catch (IOException | RuntimeException e) {
                result = PublishResult.FAILED;
                entry.error(baseName + ": " + e.getMessage());
            } finally {
                runningJobs.decrementAndGet();
            }
        });
    }

    /**
     * Names the scan and sets its folder: the current one when {@code local} or when it holds the scan's
     * image, else the program's scan folder; false when the folder can't be made.
     */
    public boolean updatePath(boolean local, String name) {
        setName(name);
        Path dir = local || hasImage() ? directory : Config6.resolve("scans");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            Log.logger.warn("Scan folder not usable: " + dir);
            return false;
        }
        directory = dir;
        return Files.isWritable(dir);
    }
}
