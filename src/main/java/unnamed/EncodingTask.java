package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Records a view: while running, it paints the view into an image {@link #FRAMES_PER_SECOND}
 * times a second and stores the frames as numbered PNG entries of a ZIP file. The level listener
 * hears the share of the work done: 100 once the file is complete.
 */
public class EncodingTask {
    public static final int FRAMES_PER_SECOND = 5;

    private Component view;
    private final Consumer<Float> level;
    private ZipOutputStream out;
    private Timer timer;
    private int frames;

    public EncodingTask(Component view, Consumer<Float> level) {
        this.view = view;
        this.level = level != null ? level : l -> { };
    }

    /** Starts recording into {@code file}; false without a view or when the file cannot be made. */
    public synchronized boolean start(Path file) {
        if (view == null || out != null) {
            return false;
        }
        try {
            Path dir = file.toAbsolutePath().getParent();
            if (dir != null) {
                Files.createDirectories(dir);
            }
            out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(file)));
        } catch (IOException e) {
            Log.logger.error("Cannot record into " + file + ": " + e.getMessage());
            return false;
        }
        frames = 0;
        timer = new Timer(1000 / FRAMES_PER_SECOND, e -> capture());
        timer.start();
        return true;
    }

    private synchronized void capture() {
        if (out == null || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        view.paint(g);
        g.dispose();
        try {
            out.putNextEntry(new ZipEntry(String.format("frame_%05d.png", ++frames)));
            ImageIO.write(img, "png", out);
            out.closeEntry();
        } catch (IOException e) {
            Log.logger.error("Cannot write frame " + frames + ": " + e.getMessage());
        }
    }

    /** The view recorded. */
    public Component getEncoder() {
        return view;
    }

    /** Records {@code view} from the next frame on. */
    public synchronized void setEncoder(Component view) {
        this.view = view;
    }

    public synchronized int getFrameCount() {
        return frames;
    }

    /** Ends the recording and completes the file; false when nothing was recording. */
    public synchronized boolean stop() {
        if (out == null) {
            return false;
        }
        if (timer != null) {
            timer.stop();
        }
        try {
            out.close();
        } catch (IOException e) {
            Log.logger.error("Cannot complete the recording: " + e.getMessage());
        }
        out = null;
        SwingUtilities.invokeLater(() -> level.accept(100f));
        return true;
    }
}
