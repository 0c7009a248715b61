package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryListerTest {

    @Test
    void listsTheWorkingFolderMarkingFolders(@TempDir Path dir) throws Exception {
        Files.createDirectory(dir.resolve("sub"));
        Files.writeString(dir.resolve("a.txt"), "a");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "unnamed.DirectoryLister")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor(20, TimeUnit.SECONDS);
        Path real = dir.toRealPath();
        assertEquals(Set.of("d " + real.resolve("sub"), "- " + real.resolve("a.txt")), Set.of(out.split("\n")));
    }
}
