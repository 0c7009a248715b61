package unnamed;

import java.io.File;
import java.net.URI;

/** A temporary file: it is deleted when the program ends. */
public class TempFile extends File {
    private static final long serialVersionUID = 1L;

    public TempFile(File file) {
        super(file.getPath());
        deleteOnExit();
    }

    public TempFile(URI uri) {
        super(uri);
        deleteOnExit();
    }

    public TempFile(File dir, String name) {
        super(dir, name);
        deleteOnExit();
    }

    public TempFile(String path) {
        super(path);
        deleteOnExit();
    }

    public TempFile(String dir, String name) {
        super(dir, name);
        deleteOnExit();
    }
}
