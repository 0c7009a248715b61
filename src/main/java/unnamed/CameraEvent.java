package unnamed;

/** What changed about a view's camera. */
public enum CameraEvent {
    CHANGE_CAMERA_POSITION, CHANGE_CAMERA_FIELD_OF_VIEW, CHANGE_SCREEN_SCALE
}
