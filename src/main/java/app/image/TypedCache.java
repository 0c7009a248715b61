package app.image;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The cache of one kind of value: values of class V under keys of class K. */
public class TypedCache<K extends CacheKey, V extends CacheValue<?>> {
    private final Class<K> keyType;
    private final Class<V> valueType;
    private final Map<K, V> map = new ConcurrentHashMap<>();

    public TypedCache(Class<K> keyType, Class<V> valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    /** The live map, when its keys and values fit the classes asked for (null ones fit any); else null. */
    public Map<K, V> lookup(Class<?> keyClass, Class<?> valueClass) {
        boolean fits = (keyClass == null || keyType.isAssignableFrom(keyClass))
                && (valueClass == null || valueType.isAssignableFrom(valueClass) || valueClass.isAssignableFrom(valueType));
        return fits ? map : null;
    }

    /** Adds the bytes of all values to {@code total}; frees unowned values (all when forced), adding theirs to {@code free}. */
    public synchronized void clean(boolean force, AtomicLong total, AtomicLong free) {
        for (V v : map.values()) {
            long size = Math.max(0, v.getByteSize(false));
            total.addAndGet(size);
            if (force || !v.isAttached()) {
                v.release();
                free.addAndGet(size);
            }
        }
    }

    /** Drops the unowned values last used before {@code from}. */
    public synchronized void evict(long from, long now) {
        map.values().removeIf(v -> {
            if (v.isAttached() || v.getLastAccess() >= from || v.getLastAccess() > now) {
                return false;
            }
            v.release();
            return true;
        });
    }

    public synchronized void clear() {
        map.values().forEach(CacheValue::release);
        map.clear();
    }

    public int size() {
        return map.size();
    }

    public Collection<Map.Entry<K, V>> entries() {
        return new ArrayList<>(map.entrySet());
    }
}
