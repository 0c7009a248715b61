package unnamed;

import java.io.File;

/** A scan image waiting to be tiled: its number, name, kind and file, the output format, and its progress. */
public interface TilingTask {
    int getNumber();

    String getName();

    ItemInfo getInfo();

    File getFile();

    ImageFormat getOutputFormat();

    /** Takes the progress in percent. */
    void setProgress(int percent);

    /** Takes a status line. */
    void setStatus(String status);
}
