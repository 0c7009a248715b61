package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CornerDetectorTest {

    private static String run(Path image) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            CornerDetector.main(new String[] {image.toString()});
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    void marksTheFourCornersOfARectangle(@TempDir Path dir) throws Exception {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.fillRect(16, 12, 30, 20);
        g.dispose();
        ImageIO.write(img, "png", dir.resolve("square.png").toFile());
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "unnamed.CornerDetector", "square.png")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        assertTrue(out.contains("\n4 corners kept after suppression"), out);
        BufferedImage marked = ImageIO.read(dir.resolve("corners.png").toFile());
        assertEquals(48, marked.getHeight());
        assertEquals(191, marked.getRaster().getSample(30, 20, 0));
    }

    @Test
    void stopsAtAMissingImage(@TempDir Path dir) {
        assertFalse(run(dir.resolve("none.png")).contains("Converting to grayscale"));
        assertFalse(Files.exists(dir.resolve("corners.png")));
    }
}
