package unnamed;

/** How an item view is shown: in a list, as a hover card, or as a full-resolution export. */
public enum DisplayMode {
    LIST(0), HOVER(320), UHD(3840);

    private volatile int width;

    DisplayMode(int width) {
        this.width = width;
    }

    /** The width, in pixels, that views in this mode take (0: as wide as their content). */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
