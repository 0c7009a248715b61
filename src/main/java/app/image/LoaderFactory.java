package app.image;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The application's resource cache: loads images and texts, once per location, and shares them. */
public class LoaderFactory extends Context3 {
    private final Map<PageKey<?>, FileOpener> openers = new ConcurrentHashMap<>();

    public LoaderFactory(String type) {
        super(type);
    }

    @Override
    protected void registerCaches() {
        caches.put(BaseImage.class, new TypedCache<>(PageKey.class, CachedImage.class));
        caches.put(TextResource.class, new TypedCache<>(PageKey.class, TextResource.class));
    }

    @Override
    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /** The text at {@code location}, read on first use. */
    public TextResource load(ResourceLocation location) {
        Map<PageKey<ResourceLocation>, TextResource> cache = getCache(TextResource.class, PageKey.class, TextResource.class);
        return cache.computeIfAbsent(new PageKey<>(location),
                k -> location.isInline() ? new RamStringSource(location, this) : new StreamTextResource(location, this));
    }

    /** The image of {@code document}. */
    public BaseImage load(Document2 document) {
        return load(ResourceLocation.of(document.getKind(), document.getPath()), null);
    }

    /** The image in the file {@code path}. */
    public BaseImage load(Path path) {
        return load(ResourceLocation.of(FileKind.FILE, path), null);
    }

    private BaseImage load(ResourceLocation location, LoadContext context) {
        Document doc = new Document(location);
        Map<PageKey<ResourceLocation>, CachedImage> cache = getCache(BaseImage.class, PageKey.class, CachedImage.class);
        return cache.computeIfAbsent(doc.pageKey, k -> new CachedImage(doc, context, this));
    }

    /** The opener of the page {@code key} (one per page). */
    public FileOpener createOpener(PageKey<?> key) {
        return openers.computeIfAbsent(key, k -> new FileOpener(k.getId() instanceof ResourceLocation
                ? (ResourceLocation) k.getId() : new ResourceLocation(k.getId().toString())));
    }

    /** An opener of {@code location}. */
    public FileOpener open(ResourceLocation location) {
        return createOpener(new PageKey<>(location));
    }

    /** An image already in memory, as a cache value. */
    public BaseImage forImage(BufferedImage image) {
        return new MemoryImage(image, this);
    }

    /** The texture resource made from {@code image}. */
    public LicenseDialog cacheFor(BaseImage image) {
        return new LicenseDialog(image);
    }

    /** An image held in memory from the start. */
    private static final class MemoryImage extends BaseImage {
        private final BufferedImage image;

        MemoryImage(BufferedImage image, TypedCacheManager factory) {
            super(null, factory);
            this.image = image;
        }

        @Override
        protected BufferedImage readImage() {
            return image;
        }

        @Override
        public StorageType getStorageType() {
            return StorageType.RAM;
        }
    }
}
