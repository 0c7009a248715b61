package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The bytes of point data gathered in memory for one node (sink) of a point-cloud build, until flushed. */
public class CacheEntry implements Comparable<CacheEntry> {
    private final Sink sink;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public CacheEntry(Sink sink) {
        this.sink = sink;
    }

    public Sink getSink() {
        return sink;
    }

    public synchronized void append(byte[] bytes, int offset, int length) {
        data.write(bytes, offset, length);
    }

    /** The number of bytes gathered. */
    public synchronized int getSize() {
        return data.size();
    }

    /** Writes the gathered bytes to {@code out}. */
    public synchronized void writeTo(OutputStream out) throws IOException {
        data.writeTo(out);
    }

    /** Larger entries first (they are flushed first), then by node id. */
    @Override
    public int compareTo(CacheEntry o) {
        int c = Integer.compare(o.getSize(), getSize());
        return c != 0 ? c : Long.compare(sink.getId(), o.sink.getId());
    }

    /** Forgets the gathered bytes. */
    public synchronized void clear() {
        data.reset();
    }
}
