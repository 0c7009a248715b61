package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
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
    void keepsThePaletteOfAScaledDownImage(@TempDir Path dir) throws Exception {
        IndexColorModel palette = new IndexColorModel(1, 2, new byte[] {0, (byte) 255}, new byte[] {0, (byte) 200},
                new byte[] {100, 0});
        BufferedImage img = new BufferedImage(8400, 40, BufferedImage.TYPE_BYTE_BINARY, palette);
        Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(255, 200, 0));
        g.fillRect(4000, 10, 400, 20);
        g.dispose();
        ImageIO.write(img, "png", dir.resolve("wide.png").toFile());
        assertTrue(run(dir.resolve("wide.png")).contains("Image too large"));
        BufferedImage marked = ImageIO.read(dir.resolve("corners.png").toFile());
        assertEquals((int) (ImageWriter.toGray(255, 200, 0) * 0.75), marked.getRaster().getSample(4095, 19, 0));
    }

    @Test
    void stopsAtAMissingImage(@TempDir Path dir) {
        assertFalse(run(dir.resolve("none.png")).contains("Converting to grayscale"));
        assertFalse(Files.exists(dir.resolve("corners.png")));
    }
}
