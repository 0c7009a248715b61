package app.image;

/** How an image is loaded: the options it is loaded with. */
public final class LoadContext {
    final ImageFuture.Options options;

    public LoadContext(ImageFuture.Options options) {
        this.options = options;
    }

    public ImageFuture.Options getOptions() {
        return options;
    }
}
