package unnamed;

import java.io.File;

/** Thrown when a line of a point file cannot be read or parsed; names the file and the line. */
public class ReadException extends RuntimeException {
    private final transient Object source;
    private final File file;
    private final int line;

    public ReadException(Object source, String message, File file, int line) {
        super(message + " (" + file + ", line " + line + ")");
        this.source = source;
        this.file = file;
        this.line = line;
    }

    public Object getSource() {
        return source;
    }

    public File getFile() {
        return file;
    }

    public int getLine() {
        return line;
    }
}
