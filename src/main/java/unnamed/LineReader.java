package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.jogamp.java3d.loaders.IncorrectFormatException;

/**
 * Reads point files: one point a line, "x y z" and optionally "r g b" (0..255), the values
 * separated by spaces, tabs, commas or semicolons.
 */
public final class LineReader {
    private static final String SEPARATORS = "[\\s,;]+";

    private LineReader() {
    }

    /** The number of lines of {@code file}; -1 when it cannot be read. */
    public static int countLines(File file, ReadOptions options) {
        try (Stream<String> lines = Files.lines(file.toPath(), StandardCharsets.UTF_8)) {
            return (int) lines.count();
        } catch (IOException | java.io.UncheckedIOException e) {
            return -1;
        }
    }

    /** The header lines to skip (none without options). */
    public static int linesToSkip(ReadOptions options) {
        return options == null ? 0 : options.getSkipLines();
    }

    private static double[] values(String line) {
        String[] f = line.trim().split(SEPARATORS);
        if (f.length < 3) {
            throw new IncorrectFormatException("Expected x y z in: " + line);
        }
        double[] v = new double[f.length >= 6 ? 6 : 3];
        try {
            for (int i = 0; i < v.length; i++) {
                v[i] = Double.parseDouble(f[i]);
            }
        } catch (NumberFormatException e) {
            throw new IncorrectFormatException("Not a number in: " + line);
        }
        return v;
    }

    private static int rgb(double[] v) {
        return v.length < 6 ? 0 : ((int) v[3] & 255) << 16 | ((int) v[4] & 255) << 8 | ((int) v[5] & 255);
    }

    /** The sample of one line; {@code first} marks the first line read. */
    public static Sample parseLine(String line, boolean first) {
        double[] v = values(line);
        Sample s = new Sample(v[0], v[1], v[2]);
        s.setRgb(rgb(v));
        return s;
    }

    /**
     * Reads the next line into {@code point} (its index counts up from 1); false at the end of the
     * file. Raises {@link IncorrectFormatException} for a line that holds no point.
     */
    public static boolean readNext(BufferedReader reader, GeoPoint point, boolean first) throws IOException {
        String line = reader.readLine();
        while (line != null && line.isBlank()) {
            line = reader.readLine();
        }
        if (line == null) {
            return false;
        }
        double[] v = values(line);
        int index = first ? 1 : point.getIndex() + 1;
        point.setPosition((float) v[0], (float) v[1], (float) v[2], index);
        point.setColor(rgb(v));
        return true;
    }
}
