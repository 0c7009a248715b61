package unnamed;

/**
 * An event of a view (an image or 3D view): its values by key, "type" (an {@link EventType2}),
 * "source", "point" (image point), "dragged", "marker" and "pick" (the picked {@link Sample}).
 */
public class ViewEvent {
    private final PropertyBag values;

    public ViewEvent(PropertyBag values) {
        this.values = values == null ? new PropertyBag() : values;
    }

    public ViewEvent(EventType2 type, Object source) {
        this(new PropertyBag().set("type", type).set("source", source));
    }

    /** The kind: as given, else a drag or a release by the "dragged" flag. */
    public EventType2 getType() {
        Object t = values.get("type");
        if (t instanceof EventType2) {
            return (EventType2) t;
        }
        return isDragged() ? EventType2.EVT_TYPE_MOUSE_DRAGGED : EventType2.EVT_TYPE_MOUSE_RELEASED;
    }

    public Object getSource() {
        return values.get("source");
    }

    public Object getPoint() {
        return values.get("point");
    }

    public boolean isDragged() {
        return Boolean.TRUE.equals(values.get("dragged"));
    }

    public Object getMarker() {
        return values.get("marker");
    }

    /** The picked sample; null when the event picked nothing. */
    public Sample getPick() {
        Object p = values.get("pick");
        return p instanceof Sample ? (Sample) p : null;
    }

    public PropertyBag getValues() {
        return values;
    }

    @Override
    public String toString() {
        return getType() + " " + values.asMap();
    }
}
