package app.image;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/** Opens the bytes of a resource location: a file, a packaged resource or inline text. */
public class InputHandle {
    protected final ResourceLocation location;

    public InputHandle(ResourceLocation location) {
        this.location = Objects.requireNonNull(location);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** The file or resource path (null for inline text). */
    public Path getPath() {
        return location.getPath();
    }

    /** True when there is something to read. */
    public boolean exists() {
        if (location.isInline()) {
            return location.value != null;
        }
        return location.isInArchive() ? InputHandle.class.getClassLoader().getResource(resourceName()) != null
                : Files.isRegularFile(location.getPath());
    }

    /** A new stream over the content; the caller closes it. */
    public InputStream openStream() throws IOException {
        if (location.isInline()) {
            return new ByteArrayInputStream(String.valueOf(location.value).getBytes(StandardCharsets.UTF_8));
        }
        if (location.isInArchive()) {
            InputStream in = InputHandle.class.getClassLoader().getResourceAsStream(resourceName());
            if (in == null) {
                throw new FileNotFoundException("No packaged resource " + resourceName());
            }
            return in;
        }
        return Files.newInputStream(location.getPath());
    }

    /** Same as {@link #openStream()}. */
    public InputStream getStream() throws IOException {
        return openStream();
    }

    private String resourceName() {
        String name = location.getPath().toString().replace('\\', '/');
        return name.startsWith("/") ? name.substring(1) : name;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
