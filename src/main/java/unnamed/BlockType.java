package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Kinds of blocks in a paged data file. A block is stored as its code (a short), its body size (an int)
 * and its body; the static helpers read and write those sizes, numbers and strings.
 */
public enum BlockType {
    UNDEFINED(0), IGNORE(1), ROOT(2), TOC(3), POINTER(4), META_DATA(5), METADATA_KEYS(6), LOCATOR(7),
    CHECKSUM_BEGIN(8), CHECKSUM_END(9), NUM_POINTS_GLOBAL(10), NUM_NODES_GLOBAL(11), FILE_IND_COUNT(12),
    NAME(13), DATE_CREATED(14), ELAPSED_CREATED(15), DATE_SURVEY(16), TRANSFORMATION(17),
    ALLNODE_HEAVY_DATA(18), ALLNODE_INDEX(19), ALLNODE_INDEX_CHECKSUM(20), SMALLNODE_DATA(21),
    SMALLNODE_INDEX(22);

    private final short code;

    BlockType(int code) {
        this.code = (short) code;
    }

    public short getCode() {
        return code;
    }

    /** The type stored under the given code; UNDEFINED for an unknown code. */
    public static BlockType fromCode(short code) {
        for (BlockType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return UNDEFINED;
    }

    /** Reads a block body size. */
    public static int readSize(DataInputStream in) throws IOException {
        return in.readInt();
    }

    /** Writes a block body size. */
    public static void writeSize(DataOutputStream out, long size) throws IOException {
        out.writeInt((int) size);
    }

    /** Reads a big-endian unsigned number of {@code size} bytes (1 to 8). */
    public static long readLong(DataInputStream in, int size) throws IOException {
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | in.readUnsignedByte();
        }
        return value;
    }

    /** Writes a number in {@code size} big-endian bytes; returns the bytes written. */
    public static int writeNumber(DataOutputStream out, long value, int size) throws IOException {
        for (int i = size - 1; i >= 0; i--) {
            out.writeByte((int) (value >>> (8 * i)));
        }
        return size;
    }

    /** Writes a floating point number as a float (4 bytes) or a double (8 bytes); returns the bytes written. */
    public static int writeNumber(DataOutputStream out, double value, int size) throws IOException {
        if (size == 4) {
            out.writeFloat((float) value);
        } else {
            out.writeDouble(value);
        }
        return size == 4 ? 4 : 8;
    }

    /** Reads a string: a length byte and that many chars. */
    public static String readString(DataInputStream in) throws IOException {
        int length = in.readUnsignedByte();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(in.readChar());
        }
        return sb.toString();
    }

    /** Writes a string (at most 255 chars) as a length byte and its chars; returns the bytes written. */
    public static int writeString(DataOutputStream out, String s) throws IOException {
        return writeString(out, s, false);
    }

    /** Writes a string, preceded by its body size when {@code sized}; returns the body bytes written. */
    public static int writeString(DataOutputStream out, String s, boolean sized) throws IOException {
        String v = s == null ? "" : s.length() > 255 ? s.substring(0, 255) : s;
        int bytes = 2 * v.length() + 1;
        if (sized) {
            writeSize(out, bytes);
        }
        out.writeByte(v.length());
        out.writeChars(v);
        return bytes;
    }
}
