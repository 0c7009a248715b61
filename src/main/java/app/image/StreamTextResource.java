package app.image;

/** The text of a file or packaged resource, read through the location's shared delegate. */
public class StreamTextResource extends StreamTextSource {
    public StreamTextResource(ResourceLocation location, Context3 context) {
        super(location, context);
    }
}
