package unnamed;

/** Changes the navigation zoom: back to the default, or one step in or out (a fine step when {@code fine}). */
public class ZoomAction {
    /** Zoom the navigation starts with. */
    public static final double DEFAULT_ZOOM = 0.5;
    private final boolean reset;
    private final boolean out;
    private final boolean fine;

    public ZoomAction(boolean reset, boolean out, boolean fine) {
        this.reset = reset;
        this.out = out;
        this.fine = fine;
    }

    /** Applies the change; returns the new zoom. */
    public double perform() {
        double z = KeyNavigator.getZoom();
        double step = fine ? 1.05 : 1.25;
        z = reset ? DEFAULT_ZOOM : out ? z * step : z / step;
        KeyNavigator.setZoom(z);
        return z;
    }
}
