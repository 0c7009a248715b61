package unnamed;

import geometry.Layout;
import geometry.Vector4;
import java.io.File;
import java.nio.file.Path;

/** A tiling job of a scan image (see {@link ImageTiler}) with its export options, started on a background task. */
public class ExportJob extends ImageTiler {
    public String title = "";
    public boolean overwrite;
    public boolean compress = true;
    public int tileWidth = 1024;
    public int tileHeight = 1024;

    /** A job for the image of {@code book}, reporting to {@code entry}. */
    public ExportJob(Book book, ListEntry entry) {
        super(book, entry);
        title = book.getTitle();
    }

    /** A job for the image file {@code raster}, tiled into {@code saveFolder}. */
    public ExportJob(int id, String name, DisplayMode mode, File raster, Path saveFolder) {
        super(id, name, mode == DisplayMode.UHD ? ItemInfo.UHD : ItemInfo.PANO, raster, saveFolder);
        title = name;
    }

    /** Places the scan: x, y, z of {@code layout} are its origin. */
    public void applyLayout(Vector4 layout) {
        setOrigin(new Layout(layout.x, layout.y, layout.z));
    }

    /** Runs the job on {@code task} (on a task of its own when null); returns whether it succeeded. */
    public boolean start(BackgroundTask task) {
        return process(task != null ? task : new BackgroundTask() {
        });
    }
}
