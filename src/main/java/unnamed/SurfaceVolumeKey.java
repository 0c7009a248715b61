package unnamed;

/** The read-only measures of a closed shape: its surface area and its volume. */
public enum SurfaceVolumeKey implements Property {
    AREA, VOLUME
}
