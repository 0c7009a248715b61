package unnamed;

import geometry.Point3d;
import geometry.Point3f;

/** A point sample of a scan: its position, its position in world coordinates, its colour and the key of its source. */
public class Sample {
    protected double x;
    protected double y;
    protected double z;
    protected double worldX;
    protected double worldY;
    protected double worldZ;
    protected int rgb;
    protected String key;
    /** The roles the sample plays: {@link Mode3} flags. */
    protected int modes;

    public Sample() {
    }

    public Sample(double x, double y, double z) {
        setPosition(x, y, z);
    }

    public Sample(Sample other) {
        this.x = other.getX();
        this.y = other.getY();
        this.z = other.getZ();
        this.worldX = other.getWorldX();
        this.worldY = other.getWorldY();
        this.worldZ = other.getWorldZ();
        this.rgb = other.rgb;
        this.key = other.key;
        this.modes = other.modes;
    }

    /** Sets the position; the world position follows until set apart. */
    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        setWorldPosition(x, y, z);
    }

    public void setWorldPosition(double x, double y, double z) {
        this.worldX = x;
        this.worldY = y;
        this.worldZ = z;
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

    public float getPointX() {
        return (float) getX();
    }

    public float getPointY() {
        return (float) getY();
    }

    public float getPointZ() {
        return (float) getZ();
    }

    public double getWorldX() {
        return worldX;
    }

    public double getWorldY() {
        return worldY;
    }

    public double getWorldZ() {
        return worldZ;
    }

    public Geometry2.Layout getPoint() {
        return new Geometry2.Layout(getX(), getY(), getZ());
    }

    public Point3f getPosition() {
        return new Point3f((float) getX(), (float) getY(), (float) getZ());
    }

    /** The centre of the sample (the point itself). */
    public Point3d getMidpoint() {
        return new Point3d(getX(), getY(), getZ());
    }

    /** The position in world coordinates. */
    public Geometry2.Layout getLocation() {
        return new Geometry2.Layout(getWorldX(), getWorldY(), getWorldZ());
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public boolean hasMode(int mode) {
        return (modes & mode) != 0;
    }

    public void setMode(int mode, boolean on) {
        modes = on ? modes | mode : modes & ~mode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return getX() + " " + getY() + " " + getZ();
    }
}
