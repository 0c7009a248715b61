package unnamed;

import geometry.Matrix4;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * One file to import or export, with everything the run needs: the application context, the
 * options and flags chosen for it, and, afterwards, its results and log.
 */
public class FilePath {
    /** The messages of one file's run, each with its level. */
    public static class ImportLog {
        private final List<LogLevel> levels = new ArrayList<>();
        private final List<String> lines = new ArrayList<>();

        public synchronized void add(LogLevel level, String text) {
            levels.add(level);
            lines.add(text);
        }

        /** All messages, one a line. */
        public synchronized String getText() {
            return String.join("\n", lines);
        }

        /** The messages whose level value is {@code level} or more severe. */
        public synchronized List<String> getEntries(int level) {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                if (levels.get(i).value() >= level) {
                    out.add(lines.get(i));
                }
            }
            return out;
        }
    }

    private final AppContext3 context;
    private final ImportLog log = new ImportLog();
    private File file;
    private Options3 options;
    private ExportOptions exportOptions;
    private Matrix4 transform;
    private Boolean override;
    private boolean projectLayer, replaceExisting, silent, createLayer, autoName, keepStructure;
    private boolean logEnabled = true, centerModel, merge, overwrite, caseChanged;
    private boolean compile, link, strict, standalone, optimized;
    private int mode, mergeMode;
    private String version = "", outputVersion = "", outputName, label = "";
    private File outputDirectory, output;
    private LengthUnit units;
    private final List<File> libraries = new ArrayList<>();
    private PropertyBag settings, parameters, readerOptions, writerOptions, exportSettings;
    private BiConsumer<Long, Long> listener = Defaults.noProgress;
    private Object primaryResult, secondaryResult;

    public FilePath(AppContext3 context, File file) {
        this.context = context;
        this.file = file;
    }

    public AppContext3 getContext() {
        return context;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File toFile() {
        return file;
    }

    /** The input of the run: the file. */
    public File getSource() {
        return file;
    }

    /** The readable format registered for the file's extension (null if none). */
    public FileItem getItem() {
        return file == null ? null : ItemKind.GROUP.resolve(Extension.fromFile(file));
    }

    public ImportLog getLog() {
        return log;
    }

    /** Adds a message to the log (when logging is on). */
    public void log(LogLevel level, String text) {
        if (logEnabled) {
            log.add(level, text);
        }
    }

    public void setLogEnabled(boolean on) {
        logEnabled = on;
    }

    /** Stores the run's results: what it produced and what it skipped or failed on. */
    public void setResults(Object produced, Object skipped) {
        primaryResult = produced;
        secondaryResult = skipped;
    }

    public Object getPrimaryResult() {
        return primaryResult;
    }

    public Object getSecondaryResult() {
        return secondaryResult;
    }

    /** Number of items the run produced. */
    public int getItemCount() {
        return count(primaryResult);
    }

    /** Number of items the run skipped. */
    public int getIgnoredCount() {
        return count(secondaryResult);
    }

    private static int count(Object o) {
        return o instanceof Collection ? ((Collection<?>) o).size()
                : o instanceof Object[] ? ((Object[]) o).length : o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    /** The options the run starts from at its root: those set. */
    public Options3 getRootOptions() {
        return options;
    }

    public ExportOptions getExportOptions() {
        return exportOptions;
    }

    public void setExportOptions(ExportOptions exportOptions) {
        this.exportOptions = exportOptions;
    }

    public AccessRight getAccessRight() {
        return AppContext5.convert(exportOptions, AccessRight.class);
    }

    public void setTransform(Matrix4 transform) {
        this.transform = transform;
    }

    public Matrix4 getTransform() {
        return transform;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public Boolean getOverride() {
        return override;
    }

    /** The steps after reading: compile, link, and strict checking. */
    public void setPostActions(boolean compile, boolean link, boolean strict) {
        this.compile = compile;
        this.link = link;
        this.strict = strict;
    }

    public boolean isCompile() {
        return compile;
    }

    public boolean isLink() {
        return link;
    }

    public boolean isStrict() {
        return strict;
    }

    public void setProjectLayer(boolean on) {
        projectLayer = on;
    }

    public boolean isProjectLayer() {
        return projectLayer;
    }

    public void setReplaceExisting(boolean on) {
        replaceExisting = on;
    }

    public boolean isReplaceExisting() {
        return replaceExisting;
    }

    public void setSilent(boolean on) {
        silent = on;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setCreateLayer(boolean on) {
        createLayer = on;
    }

    public boolean isCreateLayer() {
        return createLayer;
    }

    public void setAutoName(boolean on) {
        autoName = on;
    }

    public boolean isAutoName() {
        return autoName;
    }

    public void setKeepStructure(boolean on) {
        keepStructure = on;
    }

    public boolean isKeepStructure() {
        return keepStructure;
    }

    public void setCenterModel(boolean on) {
        centerModel = on;
    }

    public boolean isCenterModel() {
        return centerModel;
    }

    public void setMerge(boolean on) {
        merge = on;
    }

    public boolean isMergeEnabled() {
        return merge;
    }

    public int getMergeMode() {
        return mergeMode;
    }

    public void setOverwrite(boolean on) {
        overwrite = on;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void setCaseChanged(boolean on) {
        caseChanged = on;
    }

    public boolean isCaseChanged() {
        return caseChanged;
    }

    public boolean isStandalone() {
        return standalone;
    }

    public void setStandalone(boolean on) {
        standalone = on;
    }

    public boolean isOptimized() {
        return optimized;
    }

    public void setOptimized(boolean on) {
        optimized = on;
    }

    public int getMode() {
        return mode;
    }

    public String getVersion() {
        return version;
    }

    public String getOutputVersion() {
        return outputVersion;
    }

    public File getOutputDirectory() {
        return outputDirectory != null ? outputDirectory : file == null ? null : file.getAbsoluteFile().getParentFile();
    }

    public void setOutputDirectory(File dir) {
        outputDirectory = dir;
    }

    /** The output file: set, or the input's name in the output folder. */
    public File getOutput() {
        return output != null ? output : file == null ? null : new File(getOutputDirectory(), getOutputName());
    }

    public void setOutput(File output) {
        this.output = output;
    }

    public String getOutputName() {
        return outputName != null ? outputName : file == null ? null : file.getName();
    }

    public String getLabel() {
        return label;
    }

    public LengthUnit getUnits() {
        return units;
    }

    public void setUnits(LengthUnit units) {
        this.units = units;
    }

    public List<File> getLibraries() {
        return libraries;
    }

    public PropertyBag getSettings() {
        return settings;
    }

    public PropertyBag getParameters() {
        return parameters;
    }

    public PropertyBag getReaderOptions() {
        return readerOptions;
    }

    public PropertyBag getWriterOptions() {
        return writerOptions;
    }

    public PropertyBag getExportSettings() {
        return exportSettings;
    }

    private final Style2 style = new Style2(true, true, true);

    /** The style given to the routes the job places. */
    public Style2 getStyle() {
        return style;
    }

    public BiConsumer<Long, Long> getListener() {
        return listener;
    }

    public void setListener(BiConsumer<Long, Long> listener) {
        this.listener = listener;
    }
}
