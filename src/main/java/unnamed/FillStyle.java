package unnamed;

/** How chart blocks are painted: filled only, or filled and edged. */
public enum FillStyle {
    FILLED, FILLED_AND_HEDGE
}
