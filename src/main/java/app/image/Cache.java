package app.image;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The images of the program by source: each source is read once. */
public final class Cache {
    public static final Cache instance = new Cache();
    private final Map<Source, Bitmap> images = new ConcurrentHashMap<>();

    private Cache() {
    }

    /** The image of {@code source} ({@code hint} may be null). */
    public Bitmap resolveImage(Source source, ImageHint hint) {
        return images.computeIfAbsent(source, s -> new Bitmap(s, hint));
    }

    /** Forgets the image of {@code source}, so that it is read again. */
    public void evict(Source source) {
        images.remove(source);
    }
}
