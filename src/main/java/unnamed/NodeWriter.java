package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/** Writes the header of a point-cloud octree: bounds, grid, storage, format and the given properties, as "key=value" lines. */
public final class NodeWriter {
    private NodeWriter() {
    }

    /** Writes the header to {@code out} and closes it. */
    public static void write(ErrorAccumulator root, OutputStream out, int levels, StoreMode mode, Settings2 settings,
            DataProperties properties) throws IOException {
        try (PrintWriter w = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))) {
            geometry.Point3d c = root.getCenter();
            w.println("center=" + c.x + " " + c.y + " " + c.z);
            w.println("halfSize=" + root.getExtent());
            w.println("levels=" + levels);
            w.println("storage=" + mode);
            w.println("format=" + settings.format.getType());
            w.println("spacing=" + settings.spacing);
            w.println("filter=" + settings.filter);
            w.println("date=" + settings.date);
            if (properties != null && !properties.isEmpty()) {
                w.println(properties.toText());
            }
            if (w.checkError()) {
                throw new IOException("cannot write the cloud header");
            }
        }
    }
}
