package app.image;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A cache manager that shares one {@link Delegate} per resource location among the values reading it. */
public abstract class Context3 extends TypedCacheManager {
    private final Map<ResourceLocation, Delegate> delegates = new ConcurrentHashMap<>();

    protected Context3(String type) {
        super(type);
    }

    /** The shared handle of {@code location}. */
    public Delegate resolve(ResourceLocation location) {
        return delegates.computeIfAbsent(location, Delegate::new);
    }
}
