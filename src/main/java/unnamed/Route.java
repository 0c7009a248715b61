package unnamed;

import geometry.Point3d;
import geometry.Point3f;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A round primitive of the scene: a tube of a given radius along the route's points, or, with fewer than
 * two points, a sphere of the given size around its position. It measures distances to its surface and
 * tells whether points lie inside it.
 */
public class Route extends Anchor implements ShapeItem, Taggable {
    private final AppContext3 context;
    private final Map<String, String> info = new LinkedHashMap<>();
    private final Point3d position = new Point3d();
    private double radius;
    private double dimension;
    private double tolerance;
    private boolean solid;
    private boolean bakeTransform;

    public Route(AppContext3 context, AccessRight access) {
        this.context = context;
        this.transform = access;
        this.typeKey = "route";
    }

    /** Sets the route's local transform (identity for null). */
    public void setMatrix(geometry.Matrix42 m) {
        geometry.Matrix4 t = new geometry.Matrix4();
        if (m == null) {
            t.setIdentity();
        } else {
            t.set(m);
        }
        setLocalTransform(t);
    }

    /** The access right the route was made with. */
    public AccessRight getContext() {
        return getTransform();
    }

    public AppContext3 getAppContext() {
        return context;
    }

    /** Puts the route's centre at {@code p} in the frame of {@code access}. */
    public void setOrigin(Point3d p, AccessRight access, boolean notify) {
        setPosition(p, access, notify);
    }

    public void setPosition(Point3d p, AccessRight access, boolean notify) {
        position.set(p);
        if (access != null) {
            this.transform = access;
        }
        if (notify) {
            setModified(true);
        }
    }

    /** Centres the primitive on a point given in the coordinate system {@code access}. */
    public void setCenter(org.jogamp.vecmath.Tuple3d centre, AccessRight access, boolean notify) {
        setPosition(new Point3d(centre), access, notify);
    }

    /** Centres the primitive on a point. */
    public void setCenter(geometry.Frame3 centre, boolean notify) {
        if (centre instanceof org.jogamp.vecmath.Tuple3d) {
            position.set((org.jogamp.vecmath.Tuple3d) centre);
        }
        if (notify) {
            setModified(true);
        }
    }

    /**
     * Splits the samples of the given parts (the points of those that are anchors) by this sphere and fits a
     * model to the ones on its surface; null when too few lie on it.
     */
    public BaseModel createSplitParts(java.util.List<?> parts, java.util.List<?> seeds, boolean weighted, int iterations,
            java.util.Map<?, ?> cache, int minSamples) {
        java.util.List<Sample> onSurface = new java.util.ArrayList<>();
        for (Object part : parts) {
            if (part instanceof Anchor) {
                for (Point3f v : ((Anchor) part).getVertices()) {
                    if (Math.abs(getDistance(v.x, v.y, v.z)) <= Math.max(tolerance, 1e-3 * Math.max(1, dimension))) {
                        onSurface.add(new Sample(v.x, v.y, v.z));
                    }
                }
            }
        }
        if (onSurface.size() < Math.max(1, minSamples)) {
            return null;
        }
        return SphereFitter.createModel(new Geometry2.Layout(position), dimension, onSurface, null);
    }

    /** Where a ray first meets the sphere (or, for a tube, comes nearest to its points), or null. */
    @Override
    public GeoPoint intersect(Point3d origin, geometry.Vector3d direction) {
        if (isTube()) {
            return super.intersect(origin, direction);
        }
        geometry.Vector3d d = new geometry.Vector3d(direction);
        d.normalize();
        double ox = origin.x - position.x, oy = origin.y - position.y, oz = origin.z - position.z;
        double b = ox * d.x + oy * d.y + oz * d.z;
        double c = ox * ox + oy * oy + oz * oz - dimension * dimension;
        double disc = b * b - c;
        if (disc < 0) {
            return null;
        }
        double t = -b - Math.sqrt(disc);
        if (t < 0) {
            t = -b + Math.sqrt(disc);
        }
        if (t < 0) {
            return null;
        }
        GeoPoint p = new GeoPoint();
        p.setPosition((float) (origin.x + t * d.x), (float) (origin.y + t * d.y), (float) (origin.z + t * d.z), -1);
        return p;
    }

    public Point3d getPosition() {
        return position;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius, boolean notify) {
        this.radius = radius;
        if (notify) {
            setModified(true);
        }
    }

