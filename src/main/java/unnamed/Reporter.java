package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A report of a job: an ordered list of titled entries (an import's steps, its
 * errors, its result). A keyed entry can be looked up and replaced, and the
 * whole report turned into text or saved to a file.
 */
public class Reporter {

    private final List<Map.Entry<Object, Object>> entries = new ArrayList<>();
    private long started = System.currentTimeMillis();
    private long finished = -1;
    private String savePath;

    /** Appends an entry. */
    public void add(String title, String value) {
        entries.add(new AbstractMap.SimpleEntry<>(title, value));
    }

    /** Sets the entry under {@code key}, appending it when there is none. */
    public Object put(Object key, Object value) {
        for (Map.Entry<Object, Object> e : entries) {
            if (e.getKey().equals(key)) {
                return e.setValue(value);
            }
        }
        entries.add(new AbstractMap.SimpleEntry<>(key, value));
        return null;
    }

    /** The value of the last entry under {@code key}, or null. */
    public Object get(Object key) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).getKey().equals(key)) {
                return entries.get(i).getValue();
            }
        }
        return null;
    }

    /** Same as {@link #add(String, String)}. */
    public void record(String title, String value) {
        add(title, value);
    }

    /** Same as {@link #add(String, String)}. */
    public void report(String title, String value) {
        add(title, value);
    }

    /** Appends an "Error" entry. */
    public void addError(String text) {
        add("Error", text);
    }

    /** Appends a "Warning" entry. */
    public void addWarning(String text) {
        add("Warning", text);
    }

    /** Appends an "Info" entry. */
    public void addInfo(String text) {
        add("Info", text);
    }

    /** Sets the status entry {@code key}. */
    public void setStatus(String key, String value) {
        put(key, value);
    }

    public List<Map.Entry<Object, Object>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    /** Drops the entries and restarts the clock. */
    public void clear() {
        entries.clear();
        started = System.currentTimeMillis();
        finished = -1;
    }

    public void reset() {
        clear();
    }

    /** Stops the clock. */
    public void finish() {
        finished = System.currentTimeMillis();
    }

    /** Milliseconds from the start (or last clear) to {@link #finish()}, or to now. */
    public long getElapsed() {
        return (finished >= 0 ? finished : System.currentTimeMillis()) - started;
    }

    /** The entries, one "title: value" a line. */
    public String getText() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<Object, Object> e : entries) {
            b.append(e.getKey()).append(": ").append(e.getValue()).append(System.lineSeparator());
        }
        return b.toString();
    }

    public String getReport() {
        return getText();
    }

    /** One line: the number of entries and the time taken. */
    public String summary() {
        return entries.size() + " entries, " + getElapsed() + " ms";
    }

    /** Saves the text to a file in the log folder and returns its path (null when it cannot be written). */
    public String getSavePath() {
        if (savePath == null) {
            try {
                File dir = Log.errorDir;
                dir.mkdirs();
                File f = File.createTempFile("report-", ".txt", dir);
                savePath = f.getPath();
            } catch (IOException e) {
                Log.logger.error(e);
                return null;
            }
        }
        try {
            Files.write(new File(savePath).toPath(), getText().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.logger.error(e);
        }
        return savePath;
    }

    @Override
    public String toString() {
        return getText();
    }
}
