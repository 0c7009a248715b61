package app.image;

import unnamed.Context;

/** The cache entry of one OpenCL context: keeps the context while work on it is held. */
public class CacheEntry extends CacheValue<Context> {
    private final Context context;

    private CacheEntry(Context context) {
        super(Context.class, TypedCacheManager.openCl);
        this.context = context;
    }

    public static CacheEntry of(Context context) {
        return new CacheEntry(context);
    }

    @Override
    protected Context readContent() {
        return context;
    }

    @Override
    public StorageType getStorageType() {
        return StorageType.RAM;
    }

    @Override
    public long getByteSize(boolean query) {
        return 0;
    }

    @Override
    public Object getSource() {
        return context.getKey();
    }
}
