package unnamed;

import annotations.Experimental;
import geometry.PixelPoint;
import geometry.PlotPoint;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * An activity is a calendar event that belongs to a schedule node and
 * holds a list of attached items.
 */

public class Activity extends CalendarEvent implements Comparable<Activity>, LabelProvider, Navigable
{
    private ScheduleNode owner;

    @Override
    public ScheduleNode getOwner()
    {
        return this.owner;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    @Experimental
    public String getStatus()
    {
        if (this.hasChildren() == false)
            return strings[8];
        else
        {
            if (flagged == true)
                return strings[25];
            else
                return strings[9];
        }
    }

    private String note = "";
    private ActivityInfo info;

    public String getNote()
    {
        return this.note;
    }

    public void setNote ( String value )
    {
        this.note = value;
    }

    public ActivityInfo getInfo()
    {
        return this.info;
    }

    private boolean flagged = false;

    public void setFlagged ( boolean value )
    {
        this.flagged = value;
    }

    public boolean isFlagged()
    {
        return this.flagged;
    }

    @Override
    public boolean hasChildren()
    {
        this.childrenPresent = (this.items.size() > 0);
        return this.childrenPresent;
    }

    private ArrayList<Item2> items = new ArrayList<Item2>();
    private static final BufferedImage tile;

    private static final String[] strings;
    static {
        String[] decoded = new String[26];
        int count = 0;
        String packed = "y?r^|Dg\t4n\u000b\u0004\u0015\"s\u0015\bT5h\\oI)L\u0005s$sX9\ne7nAj\u001aaW$\"\u0004\t4n\u000b\u0010L/eL4m\u0010\u00182x\u0015QhgX;\u0004\t4n\u000b\u0004a7o^\u0005r$s@i\rT5h\\oI)LxhTjK\b\u00138~Fi\u001bp\u0015\t\t>hXu\u001eaWh";
        int packedLength = "y?r^|Dg\t4n\u000b\u0004\u0015\"s\u0015\bT5h\\oI)L\u0005s$sX9\ne7nAj\u001aaW$\"\u0004\t4n\u000b\u0010L/eL4m\u0010\u00182x\u0015QhgX;\u0004\t4n\u000b\u0004a7o^\u0005r$s@i\rT5h\\oI)LxhTjK\b\u00138~Fi\u001bp\u0015\t\t>hXu\u001eaWh".length();
        char chunkLength = '\u000b';
        int offset = -1;
        decoding: while (true) {
            int key = 47;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int mask = key;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    {
                                        decoded[count++] = value;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            break;
                                        }
                                        strings = decoded;

                                        /* blue tile crossed by a black diagonal, used as a bar pattern */

                                        tile = new BufferedImage(16, 16, 2);
                                        Graphics2D graphics = tile.createGraphics();
                                        graphics.setColor(Color.BLUE);
                                        graphics.fillRect(0, 0, tile.getWidth(), tile.getHeight());
                                        graphics.setColor(Color.BLACK);
                                        graphics.drawLine(0, 0, tile.getWidth(), tile.getHeight());
                                        break decoding;
                                    }
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue decoding;
                                    }
                                    packed = "\f1k\u000e\u001es2w^sQxU+i_nQxQsjSt@<E?|\u0010yK,B*\nT77}Q\u000b!I*`\u0010I*`I1h\u0015\u001d7}\u0010Tmb]>\u0006\u007f!}Un\u0005\u0004\f|{\u000e\b}2k[yAb\u0010\b\u0016={Cl\u001eu\u0010\u0010Q0mYjL,I}\u007f\\}B?U7\u000eQ0mYjL,I}~BsP(\bQ0mYjL,I\tc2wCO@*Y5\u0007v?xW{@<";
                                    packedLength = "\f1k\u000e\u001es2w^sQxU+i_nQxQsjSt@<E?|\u0010yK,B*\nT77}Q\u000b!I*`\u0010I*`I1h\u0015\u001d7}\u0010Tmb]>\u0006\u007f!}Un\u0005\u0004\f|{\u000e\b}2k[yAb\u0010\b\u0016={Cl\u001eu\u0010\u0010Q0mYjL,I}\u007f\\}B?U7\u000eQ0mYjL,I}~BsP(\bQ0mYjL,I\tc2wCO@*Y5\u0007v?xW{@<".length();
                                    chunkLength = '\u0004';
                                    offset = -1;
                                    break;
                            }
                            key = 42;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorKey = mask;
                    char[] target = buffer;
                    int at = index;
                    while (true) {
                        char current = target[at];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 26;
                                break;
                            case 1:
                                salt = 121;
                                break;
                            case 2:
                                salt = 51;
                                break;
                            case 3:
                                salt = 26;
                                break;
                            case 4:
                                salt = 54;
                                break;
                            case 5:
                                salt = 15;
                                break;
                            default:
                                salt = 114;
                                break;
                        }
                        target[at] = (char) (current ^ (xorKey ^ salt));
                        index++;
                        if (mask != 0) {
                            pending = 1;
                            break;
                        }
                        xorKey = mask;
                        target = buffer;
                        at = mask;
                    }
                }
            }
        }
    }

    public ArrayList<Item2> getChildren()
    {
        return this.items;
    }

    public void addChild ( Item2 item )
    {
        if (this.items.contains(item) == false) {
            this.items.add(item);

            /* update item to refer to the activity */

            item.attach(this, false);
        }
    }

    public Item2 obtainChild ( Anchor anchor, boolean sync )
    {
        Item2 item = null;
        Project4 project = this.getProject();
        if (project == null)
            return null;

        Iterator<Item2> iter = this.items.iterator();
        for (boolean t = true; t == true && iter.hasNext(); )
        {
            item = iter.next();
            if (item.getAnchor() == anchor)
                return item;
        }

        item = project.createItem(anchor);
        this.items.add(item);

        /* update item to refer to the activity */

        item.attach(this, true);

        if (sync == true)
            project.register(this);

        return item;
    }

    public Item2 removeChild ( Anchor anchor, boolean sync )
    {
        Item2 item = null;
        Project4 project = this.getProject();
        if (project == null)
            return item;

        Iterator<Item2> iter = this.items.iterator();

        item = null;
        for (boolean t = true; t == true && iter.hasNext();)
        {
            Item2 next = iter.next();
            if (next.getAnchor() == anchor)
            {
                item = next;
                t = false;
            }
        }

        if (item != null)
        {
            this.items.remove(item);
            item.detach(this, true);

            if (sync == true)
                if (project != null)
                    project.register(this);

            return item;
        }
        else
            return null;
    }

    public boolean removeChildNode ( Item2 item )
    {
        if (this.items.contains(item) == true)
        {
            this.items.remove(item);
            return true;
        }
        else
            return false;
    }

    Activity ( )
    {
    }

    /**
     * Constructs an activity belonging to a schedule node. Start and
     * end are set to the current time.
     *
     * @param context  the owning schedule node
     * @param name     a name for the entry
     */

    Activity ( ScheduleNode context, String name )
    {
        super();
        this.owner = context;
        this.name = name;
        this.startTime = Calendar.getInstance();
        this.endTime = Calendar.getInstance();
    }

    /**
     * Recreates an activity from stored data.
     *
     * @param context  the owning schedule node
     */

    Activity ( ScheduleNode context, String[] path, String entry,
        ArrayList<String> links, String creator,
        String contribution, String source,
        Calendar rescheduled, Calendar offset,
        Calendar hold1, Calendar hold2, Calendar postpone1, Calendar postpone2,
        String limit, String description )
    {
        super (path, entry, links, creator, new StringBuilder().append(contribution).toString(), source,
            rescheduled, offset,
            hold1, hold2, postpone1, postpone2, limit, description );
        this.owner = context;
    }

    /**
     * Answers whether the activity has a child item with the given anchor.
     *
     * @param anchor a classifier given for the item
     */

    @Override
    public boolean hasChild ( Anchor anchor )
    {
        boolean selected = false;

        Iterator<Item2> iter = this.items.iterator();
        for (boolean t = true; t == true && iter.hasNext(); )
            if (iter.next().getAnchor() == anchor) {
                selected = true;
                t = false;
            }

        return selected;
    }

    /**
     * Sets the vertical position in the enclosing chart.
     */

    @Override
    public boolean setPosition ( int value )
    {
        this.position = value;
        return true;
    }

    /**
     * Draws the activity row with its icon and name, or only tests the
     * point against it when mode is false.
     */

    @Override
    public boolean draw ( boolean mode, PixelPoint point, Graphics2D style, Calendar calendar,
        PeriodSettings info, HitTarget hit, int depth )
    {
        if (this.source.isReady() == false && this.selected == false)
            return false;

        boolean defined = false;

        /* draw activity as a row */

        Color color = new Color(0, 0, 200);
        Color subtle = new Color((int) color.getRed(), (int) color.getGreen(), (int) color.getBlue());

        Stroke nullStroke = null;
        BasicStroke normalStroke = new BasicStroke(2.0f);

        Composite emptyComposite = null;
        Composite nullComposite = null;
        AffineTransform inverse = new AffineTransform();
        inverse.setToIdentity();

        NodeMetrics metrics = this.getMetrics();
        int rowHeight = metrics.rowHeight;
        int merge = metrics.originX;

        int margin = 30;
        Color normal = new Color(255, 255, 255);
        Color max = new Color(0, 0, 0);

        Color pen;
        if (this.pinned == true)
        {
            pen = new Color(200, 100, 0);
        }
        else
        {
            if (this.isMarked() == true)
                pen = new Color(255, 0, 0);
            else
                pen = new Color(0, 0, 0);
        }

        /* gray background if focused */

        if (hit.focused == this)
        {
            if (this.selected == true)
                normal = new Color(200, 200, 200);
            else
                normal = new Color(200, 200, 200);
        }

        /* draw table cell as a background rectangle */

        PlotPoint base = new PlotPoint(margin, this.position);
        if (ChartPainter.drawBlock(mode, point, style, base, merge - margin, rowHeight,
            FillStyle.FILLED, normal, color, nullStroke, normalStroke, emptyComposite, nullComposite) == true)
        {
            defined = true;
            hit.hovered = this;
            if (hit.kind == 500 && hit.level == 1)
                hit.focused = this;
        }

        /* draw the icon and the name */

        if (mode == true)
        {
            String name = "";
            int iconWidth = metrics.iconSize;
            int iconHeight = iconWidth;

            String iconPath;

            if (this.selected == true)
                if (this.hasChildren() == false)
                    iconPath = strings[10];
                else
                    if (this.flagged == true)
                        iconPath = strings[21];
                    else
                        iconPath = strings[22];
            else
                iconPath = strings[23];

            BufferedImage icon = iconPath != null ? ConfigStore.loadImage(iconPath) : null;
            if (icon != null)
                style.drawImage(icon, 0, (int) (this.position + 0.5 * rowHeight - 0.5 * iconHeight), iconWidth, iconHeight, null);

            name = this.name + "";

            String caption = name.toString();
            Font fontText = new Font(strings[24], Font.PLAIN, 14);
            float width = (float) ChartPainter.measureText(style, caption.toString(), fontText);
            ChartPainter.drawText(style, caption.toString(), new PlotPoint(margin, this.position + 0.5 * rowHeight + 0.5 * width),
                fontText, false,
                pen, pen, normalStroke.getLineWidth(), 0.5f, inverse);
        }

        return defined;
    }

    /**
     * Draws the activity bars in the time chart, or only tests the
     * point against them when mode is false.
     */

    @Override
    public boolean drawAt ( boolean mode, PixelPoint point, Graphics2D style, Calendar calendar,
        PeriodSettings info, HitTarget hit, int depth )
    {
        if (this.source.isReady() == false && this.selected == false)
            return false;

        boolean defined = false;
        NodeMetrics metrics = this.getMetrics();
        if (drawBars(mode, point, style, hit, calendar, info, depth - metrics.originX) == true)
        {
            defined = true;
            hit.hovered = this;
            if (hit.kind == 500 && hit.level == 1)
                hit.focused = this;
        }

        return defined;
    }

    /**
     * Plots the activity bars: hatched spans before the start and after
     * the end, and either a marker (order zero) or the main bar.
     *
     * @param mode   a switch indicating whether shapes are drawn
     * @param point  a point tested for overlap
     * @param style  the graphics area
     * @param depth  the width available for the time axis
     */

    public boolean drawBars ( boolean mode, PixelPoint point, Graphics2D style, HitTarget hit, Calendar calendar, PeriodSettings info, int depth )
    {
        boolean focused = hit.focused == this;
        boolean hovered = hit.hovered == this;

        /* get bar dimension and position data and size indicators */

        NodeMetrics metrics = this.getMetrics();
        int rowHeight = metrics.rowHeight;
        int merge = metrics.originX;

        Color spanColor;
        spanColor = this.pinned == true ? new Color(200, 100, 0) : new Color(0, 0, 200);
        Color effortColor = new Color(200, 0, 0);

        Stroke nullStroke = null;
        BasicStroke solidStroke;
        BasicStroke thickStroke;
        if (hovered == true)
        {
            solidStroke = new BasicStroke(4.0f);
            thickStroke = new BasicStroke(8.0f);
        }
        else if (focused == true)
        {
            solidStroke = new BasicStroke(2.0f);
            thickStroke = new BasicStroke(4.0f);
        }
        else
        {
            solidStroke = new BasicStroke(1.0f);
            thickStroke = new BasicStroke(2.0f);
        }

        AlphaComposite translucent = hovered || focused ? AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f) : AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
        Composite opaque = null;

        Color normal;
        Color save;
        if (this.selected == true)
        {
            normal = hovered == true ? new Color(0, 0, 255) : new Color(0, 0, 200);
            save = hovered == true ? new Color(0, 0, 100) : new Color(0, 0, 100);
        }
        else
        {
            normal = hovered == true ? new Color(120, 120, 120) : new Color(100, 100, 100);
            save = hovered == true ? new Color(60, 60, 60) : new Color(50, 50, 50);
        }

        /* use red pen if marked, keep original color otherwise */

        if (this.isMarked() == true)
        {
            normal = hovered == true ? new Color(255, 0, 0) : new Color(255, 0, 0);
            spanColor = new Color(255, 0, 0);
        }

        int margin = 10;
        int thickness = hovered == true || focused == true ? (int) (1.5 * (rowHeight - 2 * margin)) : rowHeight - 2 * margin;

        int taskPosition = (int) (this.position + 0.5f * rowHeight - 0.5 * thickness);

        double leftBound = 0;
        double rightBound = depth;

        double rawStart = GridView.toPixels(this.startTime, calendar, info.frequency, depth);
        double rawHold1 = GridView.toPixels(this.holdStart, calendar, info.frequency, depth);
        double rawHold2 = GridView.toPixels(this.holdEnd, calendar, info.frequency, depth);
        double rawEnd = GridView.toPixels(this.endTime, calendar, info.frequency, depth);

        double rawPostpone1 = GridView.toPixels(this.activeStart, calendar, info.frequency, depth);
        double rawPostpone2 = GridView.toPixels(this.activeEnd, calendar, info.frequency, depth);
        double rawPostpone3 = GridView.toPixels(this.lateStart, calendar, info.frequency, depth);
        double rawPostpone4 = GridView.toPixels(this.lateEnd, calendar, info.frequency, depth);

        double allowStart = Math.max(rawPostpone1, leftBound) - leftBound;
        double allowEnd = Math.min(rawPostpone3, rightBound) - leftBound;
        boolean visible = (allowEnd - allowStart >= 0);

        if (visible == false)
            return false;

        /* spans before the start and after the end */

        double offsetX;
        double offsetWidth;

        offsetX = merge + rawPostpone1 - leftBound;
        offsetWidth = rawStart - rawPostpone1;

        double trailX = merge + rawEnd - leftBound;
        double trailWidth = rawPostpone3 - rawEnd;

        float[] Dash = new float[1];
        Dash[0] = 5.0f;
        BasicStroke dashed = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER, 10.0f, Dash, 0.0f);

        boolean defined = false;

        /* check whether the activity or a linked event is marked */

        boolean update = this.isMarked();
        Iterator<CalendarEvent> links0;
        if (update == false)
        {
            links0 = this.subItems.iterator();
            for (boolean t = true; t == true && links0.hasNext(); )
                if (links0.next().isMarked())
                {
                    update = true;
                    t = false;
                }
        }

        if (update == false)
        {
            links0 = this.links.iterator();
            for (boolean t = true; t == true && links0.hasNext(); )
                if (links0.next().isMarked()) {
                    update = true;
                    t = false;
                }
        }

        TexturePaint right = new TexturePaint(tile, new Rectangle2D.Double(0.0, 0.0, tile.getWidth(), tile.getHeight()));

        if (ChartPainter.drawHatched(mode, point, style, new PlotPoint(offsetX, taskPosition), (int) offsetWidth,
                thickness, FillStyle.FILLED_AND_HEDGE, save, right, nullStroke, solidStroke, translucent, opaque) == true)
            defined = true;

        if (ChartPainter.drawBlock(mode, point, style, new PlotPoint(offsetX, taskPosition), (int) offsetWidth,
                thickness, FillStyle.FILLED_AND_HEDGE, save, spanColor, nullStroke, solidStroke, translucent, opaque) == true)
            defined = true;

        if (ChartPainter.drawHatched(mode, point, style, new PlotPoint(trailX, taskPosition), (int) trailWidth,
                thickness, FillStyle.FILLED_AND_HEDGE, save, right, nullStroke, solidStroke, translucent, opaque) == true)
            defined = true;

        if (ChartPainter.drawBlock(mode, point, style, new PlotPoint(trailX, taskPosition), (int) trailWidth,
                thickness, FillStyle.FILLED_AND_HEDGE, save, spanColor, nullStroke, solidStroke, translucent, opaque) == true)
            defined = true;

        /* with order zero a marker is drawn at the start instead of the bar */

        if (this.order == 0)
        {
            float multiplier = 1.6f;
            float markerSpan = multiplier * thickness;

            Marker marker = new Marker(this, markerSpan, markerSpan);
            AffineTransform scalex = AffineTransform.getTranslateInstance(merge + rawStart - leftBound - 0.5 * markerSpan, (int) (this.position - 0.5 * markerSpan + 1.5 * margin));
            Shape transformed = scalex.createTransformedShape(marker);
            if (mode == true)
            {
                /* fill translucently and outline, then restore composite and stroke */

                Color scale0 = normal;
                style.setColor(scale0);

                Composite oldcomposite = style.getComposite();
                Stroke oldstroke = style.getStroke();

                style.setComposite(translucent);
                style.fill(transformed);

                style.setComposite(oldcomposite);
                style.setStroke(solidStroke);
                style.draw(transformed);
                style.setStroke(oldstroke);
            }
            else
            {
                if (transformed.contains(point.x, point.y) == true)
                    defined = true;
            }
            return defined;
        }

        /* draw full entry bar */

        if (ChartPainter.drawBlock(mode, point, style, new PlotPoint(merge + rawStart - leftBound, taskPosition), (int) (rawEnd - rawStart),
                thickness, FillStyle.FILLED_AND_HEDGE, normal, spanColor, nullStroke, thickStroke, translucent, opaque) == true)
            defined = true;

        return defined;
    }

    /**
     * Draws a bar for a time range of a schedule entry, highlighted if
     * the entry is in the current selection.
     *
     * @param mode       a switch indicating whether shapes are drawn
     * @param style      the graphics area
     * @param reference  the schedule entry the range belongs to
     * @param startTime  the start time
     * @param endTime    the end time
     */

    public boolean drawRange ( boolean mode, PixelPoint point, Graphics2D style, ScheduleEntry reference, HitTarget hit, Calendar calendar, PeriodSettings info, int depth, Calendar startTime, Calendar endTime )
    {
        if (this.source.isReady() == false && this.selected == false)
            return false;

        boolean selected = hit.selection != null ? hit.selection.contains(reference) : false;

        /* get bar dimension and position data */

        Color normal = new Color(0, 0, 0);

        Stroke solid = null;
        Stroke thickStroke = selected == true ? new BasicStroke(3.0f) : new BasicStroke(1.0f);
        Composite opaque = null;
        Composite opaque0 = null;

        Color save = selected == true ? new Color(250, 150, 0) : new Color(200, 100, 0);

        int margin = 10;
        int rowHeight = this.getMetrics().rowHeight;
        int thickness = selected == true ? (int) (1.5 * (rowHeight - 2 * margin)) : rowHeight - 2 * margin;
        int top = (int) (this.position + 0.5f * rowHeight - 0.5 * thickness);

        double leftBound = 0.0d;
        double rightBound = depth - this.getMetrics().originX;

        double x0 = GridView.toPixels(startTime, calendar, info.frequency, depth - this.getMetrics().originX);
        double x1 = GridView.toPixels(endTime, calendar, info.frequency, depth - this.getMetrics().originX);

        double allowStart = Math.max(x0, leftBound) - leftBound;
        double allowEnd = Math.min(x1, rightBound) - leftBound;
        boolean visible = (allowEnd - allowStart >= 0);
        if (visible == false)
            return false;

        boolean defined = false;

        /* draw bar */

        if (ChartPainter.drawBlock(mode, point, style, new PlotPoint(this.getMetrics().originX + x0 - leftBound, top),
                (int) (x1 - x0), thickness, FillStyle.FILLED_AND_HEDGE, save, normal, solid, thickStroke, opaque, opaque0) == true)
            defined = true;

        return defined;
    }

    /**
     * Compares this activity with another one by start time.
     */

    @Override
    public int compareTo ( Activity elevent )
    {
        return Long.compare(this.startTime.getTimeInMillis(), elevent.startTime.getTimeInMillis());
    }

    @Override
    public boolean writeData ( DataOutputStream out )
    {
        if (this.pinned == false)
            return false;

        try {
            out.writeBytes(this.getRecord());
        } catch (Exception e) {
            Log.logger.debug(Log.stackTraceOf(e));
        }

        return true;
    }

    /**
     * Builds a label text describing this activity.
     */

    @Override
    public String getLabelText ( )
    {
        String label = new StringBuilder(strings[12]).append(this.name).append(strings[18]).toString();
        label = new StringBuilder(label).append(this.strings[7]).toString();
        label = new StringBuilder(label).append(this.strings[3]).append(DateFormatter.format(this.startTime.getTime(), this.strings[6])).append(this.strings[1]).append(DateFormatter.format(this.endTime.getTime(), this.strings[16])).append(this.strings[13]).toString();
        label = new StringBuilder(label).append(this.strings[17]).append(this.order).append(this.strings[5]).toString();

        CalendarEvent subEvent0;
        Iterator<CalendarEvent> subEvents;
        if (this.links != null && this.links.size() > 0)
        {
            label = new StringBuilder(label).append(this.strings[0]).toString();

            subEvents = this.getLinks().iterator();
            for (boolean t = true; t == true && subEvents.hasNext(); )
            {
                subEvent0 = subEvents.next();
                label = new StringBuilder(label).append(this.strings[20]).append(subEvent0.name).append(this.strings[5]).toString();
            }
        }

        if (this.subItems != null && this.subItems.size() > 0)
        {
            label = new StringBuilder(label).append(this.strings[4]).toString();

            subEvents = this.getSubItems().iterator();
            for (boolean t = true; t == true && subEvents.hasNext(); )
            {
                subEvent0 = subEvents.next();
                label = new StringBuilder(label).append(this.strings[11]).append(subEvent0.name).append(this.strings[5]).toString();
            }
        }

        if (this.isMarked() == true)
        {
            label = new StringBuilder(label).append(this.strings[19]).toString();
            label = new StringBuilder(label).append(this.getFormatter().format(this.strings[15], true)).toString();
        }

        return label;
    }

    /**
     * Returns the kind of this element.
     */

    @Override
    public String getKind ( )
    {
        return this.strings[2];
    }

    /**
     * Creates an external representation of this activity and its
     * schedule entries.
     */

    @Override
    public TreeView export ( boolean pending )
    {
        TreeView output = new TreeView();

        /* export the activity's own content */

        ContentTransferable activityContent = new ContentTransferable(this);
        output.add(activityContent);

        Project4 project = getProject();
        EntryGroup entries = project != null ? project.getEntryGroup() : null;
        if (entries != null)
        {
            ArrayList<ScheduleEntry> entriesList = entries.filterByTag(this);
            if (entriesList != null && entriesList.size() > 0)
            {
                ScheduleEntry entry;
                Iterator<ScheduleEntry> iter = entriesList.iterator();
                for (boolean finished = true; finished == true && iter.hasNext(); )
                {
                    entry = iter.next();
                    try {
                        output.add(entry.export(false));
                    } catch (Exception e) {
                        Log.logger.error(this.strings[14]);
                        Log.logger.error(Log.stackTraceOf(e));
                    }
                }
            }
        }

        if (pending == true)
            output.finish();

        return output;
    }
}
