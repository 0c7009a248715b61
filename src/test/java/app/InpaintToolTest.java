package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;

class InpaintToolTest {

    private static String run(Path dir, String libraryPath) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.library.path=" + libraryPath,
                "-cp", System.getProperty("java.class.path"), "app.InpaintTool").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue() + " " + out;
    }

    @Test
    void loadsOpenCvFromTheLibraryPath(@TempDir Path dir) throws Exception {
        String arch = System.getProperty("os.arch").equals("aarch64") ? "ARMv8" : "x86_64";
        String lib = System.mapLibraryName(Core.NATIVE_LIBRARY_NAME);
        try (InputStream in = Core.class.getResourceAsStream("/nu/pattern/opencv/linux/" + arch + "/" + lib)) {
            Files.copy(in, dir.resolve(lib));
        }
        assertEquals("0 ", run(dir, dir.toString()));
        assertTrue(run(dir, dir.resolve("none").toString()).contains("UnsatisfiedLinkError: no " + Core.NATIVE_LIBRARY_NAME));
    }

    @Test
    void inpaintingFillsTheMaskedHole() throws Exception {
        nu.pattern.OpenCV.loadLocally();
        Mat m = new Mat(150, 150, CvType.CV_8UC3, new Scalar(200, 200, 200));
        Mat mask = Mat.zeros(150, 150, CvType.CV_8UC1);
        m.submat(new Rect(100, 100, 8, 8)).setTo(new Scalar(0, 0, 0));
        mask.submat(new Rect(100, 100, 8, 8)).setTo(new Scalar(255));
        Method inpaint = InpaintTool.class.getDeclaredMethod("inpaintTiles", Mat.class, Mat.class);
        inpaint.setAccessible(true);
        Mat r = (Mat) inpaint.invoke(null, m, mask);
        assertEquals(m.size(), r.size());
        assertTrue(r.get(104, 104)[0] > 150);
    }
}
