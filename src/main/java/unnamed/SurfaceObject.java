package unnamed;

/** A scene item made from a built surface; it knows whether it was moved onto its seed after building. */
public interface SurfaceObject {
    boolean isTransformed();

    void setTransformed(boolean transformed);
}
