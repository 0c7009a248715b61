package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportFrameTest {

    @Test
    void reportCommandWritesTheGivenEditions(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("features.csv");
        ExportFrame.main(new String[] {"report", out.toString(), "expert", "standard"});
        List<String> lines = Files.readAllLines(out);
        assertEquals("Feature;EXPERT;STANDARD;", lines.get(0));
        assertEquals(Feature.values().length + 1, lines.size());
        // an advanced feature: in the Expert edition only; a basic one: in both
        assertArrayEquals(new String[] {"AutoDetection", "Automatic detection of objects", "X", "", ""},
                lines.get(1).split(";", -1));
        assertEquals("COLLISION;Collision checks;X;X;", lines.get(2));
    }

    @Test
    void missingFolderIsReported(@TempDir Path dir) {
        String out = dir.resolve("none/features.csv").toString();
        PrintStream old = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try {
            ExportFrame.main(new String[] {"report", out});
        } finally {
            System.setErr(old);
        }
        assertTrue(err.toString().startsWith("Cannot write the report file " + out));
        assertFalse(Files.exists(dir.resolve("none")));
    }
}
