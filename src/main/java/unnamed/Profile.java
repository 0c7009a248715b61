package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named survey profile: an outline of points (a section or a traced loop). The active profile
 * ({@link AppContext5#getProfile()}) also names the group of settings that dialogs keep per profile.
 */
public class Profile {
    public static final String DEFAULT_NAME = "default";

    private final String name;
    private final List<Geometry2.Point3f> points = new ArrayList<>();

    public Profile() {
        this(DEFAULT_NAME);
    }

    public Profile(String name) {
        this.name = name == null || name.isBlank() ? DEFAULT_NAME : name;
    }

    public String getName() {
        return name;
    }

    public void addPoint(Geometry2.Point3f p) {
        points.add(p);
    }

    public Geometry2.Point3f getPoint(int i) {
        return points.get(i);
    }

    public int getSize() {
        return points.size();
    }

    public List<Geometry2.Point3f> getPoints() {
        return points;
    }

    /** The settings key {@code profile.<name>.<key>} ({@code profile} may be null: the default one). */
    public static String key(Profile profile, String key) {
        return "profile." + (profile == null ? DEFAULT_NAME : profile.name) + "." + key;
    }

    /** The grid cell (u, v indices at {@code scale} cells per unit) holding the world point (x, y, z). */
    public static short[] toIndices(double x, double y, double z, CoordinateFrame grid, double scale) {
        return new short[] {(short) Math.floor(grid.getU(x, y, z) * scale),
            (short) Math.floor(grid.getV(x, y, z) * scale)};
    }

    @Override
    public String toString() {
        return name;
    }
}
