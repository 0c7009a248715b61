package unnamed;

/** Pixel sizes of the rows of a schedule chart. */
public class NodeMetrics {
    /** Height of a group's header row. */
    public int headerHeight = 24;
    /** Height of an event row. */
    public int rowHeight = 20;
    /** Width of the name column. */
    public int width = 200;
    /** Left edge of the time axis. */
    public int originX = 200;
    /** Size of a row's icon. */
    public int iconSize = 16;
}
