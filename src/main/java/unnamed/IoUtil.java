package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.file.Files;
import java.nio.file.Path;

/** Helpers for reading and writing data files: streams over files, buffers and arrays, and checks. */
public final class IoUtil {
    private IoUtil() {
    }

    /** True for no path or a path that does not exist. */
    public static boolean isInvalid(Path path) {
        return path == null || !Files.exists(path);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** True for a count a page can hold: not negative. */
    public static boolean isValidCount(int count) {
        return count >= 0;
    }

    /** The program environment, for the statistics of a file. */
    public static String getInfo() {
        return "Java " + System.getProperty("java.version") + ", " + System.getProperty("os.name") + " "
                + System.getProperty("os.arch");
    }

    public static DataReader openReader(File file) throws IOException {
        return new DataReader(new java.io.BufferedInputStream(new FileInputStream(file)));
    }

    public static DataReader toDataInput(InputStream in) {
        return new DataReader(in);
    }

    public static DataReader toDataInput(byte[] data) {
        return new DataReader(new ByteArrayInputStream(data));
    }

    /** Reads the remaining bytes of {@code buffer}. */
    public static DataReader toDataInput(ByteBuffer buffer) {
        return new DataReader(new InputStream() {
            @Override
            public int read() {
                return buffer.hasRemaining() ? buffer.get() & 0xFF : -1;
            }
        });
    }

    public static DataOutputStream toDataOutput(OutputStream out) {
        return out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
    }

    /** Writes at the current position of the file. */
    public static DataOutputStream toDataOutput(RandomAccessFile file) {
        return new DataOutputStream(Channels.newOutputStream(file.getChannel()));
    }

    /** Writes into the buffer from its position on. */
    public static DataOutputStream toDataOutput(ByteBuffer buffer) {
        return new DataOutputStream(new OutputStream() {
            @Override
            public void write(int b) {
                buffer.put((byte) b);
            }
        });
    }

    /** Writes into the array from its start. */
    public static DataOutputStream toDataOutput(byte[] array) {
        return toDataOutput(ByteBuffer.wrap(array));
    }
}
