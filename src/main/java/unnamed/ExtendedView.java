package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Settings of the walk-through view (one instance): the collision clearance and the sample spacing in
 * metres, and whether patch editing is on. Changes made with notification are told to the listeners.
 */
public class ExtendedView {
    public static final float DEFAULT_CLEARANCE = 0.30f;
    public static final float DEFAULT_SPACING = 0.03f;
    private static final ExtendedView INSTANCE = new ExtendedView();

    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private float clearance = DEFAULT_CLEARANCE;
    private float spacing = DEFAULT_SPACING;
    private boolean enabled;
    private Object lastEvent;

    public static ExtendedView getInstance() {
        return INSTANCE;
    }

    /** The view's switches, from the system property {@code survey.view.flags} (comma-separated). */
    public static String[] getFlags() {
        String f = System.getProperty("survey.view.flags", "");
        return f.isEmpty() ? new String[0] : f.split(",");
    }

    /** The settings stored on {@code anchor} under {@code label} ("key=value;..."), or null. */
    public static PropertyBag findProperties(Anchor anchor, String label) {
        return anchor == null ? null : Primitives.parse(anchor.getProperty(label));
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public float getClearance() {
        return clearance;
    }

    public void setClearance(float metres, boolean notify) {
        float old = clearance;
        clearance = metres;
        if (notify) {
            changes.firePropertyChange("clearance", old, metres);
        }
    }

    public float getSpacing() {
        return spacing;
    }

    /** Sets the spacing, given in {@code unit} (metres where null). */
    public void setSpacing(Float value, LengthUnit unit, boolean notify) {
        float old = spacing;
        spacing = unit == null ? value : (float) unit.convert(value, LengthUnit.METRE);
        if (notify) {
            changes.firePropertyChange("spacing", old, spacing);
        }
    }

    /** Back to the default clearance and spacing, patch editing off. */
    public void reset() {
        setClearance(DEFAULT_CLEARANCE, true);
        setSpacing(DEFAULT_SPACING, null, true);
        setEnabled(false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        changes.firePropertyChange("enabled", old, enabled);
    }

    /** Whether the view takes input: when patch editing is on. */
    public boolean isUsable() {
        return enabled;
    }

    /** Notes an event of the session's event source. */
    public void track(Object event) {
        lastEvent = event;
    }

    public Object getLastEvent() {
        return lastEvent;
    }
}
