package app.image;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import unnamed.Criteria;

/** Opens one resource location for the cached values that read it, and tracks who uses it. */
public class FileOpener {
    private final InputHandle input;
    private final Set<Object> users = ConcurrentHashMap.newKeySet();
    private volatile boolean loading;

    public FileOpener(ResourceLocation location) {
        input = new InputHandle(location);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** True when no load is running and the resource exists. */
    public boolean isReady() {
        return !loading && input.exists();
    }

    public StorageType getStorageType() {
        return input.getLocation().isInline() || input.getLocation().isInArchive() ? StorageType.RAM : StorageType.FILE;
    }

    /** Registers {@code user}; the supplier answers the resource, or null when it does not exist. */
    public Supplier<Response> load(Object user) {
        users.add(user);
        return () -> input.exists() ? getResponse() : null;
    }

    public void unregister(Object user) {
        users.remove(user);
    }

    public boolean isUsed() {
        return !users.isEmpty();
    }

    public InputHandle getHandle() {
        return input;
    }

    public InputHandle getInput() {
        return input;
    }

    public Response getResponse() {
        return new Response(input.getLocation());
    }

    public Criteria getCriteria() {
        return getResponse().getCriteria();
    }

    @Override
    public String toString() {
        return "opener:" + input;
    }
}
