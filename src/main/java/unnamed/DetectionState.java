package unnamed;

/** The state of a detection run on an item, passed to value listeners as the event's handler. */
public enum DetectionState implements Callback {
    DETECTION_STARTED, DETECTION_FINISHED, DETECTION_FAILED
}
