package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvironmentRendererTest {

    private static int render(Path dir) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "unnamed.EnvironmentRenderer").directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("out.txt").toFile()).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    @Test
    void reportsAMissingBook(@TempDir Path dir) throws Exception {
        render(dir);
        assertTrue(Files.readString(dir.resolve("out.txt")).contains("No document for the book"));
        assertTrue(Files.notExists(dir.resolve("panorama.jpg")));
    }

    @Test
    void rendersThePanoramaOfTheBook(@TempDir Path dir) throws Exception {
        Files.createDirectory(dir.resolve("book"));
        for (String name : new String[] {"book.jpg", "book_panorama.jpg"}) {
            BufferedImage img = new BufferedImage(256, 128, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.ORANGE);
            g.fillRect(0, 0, 128, 128);
            g.dispose();
            ImageIO.write(img, "jpg", dir.resolve("book").resolve(name).toFile());
        }
        assertEquals(0, render(dir));
        assertEquals(2000, ImageIO.read(dir.resolve("panorama.jpg").toFile()).getWidth());
        assertTrue(Files.readString(dir.resolve("environment.log")).contains("Panorama written"));
    }
}
