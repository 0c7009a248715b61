package unnamed;

import java.nio.ByteOrder;

/**
 * The header of a series file (E57-like layout): checksummed pages of {@link #chunkSize} bytes
 * (the last four of each a CRC), an XML section starting at physical offset {@link #blockSize}
 * with {@link #byteCount} logical bytes, and the file's physical length. Binary data is in
 * {@link #layout} byte order.
 */
public class ReaderSettings {
    /** The default page size, checksum included. */
    public static final long PAGE_SIZE = 1024;

    public String signature = "ASTM-E57";
    public int majorVersion = 1;
    public int minorVersion;
    /** Page size in bytes, checksum included. */
    public long chunkSize = PAGE_SIZE;
    /** Page size the page readers use (the same as {@link #chunkSize}). */
    public long bufferSize = PAGE_SIZE;
    /** Physical offset of the XML section. */
    public long blockSize;
    /** Logical length of the XML section. */
    public long byteCount;
    /** Physical length of the file. */
    public long fileLength;
    /** Byte order of the binary sections. */
    public ByteOrder layout = ByteOrder.LITTLE_ENDIAN;

    @Override
    public String toString() {
        return signature + " " + majorVersion + "." + minorVersion + ", page " + chunkSize + ", xml at "
                + blockSize + " (" + byteCount + " bytes), file " + fileLength + " bytes";
    }
}
