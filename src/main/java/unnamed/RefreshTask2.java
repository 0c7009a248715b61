package unnamed;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * The periodic refresh of the main window: redraws its views (and the overlays) at a fixed rate, and
 * keeps the time range shown, the start of the view and the current date. As a timer controller its
 * amount is the refresh period.
 */
public class RefreshTask2 extends Controller implements Runnable {
    private final List<Object> views = new CopyOnWriteArrayList<>();
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Date viewStart;
    private Date currentDate;
    private volatile boolean paused;
    private final java.util.Set<DataItem> pending = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public RefreshTask2(long periodMs) {
        super(null, null);
        setAmount((int) periodMs);
    }

    /** A view to redraw: a component or the overlay manager. */
    public void addView(Object view) {
        if (view != null) {
            views.add(view);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Marks a data item to be refreshed (its change fired) on the next tick. */
    public void schedule(DataItem item) {
        if (item != null) {
            pending.add(item);
        }
    }

    /** Takes a data item off the refresh list. */
    public void cancel(DataItem item) {
        pending.remove(item);
    }

    /** Whether no data item waits for its refresh. */
    public boolean isIdle() {
        return pending.isEmpty();
    }

    @Override
    public void run() {
        if (paused) {
            return;
        }
        for (DataItem item : pending) {
            pending.remove(item);
            item.fireChanged();
        }
        SwingUtilities.invokeLater(() -> {
            for (Object v : views) {
                if (v instanceof Component) {
                    ((Component) v).repaint();
                } else if (v instanceof OverlayManager) {
                    ((OverlayManager) v).repaint();
                }
            }
        });
    }

    /** Today at midnight. */
    public Calendar getToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public Calendar getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(Calendar start) {
        rangeStart = start;
    }

    public Calendar getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(Calendar end) {
        rangeEnd = end;
    }

    public Date getViewStart() {
        return viewStart;
    }

    public void setViewStart(Date start) {
        viewStart = start;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(Date date) {
        currentDate = date;
    }
}
