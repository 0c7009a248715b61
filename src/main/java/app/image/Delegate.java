package app.image;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared handle of one resource location: the values reading it subscribe to hear when it changes,
 * holders keep it in use.
 */
public class Delegate {
    private final InputHandle input;
    private final Set<Consumer2<InputHandle>> subscribers = ConcurrentHashMap.newKeySet();
    private final Set<Consumer2<?>> holders = ConcurrentHashMap.newKeySet();
    private volatile long refreshed;

    public Delegate(ResourceLocation location) {
        input = new InputHandle(location);
    }

    /** Keeps the handle in use for {@code holder}. */
    public Delegate acquire(Consumer2<?> holder) {
        holders.add(holder);
        return this;
    }

    public void release(Consumer2<?> holder) {
        holders.remove(holder);
    }

    public boolean isHeld() {
        return !holders.isEmpty();
    }

    public void subscribe(Consumer2<InputHandle> subscriber) {
        subscribers.add(subscriber);
    }

    public void unsubscribe(Consumer2<InputHandle> subscriber) {
        subscribers.remove(subscriber);
    }

    /** The content changed: tells the subscribers. */
    public void refresh() {
        refreshed = System.currentTimeMillis();
        subscribers.forEach(s -> s.changed(input));
    }

    public InputHandle getInput() {
        return input;
    }

    public ResourceLocation getLocation() {
        return input.getLocation();
    }

    public StorageType getStorageType() {
        return getLocation().isInline() || getLocation().isInArchive() ? StorageType.RAM : StorageType.FILE;
    }

    public boolean sameAs(Delegate other) {
        return other != null && getLocation().equals(other.getLocation());
    }

    public boolean hasContent() {
        return input.exists();
    }

    /** The size of the content in bytes (-1 when unknown; {@code query} reads a packaged resource to count it). */
    public long getByteSize(boolean query) {
        try {
            if (getStorageType() == StorageType.FILE) {
                return Files.size(getLocation().getPath());
            }
            if (query) {
                try (java.io.InputStream in = input.openStream()) {
                    return in.transferTo(java.io.OutputStream.nullOutputStream());
                }
            }
        } catch (IOException e) {
            return -1;
        }
        return -1;
    }

    /** Changes with the content: the file's modification time, or the time of the last refresh. */
    public long getRevision() {
        Path p = getLocation().getPath();
        try {
            if (getStorageType() == StorageType.FILE && Files.exists(p)) {
                return Math.max(refreshed, Files.getLastModifiedTime(p).toMillis());
            }
        } catch (IOException e) {
            // fall back to the refresh time
        }
        return refreshed;
    }

    @Override
    public String toString() {
        return "delegate:" + input;
    }
}
