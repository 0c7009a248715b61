package unnamed;

/** The record layout of the points of a cloud: which attributes a point stores and so how many bytes it takes. */
public class Child {
    /** Point layouts: position only (three floats), or position and colour (plus an RGBA int). */
    public enum Type {
        XYZ(12, "points.bin"),
        XYZ_RGB(16, "points_rgb.bin");

        private final int pointSize;
        private final String fileName;

        Type(int pointSize, String fileName) {
            this.pointSize = pointSize;
            this.fileName = fileName;
        }

        /** The name of the merged data file of a cloud of this layout. */
        public String getFileName() {
            return fileName;
        }
    }

    public static final Child DEFAULT = new Child(Type.XYZ_RGB);

    private final Type type;

    public Child(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    /** Bytes per point. */
    public int getPointSize() {
        return type.pointSize;
    }

    public boolean hasColor() {
        return type == Type.XYZ_RGB;
    }
}
