package unnamed;

/** The property keys of a camera frame: its position, target and up direction coordinates. */
public enum FrameKey implements PropertyKey {
    POSITION_X, POSITION_Y, POSITION_Z, TARGET_X, TARGET_Y, TARGET_Z, UP_X, UP_Y, UP_Z
}
