package unnamed;

/**
 * The detail curve of a viewer update: the canvas and view it runs for, its scale and {@link CurveMode}. The mode
 * in force and the inflation of node bounds are shared settings.
 */
public class CurveConfig {
    private static volatile CurveMode mode = CurveMode.DEFAULT;
    private static volatile double inflate = 1.0;

    private final Scope root;
    private final Canvas canvas;
    private final Document2 view;
    private final double scale;
    private final CurveMode curveMode;

    private CurveConfig(Scope root, Canvas canvas, Document2 view, double scale, CurveMode curveMode) {
        this.root = root;
        this.canvas = canvas;
        this.view = view;
        this.scale = scale;
        this.curveMode = curveMode;
    }

    /** A curve for one update; a null mode takes the shared one. */
    public static CurveConfig create(Scope root, Canvas canvas, Document2 view, double scale, CurveMode mode) {
        return new CurveConfig(root, canvas, view, scale, mode != null ? mode : CurveConfig.mode);
    }

    public static CurveMode getMode() {
        return mode;
    }

    public static void setMode(CurveMode value) {
        mode = value != null ? value : CurveMode.DEFAULT;
    }

    /** Factor by which node bounds are grown before the visibility test. */
    public static double getInflate() {
        return inflate;
    }

    public static void setInflate(double value) {
        inflate = value;
    }

    public Scope getRoot() {
        return root;
    }

    public Canvas getCanvas() {
        return canvas;
    }

    public Document2 getView() {
        return view;
    }

    public double getScale() {
        return scale;
    }

    public CurveMode getCurveMode() {
        return curveMode;
    }

    /** The detail weight (0..1) of a slider position (0..1) under this curve's mode. */
    public double weight(double fraction) {
        double f = Math.max(0, Math.min(1, fraction));
        return curveMode == CurveMode.LEGACY ? f * f : f;
    }
}
