package unnamed;

/** A change of a background task, told to its observers; its attributes hold the task under {@link #TASK}. */
public class TaskChangeEvent {
    /** Attribute holding the task. */
    public static final String TASK = "backgroundTask";
    private final Object source;
    private final PropertyBag attributes;

    public TaskChangeEvent(Object source, PropertyBag attributes) {
        this.source = source;
        this.attributes = attributes == null ? new PropertyBag() : attributes;
    }

    /** The event of {@code task}, holding it under {@link #TASK}. */
    public static TaskChangeEvent of(BackgroundTask task) {
        return new TaskChangeEvent(task, new PropertyBag().set(TASK, task));
    }

    public Object getSource() {
        return source;
    }

    public PropertyBag getAttributes() {
        return attributes;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /** The event itself, as the holder of its attributes. */
    public TaskChangeEvent getContext() {
        return this;
    }
}
