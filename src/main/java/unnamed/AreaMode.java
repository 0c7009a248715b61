package unnamed;

/**
 * Which local areas a view shows around the camera; the index (1-4) is the position of the mode's choice in the
 * settings dialog. The site modes need a site filter.
 */
public enum AreaMode {
    DEFAULT(1), DISPLAY_ALL_AREAS(2), DISPLAY_ATTACHED_SITE_LOCAL_AREAS(3), DISPLAY_NEAREST_SITE_LOCAL_AREAS(4);

    private final int index;

    AreaMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
