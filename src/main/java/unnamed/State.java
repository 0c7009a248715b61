package unnamed;

/** What a parse of a table's rows produced: whether it is enabled, the panel it fills, the row count and the options. */
public class State {
    public boolean enabled;
    public AbstractTreeTablePanel data;
    public int count;
    public Options2 options;
}
