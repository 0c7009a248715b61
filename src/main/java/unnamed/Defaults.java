package unnamed;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

/**
 * Defaults of the importers: text encoding, default folder, progress sinks that report nothing;
 * and the base of the model loaders, whose operations by default refuse the input.
 */
public class Defaults {
    /** A progress callback (done, total) that ignores the progress. */
    public static final BiConsumer<Long, Long> noProgress = (done, total) -> { };
    /** A progress entry that reports nothing. */
    public static final ListEntry silent = NullProgressReporter.INSTANCE;

    private static final Defaults CURRENT = new Defaults();

    private ActionEvent2 log;
    /** The settings of a load, by key. */
    protected final PropertyBag settings = new PropertyBag();
    /** What a load produced, by key. */
    protected final PropertyBag outputs = new PropertyBag();
    /** The format version and text encoding of the stream being read. */
    protected String version;
    protected String encoding = StandardCharsets.UTF_8.name();
    /** The transform applied to what is loaded (none when null). */
    protected geometry.Matrix4 transform;
    /** The summary of the last load. */
    protected Result result;
    private BiConsumer<Long, Long> progress = noProgress;
    protected final java.util.List<java.io.File> references = new java.util.ArrayList<>();
    protected final java.util.List<java.io.File> attachments = new java.util.ArrayList<>();

    /** Takes the settings of the next load. */
    public void configure(PropertyBag values) {
        settings.putAll(values);
    }

    /** What the last load produced. */
    public PropertyBag getPropertyHolder() {
        return outputs;
    }

    /** The files that the loaded model refers to, and the files attached to it. */
    public java.util.List<java.io.File> getReferences() {
        return references;
    }

    public java.util.List<java.io.File> getAttachments() {
        return attachments;
    }

    public Result getResult() {
        return result;
    }

    public void setProgressListener(BiConsumer<Long, Long> listener) {
        progress = listener != null ? listener : noProgress;
    }

    /** Reports that {@code done} of {@code total} bytes are read. */
    protected void onProgress(long done, long total) {
        progress.accept(done, total);
    }

    public Defaults() {
    }

    /** A loader reporting to {@code log} (when that is a message handle). */
    public Defaults(ListEntry log) {
        this.log = log instanceof ActionEvent2 ? (ActionEvent2) log : null;
    }

    /** The defaults in force. */
    public static Defaults current() {
        return CURRENT;
    }

    /** Name of the encoding of imported text files. */
    public static String getEncoding() {
        return StandardCharsets.UTF_8.name();
    }

    /** The folder that file fields start in: the user's home. */
    public String getDefaultPath() {
        return System.getProperty("user.home");
    }

    /** The log that a loader reports to (null until set). */
    public ActionEvent2 getLog() {
        return log;
    }

    public void setLog(ActionEvent2 log) {
        this.log = log;
    }

    /** Root of the tree read last; none until a loader has read one. */
    public SceneNode getRoot() {
        return null;
    }

    /** Reads a model from {@code reader}; a loader that can't do this refuses. */
    public Assembly load(DataReader reader) throws Exception {
        unsupported();
        return null;
    }

    /** Reads a model from text; a loader that can't do this refuses. */
    public void loadText(InputStreamReader reader) throws Exception {
        unsupported();
    }

    /** Refuses an input the loader can't read. */
    public SceneNode unsupported() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot read this input");
    }
}
