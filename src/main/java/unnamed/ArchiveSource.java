package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the samples of a {@link Channel} from its binary section in a series file. The section starts (at the
 * channel's physical {@code fileOffset}) with a 32-byte header: section id 1, 7 reserved bytes, the section's
 * logical length and the physical offset of its first data packet. Data packets ({@link BlockReader}) hold one
 * byte stream per field of the channel; each stream holds the field's values as 8-byte floating-point numbers in
 * the file's byte order.
 */
public class ArchiveSource {
    /** The number of byte streams (fields) a data packet must have. */
    public static final class Header {
        private final int count;

        Header(int count) {
            this.count = count;
        }

        public int count() {
            return count;
        }
    }

    final File file;
    final long bufferSize;
    final Header header;
    /** The samples read so far. */
    long readCount;

    private final Channel channel;
    private final ByteOrder layout;
    private final ByteBuffer[] streams;
    private long nextPacket;

    public ArchiveSource(File file, Channel channel, ByteOrder layout) throws IOException {
        this.file = file;
        this.channel = channel;
        this.layout = layout;
        this.bufferSize = FileIo.readSettings(file).chunkSize;
        this.header = new Header(channel.labels.size());
        this.streams = new ByteBuffer[header.count()];
        try (SeekableStream in = new SeekableStream(file, bufferSize)) {
            in.seek(channel.fileOffset);
            byte[] h = new byte[32];
            if (in.read(h) < h.length) {
                throw new IOException("truncated section header at " + channel.fileOffset);
            }
            ByteBuffer bb = ByteBuffer.wrap(h).order(layout);
            if (bb.get() != 1) {
                throw new IOException("no data section at " + channel.fileOffset);
            }
            bb.position(16);
            nextPacket = bb.getLong();
        }
    }

    public boolean hasNext() {
        return readCount < channel.sampleCount;
    }

    /** Makes sure each stream has a value, reading the next data packet when one runs out. */
    private void fill() throws IOException {
        for (ByteBuffer b : streams) {
            if (b == null || b.remaining() < Double.BYTES) {
                BlockReader packet = new BlockReader(this, nextPacket);
                nextPacket = packet.dataStart;
                for (int i = 0; i < streams.length; i++) {
                    ByteBuffer fresh = packet.takeEntry(i);
                    fresh = fresh != null ? fresh : ByteBuffer.allocate(0);
                    ByteBuffer rest = streams[i] != null && streams[i].hasRemaining() ? streams[i] : null;
                    streams[i] = (rest == null ? fresh : concat(rest, fresh)).order(layout);
                }
                return;
            }
        }
    }

    private static ByteBuffer concat(ByteBuffer a, ByteBuffer b) {
        ByteBuffer c = ByteBuffer.allocate(a.remaining() + b.remaining());
        c.put(a);
        c.put(b);
        c.flip();
        return c;
    }

    /** The next sample. */
    public ValueRecord next() throws IOException {
        if (!hasNext()) {
            throw new IOException("no more samples in " + file);
        }
        fill();
        ValueRecord r = new ValueRecord(channel);
        for (int i = 0; i < streams.length; i++) {
            r.values[i] = streams[i].getDouble();
        }
        readCount++;
        return r;
    }

    /** The next samples, at most {@code limit}, as a table. */
    public ValueTable nextTable(int limit) throws IOException {
        int n = (int) Math.min(limit, channel.sampleCount - readCount);
        ValueTable t = new ValueTable(channel, Math.max(0, n));
        for (int k = 0; k < n; k++) {
            fill();
            for (int i = 0; i < streams.length; i++) {
                t.values[i][k] = streams[i].getDouble();
            }
            readCount++;
            t.cursor = k + 1;
        }
        return t;
    }
}
