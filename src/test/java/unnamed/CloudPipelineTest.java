package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudPipelineTest {

    @Test
    void asksAgainForAMissingSourceAndANonEmptyTargetThenBuildsTheCloud(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectories(dir.resolve("src"));
        StringBuilder points = new StringBuilder("# x y z r g b\n");
        for (int i = 0; i < 200; i++) {
            points.append(i % 10).append(' ').append(i / 10 % 10).append(' ').append(i / 100).append(" 10 20 30\n");
        }
        Files.writeString(src.resolve("cloud.xyz"), points);
        Path full = Files.createDirectories(dir.resolve("full"));
        Files.writeString(full.resolve("a.txt"), "a");
        Path out = dir.resolve("out");

        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-XX:MaxDirectMemorySize=1g",
                "-cp", System.getProperty("java.class.path"), "unnamed.CloudPipeline")
                .redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(String.join("\n", dir.resolve("none").toString(), src.toString(), full.toString(),
                    out.toString(), "", "").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String log = Files.readString(dir.resolve("log.txt"));
        assertEquals(0, p.exitValue(), log);
        assertTrue(log.contains("The path does not exist") && log.contains("The target folder is not empty"), log);
        assertTrue(log.contains("Bytes written: 3200"), log);
        assertTrue(Files.readString(out.resolve("cloud.txt")).contains("source=src"));
        assertTrue(Files.size(out.resolve("points_rgb.bin")) > 12);
    }

    @Test
    void aDeepTreeWithMoreNodesThanPagesIsBuiltWhole(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectories(dir.resolve("src"));
        Random random = new Random(1);
        StringBuilder points = new StringBuilder("# x y z\n");
        for (int i = 0; i < 20000; i++) {
            points.append(random.nextDouble() * 50).append(' ').append(random.nextDouble() * 50).append(' ')
                    .append(random.nextDouble() * 20).append('\n');
        }
        Files.writeString(src.resolve("cloud.xyz"), points);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-XX:MaxDirectMemorySize=1g",
                "-cp", System.getProperty("java.class.path"), "unnamed.CloudPipeline", "-levels", "8")
                .redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(String.join("\n", src.toString(), dir.resolve("out").toString(), "", "").getBytes(StandardCharsets.UTF_8));
        }
        boolean ended = p.waitFor(30, TimeUnit.SECONDS);
        p.destroyForcibly();
        String log = Files.readString(dir.resolve("log.txt"));
        assertTrue(ended && log.contains("Build complete"), log);
        assertTrue(log.contains("Bytes written: " + 20000 * 16), log);
    }
}
