package unnamed;

import java.util.Calendar;

/** The time grid of one data item (or of the whole project when none), with the entry selected in it. */
public class SummaryView extends GridView {
    private final DataItem item;
    private final RenderContext renderContext = new RenderContext();

    public SummaryView(MainWindow window, DataItem item) {
        super(window);
        this.item = item;
    }

    public DataItem getItem() {
        return item;
    }

    public PeriodSettings getPeriodSettings() {
        return getPeriod();
    }

    /** What is selected and drawn in the view. */
    public Object getRenderContext() {
        return renderContext;
    }

    public int getContentHeight() {
        return computeHeight();
    }

    /** Shows the time {@code time} moved by {@code offset} periods of {@code interval} minutes. */
    public void scrollTo(Calendar time, int interval, int offset) {
        getCalendar().setTime(time.getTime());
        getCalendar().add(Calendar.MINUTE, interval * offset);
        repaint();
    }
}
