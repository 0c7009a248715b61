package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.BiConsumer;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FilenameUtils;

/**
 * Checks and steps around reading and writing model files: the loader state counter, the checks
 * before a model file is written, the header of a model stream, the packing of converted model data,
 * and the background copy-and-hash of a file being imported.
 */
public final class Guard {
    /** Keys of the result of {@link #importFile}. */
    public static final String HASH = "hash", FILE = "file", NAME = "name", NOTE = "note", TIME = "time",
            VERSION = "version", BUILD = "build", LOCATION = "location", TRANSACTION = "transaction";

    private static volatile int state;
    private static volatile String[] marks;

    private Guard() {
    }

    /** The loader state counter. */
    public static int getState() {
        return state;
    }

    public static int readState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }

    /** Sets the shared marker table. */
    public static void check(String[] table) {
        marks = table;
    }

    /**
     * Checks that a model file can be written: there is a writer and a base name; logs the header
     * and the description of the file.
     */
    public static void check(String kind, String format, int version, String unit, Object options, String label,
            String header, AppContext3 context, DataWriter out, String baseName) {
        if (out == null) {
            throw new IllegalStateException("No writer for model " + baseName);
        }
        if (baseName == null || baseName.isEmpty()) {
            throw new IllegalStateException("No base name for the model file");
        }
        Log.logger.debug("Writing " + baseName + (header.isEmpty() ? "" : " [" + header + "]")
                + (kind.isEmpty() ? "" : " " + kind + " " + format + " v" + version + " " + unit + " " + label));
    }

    /**
     * Reads the header of a model stream: a count, then that many (key, value) UTF pairs. Returns null
     * (after reporting to {@code log}) when the stream holds no valid header.
     */
    public static PropertyBag readHeader(DataReader reader, ActionEvent2 log) {
        try {
            int n = reader.readInt();
            if (n < 0 || n > 10_000) {
                throw new IOException("bad header size " + n);
            }
            PropertyBag bag = new PropertyBag();
            for (int i = 0; i < n; i++) {
                String key = reader.readUTF();
                bag.put(key, reader.readUTF());
            }
            return bag;
        } catch (IOException e) {
            String msg = "Invalid model header: " + e.getMessage();
            if (log != null) {
                log.error(msg);
            } else {
                Log.logger.error(msg);
            }
            return null;
        }
    }

    /**
     * The data of the assembly's converted result, ready to store: copied when {@code copy}; null
     * (or, when {@code required}, an exception) when there is none; gzip-packed when {@code compress}.
     */
    public static byte[] apply(Assembly assembly, boolean copy, boolean required, boolean compress, String label,
            String format) throws IOException {
        Result r = assembly == null ? null : assembly.getResult();
        if (r == null || r.bytes == null) {
            if (required) {
                throw new IllegalStateException("No " + format + " data for " + label);
            }
            return null;
        }
        byte[] data = copy ? r.bytes.clone() : r.bytes;
        if (!compress) {
            return data;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(data);
        }
        return bytes.toByteArray();
    }

    /**
     * Copies {@code source} into {@code workDir} in the background, computing its SHA-256, and
     * reports progress (0..1, step) to {@code progress}. The result holds the hash ({@link #HASH}), the
     * copy ({@link #FILE}) and the import's name, note, time, program version and build, location and
     * transaction; a failure completes the future exceptionally.
     */
    public static CompletableFuture<PropertyBag> importFile(File source, String baseName, File workDir,
            Options3 options, String location, long time, Settings settings, String version, String build,
            String note, String customName, BiConsumer<Float, String> progress, String transaction) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                progress.accept(0f, "copy " + source.getName());
                String ext = FilenameUtils.getExtension(source.getName());
                File copy = new File(workDir, baseName + (ext.isEmpty() ? "" : "." + ext));
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                long total = Math.max(1, source.length()), done = 0;
                try (InputStream in = Files.newInputStream(source.toPath());
                        OutputStream out = Files.newOutputStream(copy.toPath())) {
                    byte[] buf = new byte[1 << 16];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        md.update(buf, 0, n);
                        out.write(buf, 0, n);
                        done += n;
                        progress.accept((float) done / total, "copy " + source.getName());
                    }
                }
                StringBuilder hex = new StringBuilder();
                for (byte b : md.digest()) {
                    hex.append(String.format("%02x", b));
                }
                PropertyBag result = new PropertyBag();
                result.put(HASH, "sha256:" + hex); // the digest named by its algorithm (7-char prefix)
                result.put(FILE, copy.getPath());
                result.put(NAME, customName == null || customName.isEmpty() ? baseName : customName);
                result.put(NOTE, note);
                result.put(TIME, Long.toString(time));
                result.put(VERSION, version);
                result.put(BUILD, build);
                result.put(LOCATION, location);
                result.put(TRANSACTION, transaction);
                progress.accept(1f, "done");
                return result;
            } catch (IOException | NoSuchAlgorithmException e) {
                throw new CompletionException(e);
            }
        });
    }
}
