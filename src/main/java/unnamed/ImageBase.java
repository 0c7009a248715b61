package unnamed;

import app.image.BaseImage;
import app.image.CacheValue;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An image stored in a file at an offset with a size (the file may hold several), with the cached
 * image once loaded. Stored as its offset and size (16 bytes); kinds of images add their own fields.
 */
public abstract class ImageBase {
    /** The objects image nodes can turn to, e.g. a view that renders an image not on disk. */
    public static class Context {
        private final List<Object> members = new CopyOnWriteArrayList<>();

        public void register(Object o) {
            members.add(o);
        }

        public void unregister(Object o) {
            members.remove(o);
        }

        /** The first member of {@code type}, or null. */
        public <T> T find(Class<T> type) {
            for (Object o : members) {
                if (type.isInstance(o)) {
                    return type.cast(o);
                }
            }
            return null;
        }
    }

    /** The context image nodes share unless given their own. */
    public static final Context SHARED = new Context();

    protected CacheValue<?> handle;
    protected File file;
    private long offset;
    private long size;
    private Context context = SHARED;

    protected ImageBase(File file, long offset, long size) {
        this.file = file;
        this.offset = offset;
        this.size = size;
    }

    protected ImageBase(ImageBase other) {
        this(other.file, other.offset, other.size);
        this.handle = other.handle;
        this.context = other.context;
    }

    /** The loaded image, or null. */
    protected abstract BaseImage getImageSource();

    /** Takes a cached image if it is of the right kind; returns whether it did. */
    protected abstract boolean setHandle(CacheValue<?> handle);

    public abstract NodeType getType();

    public abstract ImageBase copy();

    public File getFile() {
        return file;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Whether the image can be read from its file. */
    public boolean isLoadable() {
        return file != null && file.isFile() && file.length() >= offset + size;
    }

    /** A stream over the image's file from its start ({@code buffered}: through a buffer). */
    public InputStream openStream(boolean buffered) throws IOException {
        InputStream in = Files.newInputStream(file.toPath());
        return buffered ? new BufferedInputStream(in) : in;
    }

    public boolean writeTo(DataOutputStream out) throws IOException {
        out.writeLong(offset);
        out.writeLong(size);
        return true;
    }

    public int getByteSize() {
        return 2 * Long.BYTES;
    }

    public boolean readFrom(DataReader in) throws IOException {
        offset = in.readLong();
        size = in.readLong();
        return offset >= 0 && size >= 0;
    }

    @Override
    public String toString() {
        return getType() + " " + file + " @" + offset + "+" + size;
    }
}
