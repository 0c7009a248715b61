package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeriesFileTest {

    private static String run(Path dir) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "unnamed.SeriesFile").directory(dir.toFile()).redirectErrorStream(true).start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue() + "\n" + out;
    }

    @Test
    void printsSamplesCountsAndExports(@TempDir Path dir) throws Exception {
        try (InputStream in = SeriesFileTest.class.getResourceAsStream("scan.e57")) {
            Files.copy(in, dir.resolve("scan.e57"));
        }
        String out = run(dir);
        assertTrue(out.startsWith("0\n"), out);
        assertEquals(50, out.split("\nscan \\[cartesianX=").length - 1);
        assertTrue(out.contains("scan [cartesianX=0.9, cartesianY=0.4, cartesianZ=1.0, intensity=0.9, colorRed=225.0"));
        assertTrue(out.contains("Blocks of 1000: 1253760 samples (125376 x 10)\n"));
        assertTrue(out.contains("Zero intensities: 60\n"));
        assertEquals("0.90000 0.50000 1.00000 0.90000 225 200 128 ", Files.readAllLines(dir.resolve("scan_points.txt")).get(69));
        assertTrue(Files.exists(dir.resolve("scan_color.png")) && Files.exists(dir.resolve("scan_header.xml")));
    }

    @Test
    void reportsAMissingSeriesFile(@TempDir Path dir) throws Exception {
        String out = run(dir);
        assertTrue(out.startsWith("1\n") && out.contains("IllegalArgumentException: The series file does not exist"), out);
    }

    @Test
    void keepsEverySeriesThatHasNoName(@TempDir Path dir) throws Exception {
        File file = dir.resolve("two.e57").toFile();
        try (InputStream in = SeriesFileTest.class.getResourceAsStream("scan.e57")) {
            Files.copy(in, file.toPath());
        }
        ReaderSettings settings = FileIo.readSettings(file);
        String xml = new String(FileIo.readHeader(file, settings), StandardCharsets.UTF_8).replace("<name type=\"String\">scan</name>", "");
        int start = xml.indexOf("<vectorChild"), end = xml.indexOf("</data3D>");
        byte[] twoSeries = (xml.substring(0, end) + xml.substring(start, end) + xml.substring(end)).getBytes(StandardCharsets.UTF_8);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            settings.blockSize = raf.length();
            raf.seek(settings.blockSize);
            for (int i = 0; i < twoSeries.length; i += 1020) {
                byte[] page = Arrays.copyOfRange(twoSeries, i, i + 1020);
                raf.write(page);
                raf.writeInt(FileIo.checksum(page));
            }
            settings.byteCount = twoSeries.length;
            settings.fileLength = raf.length();
        }
        FileIo.writeSettings(file, settings);
        assertEquals(2, SeriesFile.open(file, false).getSeries().size());
    }
}
