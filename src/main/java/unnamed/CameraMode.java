package unnamed;

/** How a camera turns to an item: look at it from where it is, or move so that it is centred. */
public enum CameraMode {
    LOOKAT, MOVETO
}
