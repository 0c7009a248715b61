package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An event of a view's model: its kind, its source and the items it concerns (the selection, say). */
public class ModelEvent {
    private final Object source;
    private final EventType type;
    private final List<Object> items;

    public ModelEvent(Object source, EventType type, Collection<?> items) {
        this.source = source;
        this.type = type;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public Object getSource() {
        return source;
    }

    public EventType getType() {
        return type;
    }

    public List<Object> getItems() {
        return items;
    }

    /** As {@link #getItems()}. */
    public List<Object> getTarget() {
        return items;
    }

    /** The first item; null when there is none. */
    public Object getSelected() {
        return items.isEmpty() ? null : items.get(0);
    }
}
