package unnamed;

/** The style of an inserted pipe shape: shown and selectable as usual, with caps at its start, end and middle. */
public class CapFlags extends Style2 {
    public final boolean start;
    public final boolean end;
    public final boolean mid;

    public CapFlags(boolean start, boolean end, boolean mid) {
        super(true, true, true);
        this.start = start;
        this.end = end;
        this.mid = mid;
    }
}
