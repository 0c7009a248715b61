package unnamed;

import geometry.Point2f2;
import geometry.Point3f;

import java.util.Objects;

/**
 * The four corners that tie an image page to the model: corners A and C in model space, B and D the
 * matching image pixels. A missing corner is null.
 */
public class ViewCorners {
    public Point3f cornerA;
    public Point2f2 cornerB;
    public Point3f cornerC;
    public Point2f2 cornerD;

    public ViewCorners() {
    }

    public ViewCorners(ViewCorners other) {
        set(other);
    }

    public void setCornerA(Point3f p) {
        cornerA = p == null ? null : new Point3f(p.x, p.y, p.z);
    }

    public void setCornerB(Point2f2 p) {
        cornerB = p == null ? null : new Point2f2(p);
    }

    public void setCornerC(Point3f p) {
        cornerC = p == null ? null : new Point3f(p.x, p.y, p.z);
    }

    public void setCornerD(Point2f2 p) {
        cornerD = p == null ? null : new Point2f2(p);
    }

    /** Copies the corners of {@code other}. */
    public void set(ViewCorners other) {
        setCornerA(other.cornerA);
        setCornerB(other.cornerB);
        setCornerC(other.cornerC);
        setCornerD(other.cornerD);
    }

    public void clear() {
        cornerA = cornerC = null;
        cornerB = cornerD = null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ViewCorners)) {
            return false;
        }
        ViewCorners v = (ViewCorners) o;
        return Objects.equals(cornerA, v.cornerA) && Objects.equals(cornerB, v.cornerB)
                && Objects.equals(cornerC, v.cornerC) && Objects.equals(cornerD, v.cornerD);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cornerA, cornerB, cornerC, cornerD);
    }
}
