package unnamed;

import app.image.Response;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Swing application connected to a store that keeps one project section outside the project
 * (a file, a database). Once the project is open it loads the section ({@link #load}); on exit it writes
 * it back when it changed ({@link #flush}). Subclasses name the section and fetch the store's responses.
 */
public abstract class Connection2 extends AppContext4 {
    private final Map<String, Response> responses = new LinkedHashMap<>();
    private AppPaths paths;

    /** Takes the program's folders and settings; called before the project opens. */
    public void init(AppPaths paths) {
        this.paths = paths;
        paths.refresh();
    }

    public AppPaths getPaths() {
        return paths;
    }

    /** The section this connection keeps. */
    protected abstract SectionID getSection();

    /** The panel showing the connection (null for none). */
    protected abstract Component getComponent();

    /** Fetches the store's responses for the given callbacks (option name to value). */
    protected abstract Map<String, Response> loadResponses(Map<String, String> callbacks) throws IOException;

    /** Splits a stored value into its parts. */
    protected abstract String[] splitChars(String string);

    /** Takes the settings of an import (null when not importing). */
    protected abstract void initSettings(PropertyBag import_);

    /** Sets the connection up once loaded: {@code new_} for a store without responses. */
    public abstract void configure(boolean new_, boolean import_);

    /** The section of each open configuration. */
    protected List<Assembly> getSections() {
        List<Assembly> out = new ArrayList<>();
        SectionID id = getSection();
        AppContext5 session = AppContext5.getSession();
        if (id instanceof ProjectSection && session != null) {
            for (Config2 c : session.getConfigs()) {
                Assembly a = c.getProject().getSection((ProjectSection) id);
                if (a != null) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** Whether a section changed since it was written. */
    protected boolean hasChanges() {
        return getSections().stream().anyMatch(Assembly::isModified);
    }

    /** Writes the settings; subclasses write the section's store. True when done. */
    protected boolean flush() {
        boolean ok = AppContext.getInstance().save();
        if (ok) {
            getSections().forEach(a -> a.setModified(false));
        }
        return ok;
    }

    /** Loads the store's responses and sets the connection up; false when the store could not be read. */
    public boolean load(Map<String, String> callbacks, PropertyBag import_) {
        initSettings(import_);
        try {
            responses.putAll(loadResponses(callbacks));
        } catch (IOException e) {
            Log.logger.error("Cannot load " + getSection() + ": " + e.getMessage());
            return false;
        }
        configure(responses.isEmpty(), import_ != null);
        return true;
    }

    public Map<String, Response> getResponses() {
        return responses;
    }

    /** Runs the application, then loads the section of the opened project. */
    @Override
    public ExitCode runApplication(Settings settings, AccessRight identity, Map<String, String> options) {
        init(AppPaths.getInstance());
        ExitCode r = super.runApplication(settings, identity, options);
        if (r == ExitCode.SUCCESS) {
            load(options, null);
        }
        return r;
    }

    /** Writes what changed, then shuts down. */
    @Override
    public void shutdown() {
        if (hasChanges()) {
            flush();
        }
        super.shutdown();
    }
}
