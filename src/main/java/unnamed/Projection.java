package unnamed;

import app.image.ProjectionType;
import geometry.Point3d;
import geometry.Vector3d;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * Projections in two senses. As a model, a cylinder fitted to samples: its five coefficients are
 * the polar and azimuth angles of the axis, the axis position (u, v) in the plane through the
 * origin perpendicular to it, and the radius. As image metadata, how an image maps directions:
 * its {@link ProjectionType}, size, fields of view and principal point. Also map projections of
 * geographic positions.
 */
public class Projection extends BaseModel {
    public static final int MODEL_TYPE = 100005;
    /** Number of values {@link #write} stores. */
    public static final int FIELD_COUNT = 7;
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double FLATTENING = 1 / 298.257223563;

    private ProjectionType kind = ProjectionType.DEFAULT;
    private int width;
    private int height;
    private double horizontalFov;
    private double verticalFov;
    private double centerX;
    private double centerY;
    private boolean loaded;

    /** A cylinder model with all coefficients zero. */
    public Projection() {
        allocate(5);
    }

    /** Image metadata of {@code kind}: {@code width} x {@code height} pixels, the given fields of view (radians). */
    public Projection(ProjectionType kind, int width, int height, double horizontalFov, double verticalFov) {
        this();
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.horizontalFov = horizontalFov;
        this.verticalFov = verticalFov;
        this.centerX = 0.5 * width;
        this.centerY = 0.5 * height;
        this.loaded = width > 0 && height > 0;
    }

    public Projection(Projection other) {
        this();
        kind = other.kind;
        width = other.width;
        height = other.height;
        horizontalFov = other.horizontalFov;
        verticalFov = other.verticalFov;
        centerX = other.centerX;
        centerY = other.centerY;
        loaded = other.loaded;
        if (other.coefficients != null) {
            setCoefficients(other.coefficients.clone());
        }
    }

    // ---- image projection

    /** The image's projection ({@link #getKind} is the model's numeric kind). */
    public ProjectionType getType() {
        return kind;
    }

    /** Whether the image covers all directions around its centre. */
    public boolean isSpherical() {
        return kind == ProjectionType.SPHERICAL || horizontalFov >= 2 * Math.PI - 1e-9;
    }

    /** Whether the image's dimensions are known. */
    public boolean isLoaded() {
        return loaded;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Writes kind, size, fields of view and principal point; returns the number of values written. */
    public int write(DataOutputStream out) throws IOException {
        out.writeInt(kind.ordinal());
        out.writeInt(width);
        out.writeInt(height);
        out.writeDouble(horizontalFov);
        out.writeDouble(verticalFov);
        out.writeDouble(centerX);
        out.writeDouble(centerY);
        return FIELD_COUNT;
    }

    /** Reads what {@link #write} wrote; null if the kind is unknown. */
    public static Projection read(DataReader in) throws IOException {
        int k = in.readInt();
        ProjectionType[] kinds = ProjectionType.values();
        if (k < 0 || k >= kinds.length) {
            return null;
        }
        Projection p = new Projection(kinds[k], in.readInt(), in.readInt(), in.readDouble(), in.readDouble());
        p.centerX = in.readDouble();
        p.centerY = in.readDouble();
        return p;
    }

    @Override
    public String toString() {
        return kind + " " + width + "x" + height + " fov " + Math.toDegrees(horizontalFov) + "/"
                + Math.toDegrees(verticalFov);
    }

    // ---- cylinder model

    @Override
    public int getModelType() {
        return MODEL_TYPE;
    }

    public int getDimension() {
        return 5;
    }

    private static double[] axis(double theta, double phi) {
        return new double[] {Math.sin(theta) * Math.cos(phi), Math.sin(theta) * Math.sin(phi), Math.cos(theta)};
    }

    private static double[][] plane(double theta, double phi) {
        double[] e1 = {Math.cos(theta) * Math.cos(phi), Math.cos(theta) * Math.sin(phi), -Math.sin(theta)};
        double[] e2 = {-Math.sin(phi), Math.cos(phi), 0};
        return new double[][] {e1, e2};
    }

    /** The unit axis direction of cylinder coefficients {@code c}. */
    public static Vector3d axisOf(double[] c) {
        return new Vector3d(axis(c[0], c[1]));
    }

    /** The point of the axis of {@code c} nearest the origin. */
    public static Point3d basePoint(double[] c) {
        double[][] e = plane(c[0], c[1]);
        return new Point3d(c[2] * e[0][0] + c[3] * e[1][0], c[2] * e[0][1] + c[3] * e[1][1],
                c[2] * e[0][2] + c[3] * e[1][2]);
    }

    /** The coefficients of the cylinder of {@code radius} around the line from {@code start} to {@code end}. */
    public static double[] project(Tuple3d start, Tuple3d end, double radius) {
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double dz = end.z - start.z;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len == 0) {
            throw new IllegalArgumentException("Start and end coincide");
        }
        double theta = Math.acos(Math.max(-1, Math.min(1, dz / len)));
        double phi = Math.atan2(dy, dx);
        double[][] e = plane(theta, phi);
        double u = start.x * e[0][0] + start.y * e[0][1] + start.z * e[0][2];
        double v = start.x * e[1][0] + start.y * e[1][1] + start.z * e[1][2];
        return new double[] {theta, phi, u, v, radius};
    }

