package unnamed;

/** Whether a view lays itself out automatically or leaves its layout to the user. */
public enum ViewConfig implements LayoutMode {
    AUTOMATIC, MANUAL
}
