package unnamed;

import geometry.Point3d;

/** A located point record: position, an index, an encoded normal and a packed RGB colour. */
public class GeoPoint {
    protected float x;
    protected float y;
    protected float z;
    protected int index;
    protected int normal;
    protected int color;

    /** Sets the position and the index of the point (e.g. its line or vertex number). */
    public void setPosition(float x, float y, float z, int index) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.index = index;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getIndex() {
        return index;
    }

    public Point3d getPoint() {
        return new Point3d(x, y, z);
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int rgb) {
        this.color = rgb;
    }

    @Override
    public String toString() {
        return "GeoPoint[" + x + ", " + y + ", " + z + " #" + index + "]";
    }
}
