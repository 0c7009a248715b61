package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32C;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.input.BoundedInputStream;
import org.w3c.dom.Document;

/**
 * Reading and writing series files (an E57-like layout): pages of {@link ReaderSettings#chunkSize} bytes whose
 * last four bytes are a CRC-32C (big-endian) of the rest, a 48-byte header at the start of the first page and an
 * XML section. Offsets in the file are physical (checksums counted).
 */
public final class FileIo {
    /** Bytes of the checksum at the end of each page. */
    public static final int CHECKSUM_SIZE = 4;
    private static final int HEADER_SIZE = 48;

    private FileIo() {
    }

    /** The CRC-32C of {@code data}. */
    public static int checksum(byte[] data) {
        CRC32C crc = new CRC32C();
        crc.update(data);
        return (int) crc.getValue();
    }

    /** The physical offset reached after {@code length} data bytes from the physical offset {@code offset}. */
    public static long alignedOffset(long offset, int length, long pageSize) {
        long data = pageSize - CHECKSUM_SIZE;
        long logical = offset / pageSize * data + Math.min(offset % pageSize, data) + length;
        return logical / data * pageSize + logical % data;
    }

    /** Reads the header of {@code file}. */
    public static ReaderSettings readSettings(File file) throws IOException {
        byte[] b = new byte[HEADER_SIZE];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.readFully(b);
        }
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        ReaderSettings s = new ReaderSettings();
        s.signature = new String(b, 0, 8, StandardCharsets.US_ASCII);
        if (!s.signature.equals(new ReaderSettings().signature)) {
            throw new IOException("not a series file: " + file);
        }
        bb.position(8);
        s.majorVersion = bb.getInt();
        s.minorVersion = bb.getInt();
        s.fileLength = bb.getLong();
        s.blockSize = bb.getLong();
        s.byteCount = bb.getLong();
        s.chunkSize = bb.getLong();
        s.bufferSize = s.chunkSize;
        return s;
    }

    /** Writes the header into the first page of {@code file} and renews that page's checksum. */
    public static void writeSettings(File file, ReaderSettings s) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            int page = (int) s.chunkSize;
            byte[] b = new byte[page - CHECKSUM_SIZE];
            raf.seek(0);
            raf.read(b);
            ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
            byte[] sig = s.signature.getBytes(StandardCharsets.US_ASCII);
            bb.put(sig, 0, Math.min(8, sig.length));
            bb.position(8);
            bb.putInt(s.majorVersion).putInt(s.minorVersion).putLong(s.fileLength).putLong(s.blockSize)
                    .putLong(s.byteCount).putLong(s.chunkSize);
            raf.seek(0);
            raf.write(b);
            raf.writeInt(checksum(b));
        }
    }

    /** The XML section of {@code file}. */
    public static InputStream openInput(File file, ReaderSettings s) throws IOException {
        SeekableStream in = new SeekableStream(file, s.chunkSize);
        in.seek(s.blockSize);
        return BoundedInputStream.builder().setInputStream(in).setMaxCount(s.byteCount).get();
    }

    /** The bytes of the XML section of {@code file}. */
    public static byte[] readHeader(File file, ReaderSettings s) throws IOException {
        try (InputStream in = openInput(file, s)) {
            return in.readAllBytes();
        }
    }

    /** The XML document read from {@code in} (closed), or null when it is no XML. */
    public static Document readDocument(InputStream in) {
        try (InputStream i = in) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(i);
        } catch (Exception e) {
            Log.logger.debug(Log.describe(e));
            return null;
        }
    }

    /** The XML document in {@code bytes}, or null. */
    public static Document parseDocument(byte[] bytes) {
        return readDocument(new ByteArrayInputStream(bytes));
    }
}
