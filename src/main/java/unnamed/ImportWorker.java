package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.SwingWorker;

/**
 * Imports files in the background: each {@link FilePath} among its entries is run through an
 * {@link ImportRunner}, progress goes to the listener, and the finishing action runs on the event
 * thread when all are done. The entries may also hold the progress entries ({@link ListEntry}) shown.
 */
public class ImportWorker extends SwingWorker<Integer, Object> {
    private final AppContext4 host;
    private final Platform2 dialog;
    private final BiConsumer<Float, String> progress;
    private final Runnable finished;
    @SuppressWarnings("rawtypes")
    private final List entries = new ArrayList<>();
    private ListEntry current;

    public ImportWorker(AppContext4 host, Platform2 dialog, BiConsumer<Float, String> progress, Runnable finished) {
        this.host = host;
        this.dialog = dialog;
        this.progress = progress;
        this.finished = finished;
    }

    /** Adds a progress entry; the first becomes the current one. */
    @SuppressWarnings("unchecked")
    public void addEntry(ListEntry entry) {
        entries.add(entry);
        if (current == null) {
            current = entry;
        }
    }

    /** The live list of entries (files to import and progress entries). */
    @SuppressWarnings("rawtypes")
    public List getEntries() {
        return entries;
    }

    public ListEntry getCurrentEntry() {
        return current;
    }

    public Platform2 getDialog() {
        return dialog;
    }

    public AppContext4 getHost() {
        return host;
    }

    /** Imports the files; returns how many produced a model. */
    @Override
    protected Integer doInBackground() {
        List<FilePath> files = new ArrayList<>();
        for (Object o : entries) {
            if (o instanceof FilePath) {
                files.add((FilePath) o);
            }
        }
        int ok = 0;
        for (int i = 0; i < files.size(); i++) {
            FilePath f = files.get(i);
            report(100f * i / files.size(), f.getFile().getName());
            try {
                if (ImportRunner.run(f) != null) {
                    ok++;
                }
            } catch (RuntimeException e) {
                f.log(LogLevel.ERROR, Log.describe(e));
                Log.logger.error("Import of " + f.getFile() + " failed: " + Log.describe(e));
            }
        }
        report(100f, "");
        return ok;
    }

    private void report(float percent, String message) {
        if (current != null) {
            current.setProgress(percent);
        }
        if (progress != null) {
            javax.swing.SwingUtilities.invokeLater(() -> progress.accept(percent, message));
        }
    }

    @Override
    protected void done() {
        if (finished != null) {
            finished.run();
        }
    }
}
