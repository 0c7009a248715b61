package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * A page of points bound for one octree node ({@link Sink}): a direct buffer of points in the build's point format
 * (three float offsets from the node centre, then an RGBA int when the format has colour).
 */
public class Packet {
    private final String name;
    private final ByteBuffer buffer;
    private final int capacity;
    private Sink sink;
    private int count;
    private int skippedBytes;
    /** Set when the page had to wait for a free buffer; {@link #saved} when it was written out directly. */
    public boolean waiting;
    public boolean saved;
    /** Whether the node's points are dropped (not written). */
    public boolean skip;
    /** The node's level. */
    public int level;

    public Packet(String name, ByteBuffer buffer, int capacity) {
        this.name = name;
        this.buffer = buffer;
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    /** Binds the empty page to a node. */
    public void assign(Sink sink) {
        this.sink = sink;
        this.level = sink.getLevel();
    }

    public Sink getSink() {
        return sink;
    }

    /** Empties the page for reuse. */
    public void reset() {
        buffer.clear();
        sink = null;
        count = 0;
        skippedBytes = 0;
        waiting = false;
        saved = false;
        skip = false;
        level = 0;
    }

    /** Adds a point; false when the page is full. */
    public boolean put(Sample s, Child format) {
        if (isFull()) {
            return false;
        }
        geometry.Point3d c = sink.getCenter();
        buffer.putFloat((float) (s.getX() - c.x)).putFloat((float) (s.getY() - c.y)).putFloat((float) (s.getZ() - c.z));
        if (format.hasColor()) {
            buffer.putInt(s.getRgb());
        }
        count++;
        return true;
    }

    public boolean isFull() {
        return count >= capacity;
    }

    public int getCount() {
        return count;
    }

    /** The bytes of the points held. */
    public int getTotalBytes() {
        return buffer.position();
    }

    /** The bytes dropped in the last transfer. */
    public int getSkippedBytes() {
        return skippedBytes;
    }

    /**
     * Moves the points into the node's cache entry (created when missing), through {@code scratch}; returns the
     * bytes moved (0 when the node is skipped: its bytes count as skipped).
     */
    public int transferTo(Map<Sink, CacheEntry> cache, byte[] scratch) {
        int len = buffer.position();
        if (skip || sink == null) {
            skippedBytes = len;
            return 0;
        }
        ByteBuffer view = buffer.duplicate();
        view.flip();
        view.get(scratch, 0, len);
        cache.computeIfAbsent(sink, CacheEntry::new).append(scratch, 0, len);
        return len;
    }

    /** Appends the cached points of a node (and those of {@code page}, if any) to the node's own file. */
    public static void flush(Sink sink, Packet page, CacheEntry entry) throws IOException {
        java.nio.file.Files.createDirectories(sink.getFile().getAbsoluteFile().getParentFile().toPath());
        try (OutputStream out = new FileOutputStream(sink.getFile(), true)) {
            if (entry != null) {
                entry.writeTo(out);
            }
            if (page != null && page.sink == sink) {
                ByteBuffer view = page.buffer.duplicate();
                view.flip();
                byte[] b = new byte[view.remaining()];
                view.get(b);
                out.write(b);
                page.saved = true;
            }
        }
    }
}
