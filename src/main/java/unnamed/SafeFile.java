package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.net.URI;

/** A file whose listings are never null: a file that is no readable folder lists nothing. */
public class SafeFile extends File {
    private static final long serialVersionUID = 1L;

    public SafeFile(File file) {
        super(file.getPath());
    }

    public SafeFile(URI uri) {
        super(uri);
    }

    public SafeFile(File parent, String child) {
        super(parent, child);
    }

    public SafeFile(String path) {
        super(path);
    }

    public SafeFile(String parent, String child) {
        super(parent, child);
    }

    @Override
    public String[] list() {
        String[] l = super.list();
        return l == null ? new String[0] : l;
    }

    @Override
    public File[] listFiles() {
        File[] l = super.listFiles();
        return l == null ? new File[0] : l;
    }

    @Override
    public File[] listFiles(FileFilter filter) {
        File[] l = super.listFiles(filter);
        return l == null ? new File[0] : l;
    }
}
