package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Reads a whole text file for display. */
public final class FileReader2 {
    private FileReader2() {
    }

    /** The file's text (UTF-8; undecodable bytes replaced); a read error is logged and gives "". */
    public static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.logger.error("Cannot read " + file + ": " + e.getMessage());
            return "";
        }
    }
}
