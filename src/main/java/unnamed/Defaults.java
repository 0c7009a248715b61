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
