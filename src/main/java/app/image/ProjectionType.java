package app.image;

/** How a view or an image maps directions to the picture plane. */
public enum ProjectionType {
    PERSPECTIVE, ORTHOGRAPHIC, SPHERICAL, PANORAMIC;

    /** The projection used where none is chosen. */
    public static final ProjectionType DEFAULT = PERSPECTIVE;
}
