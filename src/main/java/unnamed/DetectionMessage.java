package unnamed;

/** A message posted on the {@link EventBus} about a shape detection. */
public class DetectionMessage {
    private final DetectionEvent event;

    public DetectionMessage(DetectionEvent event) {
        this.event = event;
    }

    public DetectionEvent getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "Detection: " + event;
    }
}
