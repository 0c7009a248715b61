package app.image;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import unnamed.Log;

/**
 * A value kept in a cache: it is read from its source when first asked for, held while owners are
 * attached, and dropped again by the cache manager when it is released or evicted.
 */
public abstract class CacheValue<T> extends Reference<T> implements Consumer2<InputHandle> {
    private static final Set<CacheValue<?>> LOADING = ConcurrentHashMap.newKeySet();

    protected final Class<T> type;
    protected final TypedCacheManager loaderFactory;
    private final Set<Object> owners = ConcurrentHashMap.newKeySet();
    private volatile T value;
    private volatile boolean loading;
    private volatile long lastAccess = System.currentTimeMillis();
    private long revision;
    private boolean readOnly;
    private String sourceText;

    protected CacheValue(Class<T> type, TypedCacheManager loaderFactory) {
        this.type = type;
        this.loaderFactory = loaderFactory;
    }

    /** Descriptions of the values being loaded right now, or null when none is. */
    public static String[] snapshot() {
        String[] s = LOADING.stream().map(String::valueOf).toArray(String[]::new);
        return s.length == 0 ? null : s;
    }

    /** Reads the value from its source. */
    protected abstract T readContent() throws IOException;

    public abstract StorageType getStorageType();

    /** The bytes the value takes (or, when {@code query} is false, the bytes known without reading). */
    public abstract long getByteSize(boolean query);

    /** The value, read from its source on first use (null when it cannot be read). */
    public T get() {
        lastAccess = System.currentTimeMillis();
        T v = value;
        if (v == null) {
            synchronized (this) {
                if (value == null) {
                    setLoading(true);
                    try {
                        value = readContent();
                        revision++;
                    } catch (IOException e) {
                        Log.logger.error("Cannot read " + this + ": " + e);
                    } finally {
                        setLoading(false);
                    }
                }
                v = value;
            }
        }
        return v;
    }

    /** The value as text. */
    public String getText() {
        T v = get();
        return v == null ? null : v.toString();
    }

    public String asText() {
        return getText();
    }

    /** Reads the whole stream of {@code handle} as UTF-8 text. */
    String readText(InputHandle handle) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(handle.openStream(), StandardCharsets.UTF_8))) {
            return in.lines().collect(Collectors.joining(System.lineSeparator()));
        } catch (IOException e) {
            Log.logger.error(Log.traceOf(e));
            return null;
        }
    }

    /** Text the value is made from when it has no other source. */
    protected void setSource(String text) {
        sourceText = text;
    }

    public String getSourceText() {
        return sourceText;
    }

    /** Drops the value read so far: the next {@link #get()} reads it again. */
    void reset() {
        value = null;
    }

    /** The source changed: the value is read again when next asked for. */
    @Override
    public void changed(InputHandle resource) {
        reset();
    }

    public boolean hasContent() {
        return value != null;
    }

    /** True when the value is loaded or its source has something to read. */
    public boolean isAvailable() {
        return hasContent() || getByteSize(false) > 0;
    }

    /** How often the value was read from its source. */
    public long getRevision() {
        return revision;
    }

    public synchronized void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public synchronized boolean isReadOnly() {
        return readOnly;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            LOADING.add(this);
        } else {
            LOADING.remove(this);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** True when the value is loaded and no load is running. */
    public boolean isReady() {
        return value != null && !loading;
    }

    public TypedCacheManager getLoaderFactory() {
        return loaderFactory;
    }

    public long getLastAccess() {
        return lastAccess;
    }

    /** Keeps the value loaded while {@code owner} holds it. */
    public CacheValue<T> attach(ImageFuture<?> owner) {
        owners.add(owner);
        lastAccess = System.currentTimeMillis();
        return this;
    }

    /** {@code owner} no longer holds the value; with no owner left the value is released. */
    public void release(ImageFuture<?> owner) {
        if (owners.remove(owner) && owners.isEmpty()) {
            release();
        }
    }

    public boolean isAttached() {
        return !owners.isEmpty();
    }

    public boolean isAttachedTo(Object owner) {
        return owners.contains(owner);
    }

    /** Frees the loaded value. */
    protected void release() {
        reset();
    }

    protected <G> boolean isSameSource(CacheValue<G> that) {
        return sameSourceAs(that);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + (value != null ? "loaded" : loading ? "loading" : "empty")
                + ", owners " + owners.size() + "]";
    }
}