    /** Distance of (x, y, z) from the axis of cylinder {@code c}. */
    private static double axisDistance(double x, double y, double z, double[] c) {
        double[] a = axis(c[0], c[1]);
        Point3d b = basePoint(c);
        double px = x - b.x;
        double py = y - b.y;
        double pz = z - b.z;
        double t = px * a[0] + py * a[1] + pz * a[2];
        px -= t * a[0];
        py -= t * a[1];
        pz -= t * a[2];
        return Math.sqrt(px * px + py * py + pz * pz);
    }

    /** Distance of the point from the cylinder's axis. */
    public double distance(double x, double y, double z, double[] c, double[] scratch) {
        return axisDistance(x, y, z, c);
    }

    /** Distance of the point from the cylinder's mantle, given its distance {@code value} from the axis. */
    public double residual(double x, double y, double z, double[] c, double[] scratch, double value) {
        return value - c[4];
    }

    /** Partial derivative of the residual with respect to coefficient {@code index} (central differences). */
    public double derivative(int index, double x, double y, double z, double[] c, double[] scratch, double value) {
        if (index == 4) {
            return -1;
        }
        double h = 1e-7 * Math.max(1, Math.abs(c[index]));
        double[] p = c.clone();
        double[] m = c.clone();
        p[index] += h;
        m[index] -= h;
        return (axisDistance(x, y, z, p) - axisDistance(x, y, z, m)) / (2 * h);
    }

    /**
     * The distance of (px, py, pz) from the mantle of the cylinder of radius {@code r} around the
     * line through (ax, ay, az) and (bx, by, bz): negative inside.
     */
    public static double residual(double px, double py, double pz, double ax, double ay, double az,
            double bx, double by, double bz, double r) {
        double dx = bx - ax;
        double dy = by - ay;
        double dz = bz - az;
        double len2 = dx * dx + dy * dy + dz * dz;
        double qx = px - ax;
        double qy = py - ay;
        double qz = pz - az;
        double t = len2 == 0 ? 0 : (qx * dx + qy * dy + qz * dz) / len2;
        qx -= t * dx;
        qy -= t * dy;
        qz -= t * dz;
        return Math.sqrt(qx * qx + qy * qy + qz * qz) - r;
    }

    /**
     * For each sample, its distance from the mantle of the cylinder of {@code radius} whose axis
     * passes (x0, y0, z0) in direction (theta, phi) and which starts {@code offset} along the axis
     * from there: negative inside, measured to the start disc for samples before the start.
     */
    public static double[] distances(List<? extends Sample> samples, double x0, double y0, double z0,
            double theta, double phi, double offset, double radius) {
        double[] a = axis(theta, phi);
        double[] d = new double[samples.size()];
        for (int i = 0; i < d.length; i++) {
            Sample s = samples.get(i);
            double px = s.getX() - x0;
            double py = s.getY() - y0;
            double pz = s.getZ() - z0;
            double t = px * a[0] + py * a[1] + pz * a[2];
            double rx = px - t * a[0];
            double ry = py - t * a[1];
            double rz = pz - t * a[2];
            double radial = Math.sqrt(rx * rx + ry * ry + rz * rz) - radius;
            d[i] = t >= offset ? radial : Math.hypot(Math.max(radial, 0), offset - t);
        }
        return d;
    }

    // ---- map projections

    /** Web Mercator coordinates (x east, y north, in metres; z 0) of a latitude and longitude in degrees. */
    public static double[] project(double latitude, double longitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double x = EARTH_RADIUS * Math.toRadians(longitude);
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        return new double[] {x, y, 0};
    }

    /**
     * The local east-north-up frame at a geographic position (degrees, metres): values 0 to 15 are
     * the row-major 4x4 matrix taking earth-centred (WGS84) coordinates to that frame; values 16
     * and 17 are the position's Web Mercator x and y.
     */
    public static double[] project(double latitude, double longitude, double altitude) {
        double lat = Math.toRadians(latitude);
        double lon = Math.toRadians(longitude);
        double e2 = FLATTENING * (2 - FLATTENING);
        double sl = Math.sin(lat);
        double n = EARTH_RADIUS / Math.sqrt(1 - e2 * sl * sl);
        double ox = (n + altitude) * Math.cos(lat) * Math.cos(lon);
        double oy = (n + altitude) * Math.cos(lat) * Math.sin(lon);
        double oz = (n * (1 - e2) + altitude) * sl;
        double[][] r = {
            {-Math.sin(lon), Math.cos(lon), 0},
            {-sl * Math.cos(lon), -sl * Math.sin(lon), Math.cos(lat)},
            {Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), sl}};
        double[] m = new double[18];
        for (int i = 0; i < 3; i++) {
            m[4 * i] = r[i][0];
            m[4 * i + 1] = r[i][1];
            m[4 * i + 2] = r[i][2];
            m[4 * i + 3] = -(r[i][0] * ox + r[i][1] * oy + r[i][2] * oz);
        }
        m[15] = 1;
        double[] merc = project(latitude, longitude);
        m[16] = merc[0];
        m[17] = merc[1];
        return m;
    }
}
