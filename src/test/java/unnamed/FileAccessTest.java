package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading files through the program's own file classes. */
class FileAccessTest {

    @Test
    void bufferedFileReportsItsEnd(@TempDir Path dir) throws Exception {
        Path file = Files.write(dir.resolve("data.bin"), new byte[] {1, 2, 3});
        try (BufferedRandomAccessFile in = new BufferedRandomAccessFile(file.toString(), "r", 2)) {
            byte[] b = new byte[4];
            assertEquals(3, in.read(b, 0, 4));
            assertEquals(-1, in.read(b, 0, 4));
        }
    }

    @Test
    void fileListEndsItsEntriesAtTheirEndMarker(@TempDir Path dir) throws Exception {
        Path list = Files.writeString(dir.resolve("files.txt"),
                "BEGIN_FILES\na.txt\tA\nEND_FILES\nBEGIN_HEADER\nversion\t1\nEND_HEADER\n");
        List<FileEntry> entries = FileManager.readFileList(list.toString());
        assertEquals(1, entries.size());
        assertEquals("A", entries.get(0).getName());
    }
}
