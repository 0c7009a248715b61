package unnamed;

/** What a scan view displays: the scan, the UHD image, or both blended. */
public enum DisplayMode2 {
    SCAN, UHD, SCANUHD
}
