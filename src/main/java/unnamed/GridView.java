package unnamed;

import geometry.PixelPoint;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The schedule grid of the main window: a time header and one row per activity of the project,
 * its label in the left column and its bars along the time axis, which starts at the view time
 * and advances one column per period of the current frequency.
 */
public class GridView extends JPanel {
    private static final long serialVersionUID = 1L;

    public static int columnWidth = 60;
    public static int rowHeight = 30;
    public static int cellHeight = 20;
    public static int headerHeight = 40;
    public static int labelWidth = 200;
    public static int margin = 10;
    /** Height above the first row: header and margin. */
    public static int topOffset = headerHeight + margin;
    public static int TOP_OFFSET = topOffset;

    private final MainWindow window;
    private final Calendar viewTime = Calendar.getInstance();
    private final PeriodSettings period;
    private final HitTarget hitTarget = new HitTarget();
    final EntryGroup entryModel;
    private final ListLabelProvider labels;
    JScrollPane scrollPane;
    Rectangle viewRect = new Rectangle();

    public GridView(MainWindow window) {
        this.window = window;
        this.period = new PeriodSettings(this, TimeSnapper.MONTHLY);
        this.entryModel = window.getController() != null ? window.getController().getEntryGroup() : null;
        setBackground(Color.WHITE);
        setFocusable(true);
        addFocusListener(new FocusRepaintListener(this));
        addComponentListener(new RepaintComponentListener(this));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                hitTest(e.getX(), e.getY(), 0);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                hitTest(e.getX(), e.getY(), 500);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        labels = new ListLabelProvider(this);
        setToolTipText("");
    }

    /** The tool tip lists the schedule entries. */
    @Override
    public String getToolTipText(MouseEvent event) {
        return entryModel == null ? null : labels.getLabelText();
    }

    /** Milliseconds of one column for a frequency, read from its name (a day when unknown). */
    static double periodMillis(TimeSnapper frequency) {
        String n = frequency == null ? "" : frequency.name().toUpperCase(Locale.ROOT);
        double day = 86400000.0;
        if (n.startsWith("HOUR")) {
            return day / 24;
        }
        if (n.startsWith("WEEK")) {
            return 7 * day;
        }
        if (n.startsWith("MONTH")) {
            return 30.436875 * day;
        }
        if (n.startsWith("QUART")) {
            return 91.310625 * day;
        }
        if (n.startsWith("YEAR") || n.startsWith("ANNU")) {
            return 365.2425 * day;
        }
        return day;
    }

    /**
     * The x position of {@code time} on a time axis {@code width} pixels wide that starts at
     * {@code start}, one column per period of {@code frequency}; NaN for a missing time, and
     * limited to ten axis widths either side.
     */
    public static double toPixels(Calendar time, Calendar start, TimeSnapper frequency, int width) {
        if (time == null || start == null) {
            return Double.NaN;
        }
        double x = (time.getTimeInMillis() - start.getTimeInMillis()) / periodMillis(frequency) * columnWidth;
        double limit = 10.0 * Math.max(width, 1);
        return Math.max(-limit, Math.min(limit, x));
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        scrollPane.getViewport().addChangeListener(new ViewportListener(this));
        viewRect = scrollPane.getViewport().getViewRect();
    }

    /** The start of the time axis. */
    public Calendar getCalendar() {
        return viewTime;
    }

    /** {@code time} moved by {@code periods} periods of {@code frequency} (a new calendar). */
    public Calendar offsetTime(Calendar time, TimeSnapper frequency, int periods) {
        Calendar c = (Calendar) time.clone();
        c.setTimeInMillis(time.getTimeInMillis() + periods * frequency.millis);
        return c;
    }

    public Calendar getViewTime() {
        return viewTime;
    }

    public PeriodSettings getPeriod() {
        return period;
    }

    /** What the mouse is over and what has the focus. */
    public HitTarget getHitTarget() {
        return hitTarget;
    }

    private List<CalendarEvent> activities() {
        Project4 p = window.getController();
        return p == null ? List.of() : p.getActivities();
    }

    /** Lays the rows out again with the grid's measures. */
    public void refreshLayout() {
        Project4 p = window.getController();
        if (p != null) {
            p.refreshLayout(columnWidth, rowHeight, cellHeight, headerHeight, labelWidth, margin);
        }
    }

    /** The height all rows need. */
    public int computeHeight() {
        Project4 p = window.getController();
        int rows = activities().size();
        int row = p != null && p.isCollapsed() ? cellHeight : rowHeight;
        return headerHeight + margin + rows * row + margin;
    }

    private void hitTest(int x, int y, int kind) {
        hitTarget.kind = kind;
        hitTarget.level = 1;
        hitTarget.hovered = null;
        BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scratch.createGraphics();
        try {
            PixelPoint point = new PixelPoint(x, y);
            int axis = Math.max(getWidth() - labelWidth, 0);
            for (CalendarEvent a : activities()) {
                if (a.draw(false, point, g, viewTime, period, hitTarget, labelWidth)
                        || a.drawAt(false, new PixelPoint(x - labelWidth, y), g, viewTime, period, hitTarget, axis)) {
                    break;
                }
            }
        } finally {
            g.dispose();
        }
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int width = getWidth();
            int axis = Math.max(width - labelWidth, 0);
            paintHeader(g, width, axis);
            for (CalendarEvent a : activities()) {
                a.draw(true, null, g, viewTime, period, hitTarget, labelWidth);
                Graphics2D bars = (Graphics2D) g.create(labelWidth, 0, axis, getHeight());
                try {
                    a.drawAt(true, null, bars, viewTime, period, hitTarget, axis);
                } finally {
                    bars.dispose();
                }
            }
        } finally {
            g.dispose();
        }
    }

    private void paintHeader(Graphics2D g, int width, int axis) {
        g.setColor(new Color(235, 235, 235));
        g.fillRect(0, 0, width, headerHeight);
        g.setColor(Color.GRAY);
        g.drawLine(0, headerHeight, width, headerHeight);
        g.drawLine(labelWidth, 0, labelWidth, getHeight());
        SimpleDateFormat fmt = new SimpleDateFormat(periodMillis(period.frequency) < 86400000.0 ? "HH:mm" : "dd.MM.yy");
        double ms = periodMillis(period.frequency);
        for (int col = 0; col * columnWidth < axis; col++) {
            int x = labelWidth + col * columnWidth;
            g.setColor(new Color(220, 220, 220));
            g.drawLine(x, headerHeight, x, getHeight());
            g.setColor(Color.DARK_GRAY);
            g.drawString(fmt.format(new java.util.Date(viewTime.getTimeInMillis() + (long) (col * ms))), x + 3,
                    headerHeight - 8);
        }
    }
}
