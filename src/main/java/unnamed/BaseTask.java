package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** A task run on a file path that keeps a text log; its properties are exposed as a {@link Document4}. */
public abstract class BaseTask implements Document4, Runnable {

    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private volatile boolean running;
    private Path path;
    /** The task's log text. */
    protected String log = "";

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        Path old = this.path;
        this.path = path;
        changes.firePropertyChange("path", old, path);
    }

    public String getLog() {
        return log;
    }

    /** Takes text as the new log. */
    public boolean handleInput(String text) {
        log = text == null ? "" : text;
        return true;
    }

    public boolean isRunning() {
        return running;
    }

    /** Whether the path is set and names an existing file. */
    public boolean pathExists() {
        return path != null && Files.exists(path);
    }

    /** Runs the task when its path exists, else reports why it can't run. */
    @Override
    public void run() {
        if (running || !pathExists()) {
            reportIssues();
            return;
        }
        running = true;
        try {
            if (!runTask()) {
                reportIssues();
            }
        } finally {
            running = false;
        }
    }

    /** Does the work; returns whether it succeeded. */
    protected abstract boolean runTask();

    /** Puts the reasons the task can't run (or failed) into the log. */
    protected void reportIssues() {
        handleInput(getName() + ": " + (path == null ? "-" : path));
    }

    /** The task's properties. */
    public Stream<Property> streamSources() {
        return Stream.empty();
    }

    @Override
    public Stream<Property> keys() {
        return streamSources();
    }

    @Override
    public Object getValue(Property property) {
        return property instanceof Property.Accessor<?, ?> a ? a.get(this) : null;
    }

    @Override
    public boolean setValue(Property property, Object value, boolean notify) {
        if (!(property instanceof Property.Accessor<?, ?> a)) {
            return false;
        }
        Object old = a.get(this);
        a.set(this, value);
        if (notify) {
            firePropertyChange(property, old);
        }
        return true;
    }

    @Override
    public AccessMode getState(Property property, Object value) {
        return property instanceof Property.Accessor<?, ?> a ? a.getAccess(this) : Document4.super.getState(property, value);
    }

    /** Tells listeners and observers that a property changed from {@code oldValue}. */
    protected void firePropertyChange(Property property, Object oldValue) {
        Object value = getValue(property);
        changes.firePropertyChange(property.name(), oldValue, value);
        notifyObservers(property, value);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    @Override
    public String getTitle() {
        return getName();
    }

    protected abstract String getName();

    protected String getDescription() {
        return getName();
    }
}
