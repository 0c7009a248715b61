package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

/**
 * A job run off the event thread (a {@link javax.swing.SwingWorker}) that
 * reports its progress, in percent, to an optional {@link ProgressDialog2}
 * and to its progress entry. Subclasses do their work in
 * {@link #doInBackground()}, calling {@code super.doInBackground()} first, and
 * poll {@link #isCancelRequested()}.
 */
public abstract class BackgroundTask extends javax.swing.SwingWorker<Integer, Integer>
        implements BiConsumer<Float, String> {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static volatile int flag;

    /** The panel showing the progress, or null. */
    protected ProgressDialog2 dialog;

    private final int id = IDS.incrementAndGet();
    private final List<Task> owners = new ArrayList<>();
    private String name;
    private String title;
    private volatile boolean active;
    private volatile boolean busy;
    private volatile float progress;
    private ListEntry entry;
    private ColorMap tracker;
    private PropertyBag properties;

    protected BackgroundTask() {
    }

    protected BackgroundTask(ProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    /** The shared control flag (0 unless set). */
    public static int pollFlag() {
        return flag;
    }

    public static int getSecondaryFlag() {
        return flag;
    }

    public static void setFlag(int value) {
        flag = value;
    }

    /** A mask seed derived from the flag; never 0. */
    public static int seed() {
        return flag == 0 ? 1 : flag;
    }

    /** Marks the task running and resets the dialog's cancel state; returns 1. */
    @Override
    public Integer doInBackground() {
        active = true;
        if (dialog != null) {
            dialog.setCancelled(false);
        }
        return 1;
    }

    /** Starts the task unless it was started before. */
    public void process() {
        if (!active && getState() == StateValue.PENDING) {
            active = true;
            execute();
        }
    }

    /** Runs when the work is over (also when called directly): hides the dialog, then calls {@link #onDone()}. */
    @Override
    public void done() {
        active = false;
        busy = false;
        ProgressDialog2.close(dialog);
        onDone();
        TaskChangeEvent event = TaskChangeEvent.of(this);
        for (Task owner : new java.util.ArrayList<>(owners)) {
            owner.onTaskDone(event);
        }
    }

    /** Hook run by {@link #done()}; nothing by default. */
    public void onDone() {
    }

    public boolean isActive() {
        return active || getState() == StateValue.STARTED;
    }

    public ProgressDialog2 getDialog() {
        return dialog;
    }

    public void setDialog(ProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    /** Sets the progress, in percent (0 to 100), here and on the dialog. */
    public void reportProgress(int percent) {
        int p = Math.max(0, Math.min(100, percent));
        progress = p;
        setProgress(p);
        if (dialog != null) {
            dialog.setProgress(p);
        }
    }

    /** As {@link #reportProgress(int)}, for callers outside the task (SwingWorker's setProgress is protected). */
    public void setProgress(Integer percent) {
        reportProgress(percent);
    }

    /** As {@link #reportProgress(int)}, rounded; null leaves the progress as it is. */
    public void setProgress(Float percent) {
        if (percent != null) {
            reportProgress(Math.round(percent));
        }
    }

    public void updateProgress(int percent) {
        reportProgress(percent);
    }

    /** Adds {@code step} percent to the progress. */
    public void advance(float step) {
        progress = Math.min(100f, progress + step);
        reportProgress((int) progress);
    }

    /** Shows a status text. */
    public void setMessage(String message) {
        ProgressDialog2.setMessage(dialog, message);
        Log.logger.debug(message);
    }

    /** Same as {@link #setMessage(String)}. */
    public void setStatus(String message) {
        setMessage(message);
    }

    /** Progress (percent) and status text; either may be null. */
    @Override
    public void accept(Float percent, String message) {
        if (percent != null) {
            reportProgress(Math.round(percent));
        }
        if (message != null) {
            setMessage(message);
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        if (dialog != null) {
            dialog.setBusy(busy);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    /** True once cancelled, here or on the dialog. */
    public boolean isCancelRequested() {
        return isCancelled() || ProgressDialog2.isCancelled(dialog);
    }

    /** Asks the task to stop; the work sees it through {@link #isCancelRequested()}. */
    public void onCancelled() {
        cancel(false);
        if (dialog != null) {
            dialog.setCancelled(true);
        }
        Log.logger.info("Task cancelled: {}", getTitle());
    }

    /** Handles an error met by the work: logs it and shows it. */
    public void handle(Exception e) {
        Log.logger.error(getTitle(), e);
        setMessage(String.valueOf(e.getMessage()));
    }

    /** What the work reports its errors to (this task). */
    public BackgroundTask getCallback() {
        return this;
    }

    public int getId() {
        return id;
    }

    /** Name of the group the task belongs to in a {@link Task}, or null. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title != null ? title : getClass().getSimpleName();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Joins the task to a task group. */
    public void attach(Task owner) {
        if (owner != null && !owners.contains(owner)) {
            owners.add(owner);
        }
    }

    public void detach(Task owner) {
        owners.remove(owner);
    }

    public boolean isAttached() {
        return !owners.isEmpty();
    }

    /** The progress entry of the task; made on first use. */
    public ListEntry getEntry() {
        if (entry == null) {
            entry = new BaseProgressReporter(false, getTitle(), name != null ? name : "");
        }
        return entry;
    }

    public void setEntry(ListEntry entry) {
        this.entry = entry;
    }

    /** The size tracker of the work, or null. */
    public ColorMap getTracker() {
        return tracker;
    }

    public void setTracker(ColorMap tracker) {
        this.tracker = tracker;
    }

    /** Data attached to the task; made on first use. */
    public PropertyBag getProperties() {
        if (properties == null) {
            properties = new PropertyBag();
        }
        return properties;
    }

    @Override
    public String toString() {
        return getTitle() + " (" + getProgress() + "%)";
    }
}
