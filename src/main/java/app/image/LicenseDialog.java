package app.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import org.jogamp.java3d.Texture;
import org.jogamp.java3d.utils.image.TextureLoader;

/** A Java 3D texture made from a cached image: built when first rendered, or started in the background. */
public class LicenseDialog extends CacheValue<Texture> {
    private final BaseImage image;

    public LicenseDialog(BaseImage image) {
        super(Texture.class, image.getLoaderFactory());
        this.image = image;
    }

    @Override
    protected Texture readContent() throws IOException {
        BufferedImage img = image.getImage();
        if (img == null) {
            throw new IOException("no image in " + image);
        }
        return new TextureLoader(img).getTexture();
    }

    @Override
    public StorageType getStorageType() {
        return image.getStorageType();
    }

    @Override
    public long getByteSize(boolean query) {
        return image.getByteSize(query);
    }

    @Override
    public Object getSource() {
        return image.getSource();
    }

    @Override
    public LicenseDialog attach(ImageFuture<?> owner) {
        super.attach(owner);
        return this;
    }

    /** The texture, built now when it isn't yet. */
    public Texture render() {
        return get();
    }

    /** Builds the texture on a background thread. */
    public void start() {
        if (!hasContent() && !isLoading()) {
            Thread t = new Thread(this::get, "texture " + image);
            t.setDaemon(true);
            t.start();
        }
    }

    /** True when the texture is built. */
    public boolean isDone() {
        return isReady();
    }
}
