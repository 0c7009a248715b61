package unnamed;

/** Where a picked point came from: a panorama or a planar image. */
public enum PanoramaType {
    PANORAMIC, PLANAR
}
