package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FisheyeStitcherTest {

    /** Aligns the images of the data folder in the working folder. */
    public static void main(String[] args) {
        nu.pattern.OpenCV.loadLocally();
        FisheyeStitcher.alignImages();
    }

    @Test
    void alignmentEndsWhenNoImageAligns(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("data"));
        Files.writeString(dir.resolve("data/poses.txt"), "pose 1 1 0 0 0 1 0 0 0 1 0 0 0;camera 1 image 7\n");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                FisheyeStitcherTest.class.getName()).directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, p.exitValue(), out);
    }
}
