package app.image;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import unnamed.Criteria;

/** The answer to a load request: the resource's streams and what kind of content it holds. */
public class Response extends InputHandle {

    public Response(ResourceLocation location) {
        super(location);
    }

    /** A stream to read the header (image size and such) from. */
    public InputStream openHeaderStream() throws IOException {
        return openStream();
    }

    /** Describes the content by its name: its toString ends with the file name and its extension. */
    public Criteria getCriteria() {
        Path path = getPath();
        String name = path == null ? "text" : path.getFileName().toString();
        return new Criteria() {
            @Override
            public boolean matches(File file) {
                return file != null && file.getName().equalsIgnoreCase(name);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
