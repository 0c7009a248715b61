package unnamed;

import geometry.Point3f;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads one scene entry of a project stream: its type code (int; negative ends the stream), part
 * id (long), name (UTF), vertex count (int) and the vertices (three floats each).
 */
public final class EntryFactory {
    private EntryFactory() {
    }

    /**
     * The entry read, under {@code rights}; null at the end marker. With {@code correct} vertices
     * that are not finite are dropped. {@code version} and {@code encoding} name the stream's format.
     */
    public static Anchor read(DataInputStream in, AccessRight rights, String version, String encoding,
            boolean correct) throws IOException {
        int kind = in.readInt();
        if (kind < 0) {
            return null;
        }
        Anchor a = new Anchor();
        a.setTypeKey(Anchor.typeName(kind));
        a.setPartId(in.readLong());
        a.setName(in.readUTF(), false);
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            float x = in.readFloat(), y = in.readFloat(), z = in.readFloat();
            if (!correct || Float.isFinite(x) && Float.isFinite(y) && Float.isFinite(z)) {
                a.addVertex(new Point3f(x, y, z));
            }
        }
        if (rights != null) {
            a.setTransform(rights);
        }
        return a;
    }
}
