package unnamed;

/** How pointer drags move the camera: continuously while held (smooth) or by the drag itself (manual). */
public enum SmoothingMode {
    SMOOTH, MANUAL
}
