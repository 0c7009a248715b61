package app;

/** The kind of image features to detect and match. */
public enum FeatureType {
    /** Scale-invariant float descriptors, matched with FLANN. */
    SIFT,
    /** Binary descriptors, matched by Hamming distance. */
    ORB
}
