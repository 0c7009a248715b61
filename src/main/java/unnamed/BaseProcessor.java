package unnamed;

import java.io.File;

/**
 * Base of the model jobs: exporters read a structure document and write a model
 * ({@link #exportResult}), importers read a model through an operation ({@link #perform}). A job holds
 * its {@link FilePath} (input, options, output, log), a report, and its results.
 */
public abstract class BaseProcessor {
    private final FilePath options;
    private final Reporter reporter = new Reporter();
    /** Properties the loader gives every node read. */
    protected PropertyBag loadSettings;
    /** What an export produced and what it skipped. */
    protected Object primaryResult;
    protected Object secondaryResult;
    /** What an import produced and what failed. */
    protected Object outputs;
    protected Object errors;
    /** Where an import reads from, when not the input file. */
    protected InputSource2 source;
    /** Whether the exported root becomes a layer of its own. */
    protected boolean markRoot;
    /** Whether imported nodes are named after their paths. */
    protected boolean namesEnabled;

    protected BaseProcessor(FilePath options) {
        this.options = options;
    }

    /** Runs the job: by default the export. */
    public Assembly perform() {
        return exportResult();
    }

    /** Exports the input; a job that does not export fails. */
    public Assembly exportResult() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not export");
    }

    /** Whether a node's transform is combined with its parent's. */
    public boolean isRecursive() {
        return false;
    }

    public FilePath getOptions() {
        return options;
    }

    public FilePath getFilePath() {
        return options;
    }

    public AppContext3 getContext() {
        return options.getContext();
    }

    public Reporter getReporter() {
        return reporter;
    }

    public File getInputFile() {
        return options.getFile();
    }

    /** The file an import reads. */
    public File getTargetPath() {
        return options.getFile();
    }

    public void setSource(InputSource2 source) {
        this.source = source;
    }

    /** Takes the job's settings from {@code o}: load settings, layer and naming switches. */
    protected void applyOptions(FilePath o) {
        loadSettings = o.getSettings();
        markRoot = o.isCreateLayer();
        namesEnabled = o.isAutoName();
    }

    /** Readies a run: options taken, report restarted. */
    protected void prepare(FilePath o) {
        applyOptions(o);
        reporter.clear();
    }

    /** Notes the start of an export in the report. */
    protected void beforeExport() {
        reporter.addInfo("Exporting " + getInputFile());
    }

    public Object getPrimaryResult() {
        return primaryResult;
    }

    public Object getSecondaryResult() {
        return secondaryResult;
    }

    public Object getOutputs() {
        return outputs;
    }

    public Object getErrors() {
        return errors;
    }

    /** Hands an import's outputs and errors to the job's options. */
    protected void updateState() {
        options.setResults(outputs, errors);
    }

    /** Adds a message at the level labelled {@code level} (see {@link LogLevel#getLabel()}) to the log and the report. */
    protected void log(String level, String text) {
        reporter.add(level, text);
        for (LogLevel l : LogLevel.values()) {
            if (l.getLabel().equals(level)) {
                options.log(l, text);
            }
        }
    }

    /**
     * The assembly for an imported scene: named after {@code root}, a child assembly for each node with
     * children and a route for each leaf. The source and the given properties are kept as settings; in a
     * strict run a node without a name is reported and left out.
     */
    protected Assembly buildAssembly(File source, SceneNode root, ExportOptions exportOptions, int mode, boolean compile,
            boolean link, AppContext3 context, Object settings, boolean strict, PropertyBag properties) {
        Assembly a = new Assembly(context);
        a.setName(root.getName(), false);
        if (source != null) {
            a.setSetting("source", source.getPath());
        }
        if (properties != null) {
            properties.forEach((k, v) -> a.setSetting(String.valueOf(k), String.valueOf(v)));
        }
        for (SceneNode child : root.getChildren()) {
            if (strict && (child.getName() == null || child.getName().isEmpty())) {
                reporter.addError("Node without a name under " + root.getName());
            } else if (child.hasChildren()) {
                a.attachChild(buildAssembly(null, child, exportOptions, mode, compile, link, context, settings, strict, null), false);
            } else {
                Route r = new Route(context, options.getAccessRight());
                r.setName(child.getName(), false);
                a.addRoute(r);
            }
        }
        return a;
    }
}
