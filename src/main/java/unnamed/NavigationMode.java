package unnamed;

/** How the user moves through a 3D view. */
public enum NavigationMode {
    /** Turning on the spot, as in a panorama. */
    STATIONNARY,
    WALK, FLY, BIRDS_EYE
}