    /** The size of the primitive: the sphere radius, or the length of a tube. */
    public void setDimension(double dimension, boolean notify) {
        this.dimension = dimension;
        if (notify) {
            setModified(true);
        }
    }

    public double getDimension() {
        return dimension;
    }

    public void setTolerance(double tolerance, boolean notify) {
        this.tolerance = tolerance;
        if (notify) {
            setModified(true);
        }
    }

    public double getTolerance() {
        return tolerance;
    }

    public void setSolid(boolean solid, boolean notify) {
        this.solid = solid;
        if (notify) {
            setModified(true);
        }
    }

    public boolean isSolid() {
        return solid;
    }

    public void setBakeTransform(boolean bake) {
        this.bakeTransform = bake;
    }

    public boolean isBakeTransform() {
        return bakeTransform;
    }

    public void addInfo(String name, String value, boolean notify) {
        info.put(name, value);
        if (notify) {
            setModified(true);
        }
    }

    public Map<String, String> getInfo() {
        return info;
    }

    private boolean isTube() {
        return vertices.size() >= 2;
    }

    /** Signed distance of a point from the surface (negative inside). */
    public double getDistance(double x, double y, double z) {
        if (!isTube()) {
            double dx = x - position.x, dy = y - position.y, dz = z - position.z;
            return Math.sqrt(dx * dx + dy * dy + dz * dz) - dimension;
        }
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < vertices.size(); i++) {
            Point3f a = vertices.get(i), b = vertices.get(i + 1);
            double ex = b.x - a.x, ey = b.y - a.y, ez = b.z - a.z;
            double len2 = ex * ex + ey * ey + ez * ez;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * ex + (y - a.y) * ey + (z - a.z) * ez) / len2));
            double dx = a.x + t * ex - x, dy = a.y + t * ey - y, dz = a.z + t * ez - z;
            best = Math.min(best, Math.sqrt(dx * dx + dy * dy + dz * dz));
        }
        return best - radius;
    }

    public double distanceTo(Geometry2.Layout p) {
        return getDistance(p.getX(), p.getY(), p.getZ());
    }

    public boolean contains(double x, double y, double z) {
        return getDistance(x, y, z) <= tolerance;
    }

    public boolean isInside(Point3f p) {
        return contains(p.x, p.y, p.z);
    }

    /** The size: the sphere radius, or the tube radius ({@code diameter}: twice that). */
    public float getSize(boolean diameter) {
        double r = isTube() ? radius : dimension;
        return (float) (diameter ? 2 * r : r);
    }

    /** The measured value: the path length of a tube ({@code true}) or the radius. */
    public float measure(boolean length) {
        if (length && isTube()) {
            double sum = 0;
            for (int i = 0; i + 1 < vertices.size(); i++) {
                sum += vertices.get(i).distance(vertices.get(i + 1));
            }
            return (float) sum;
        }
        return getSize(false);
    }

    public double getWidth() {
        return 2 * (isTube() ? radius : dimension);
    }

    public double getHeight() {
        return isTube() ? measure(true) : 2 * dimension;
    }

    public String describe() {
        return getName() + (isTube() ? " tube r=" + radius + " l=" + measure(true) : " sphere r=" + dimension)
                + " at " + position;
    }

    /** Files the route in an assembly, under the given key when there is one. */
    public void attachTo(Assembly assembly, String key) {
        if (key != null) {
            setKey(key);
        }
        assembly.addRoute(this);
    }

    /** Recomputes the bounds after a change of size or position. */
    public void update() {
        ErrorAccumulator b = new ErrorAccumulator();
        double r = isTube() ? radius : dimension;
        if (isTube()) {
            for (Point3f v : vertices) {
                b.include(v.x - r, v.y - r, v.z - r);
                b.include(v.x + r, v.y + r, v.z + r);
            }
        } else {
            b.include(position.x - r, position.y - r, position.z - r);
            b.include(position.x + r, position.y + r, position.z + r);
        }
        bounds = b;
        origin = new Point3f(position);
        setTimestamp(new Date());
    }

    public void refresh() {
        update();
    }

    @Override
    public void finish() {
        update();
    }

    @Override
    public void rebuild() {
        update();
    }

    /** The scene node of the route as shown in {@code canvas} for {@code owner}: its outline in its colour. */
    public RenderResult.Built buildNode(Canvas canvas, Anchor owner) {
        RenderResult r = new RenderResult(this, getColor());
        return new RenderResult.Built(r.numChildren() > 0 ? r : null);
    }
}
