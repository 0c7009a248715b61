package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** The value a field shows and edits, held in a {@link NumberRange}; listeners hear of the changes. */
public class ValueModel<T> {
    private final NumberRange<T> range;
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public ValueModel(NumberRange<T> range) {
        this.range = range;
    }

    /** The value: from {@code provider} when given, else the one held. */
    public Object getValue(ValueProvider provider) {
        return provider != null ? provider.getValue(this) : range.getValue();
    }

    /**
     * Sets the value ({@code origin}, who sets it, may be null); with {@code notify} the listeners are told
     * of a change as a "value" property change.
     */
    public void setValue(Object origin, Object value, boolean notify) {
        Object old = range.getValue();
        range.setValue(value);
        if (notify) {
            changes.firePropertyChange("value", old, range.getValue());
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }
}
