package unnamed;

/**
 * Tuning values of the fitting and mesh-building algorithms (lengths in metres), and the settings of
 * the optimiser that the options panel edits.
 */
public final class Constants {
    // ---- numerics ----
    /** Pivot below which a matrix counts as singular. */
    public static final double epsilon = 1e-12;
    /** Largest radius (m) a fitted route sphere may have. */
    public static final double x = 100.0;
    /** General geometric tolerance (m). */
    public static final double TOLERANCE = 0.001;

    // ---- mesh building; apply() derives MARGIN and ENVELOPE_MARGIN from these ----
    public static double clearance = 0.001;
    public static int segmentCount = 8;
    public static double gap = 0.1;
    public static double extensionFactor = 1.1;
    /** Radial margin (m) around a part: the clearance. */
    public static double MARGIN = clearance;
    /** Relative growth of an envelope over its part: extensionFactor - 1. */
    public static double ENVELOPE_MARGIN = extensionFactor - 1;
    /** Smallest part dimension (m). */
    public static final double MIN_DIMENSION = 0.01;
    /** Largest fit error (m) of a cluster, and the fewest samples it needs. */
    public static final double clusterMode = 0.01;
    public static final int clusterOption = 10;

    // ---- pipe fitting ----
    public static final int MAX_SLICES = 50;
    public static final int BATCH_SIZE = 1000;
    public static final int MIN_BATCH = 100;
    public static final int PATIENCE = 5;
    public static final int MAX_ITERATIONS = 50;
    public static final double SPACING = 0.01;
    public static final double CONTACT_TOLERANCE = 0.005;
    public static final double MAX_ERROR = 0.01;
    public static final boolean DEFAULT_EXTREMAL = false;
    public static final double DEFAULT_TOLERANCE = 0.01;
    public static final double DEFAULT_MAX_SLICE_RADIUS = 0.5;
    public static final double LENGTH_LIMIT = 100.0;
    public static final double GRID_SPACING = 0.01;
    public static final double SLICE_HEIGHT = 0.02;
    public static final double SLICE_STEP = 0.5;
    public static final double RADIUS_FACTOR = 1.5;
    public static final double END_PROBE_OFFSET = 0.05;
    public static final double END_PROBE_LENGTH = 0.5;
    public static final double BIN_SIZE = 0.01;
    public static final double SHELL_FACTOR = 1.2;
    public static final int WINDOW_BINS = 5;
    public static final double SCAN_RESOLUTION = 0.005;
    public static final int SCAN_LIMIT = 10;
    public static final double RUN_TOLERANCE = 0.01;

    // ---- optimiser (edited in the options panel) ----
    public static int threadCount = Math.max(3, Math.min(10, Runtime.getRuntime().availableProcessors()));
    public static int populationSize = 20;
    public static float selectionRate = 0.5f;
    public static float crossoverRate = 0.8f;
    public static float mutationRate = 0.001f;

    private Constants() {
    }

    /** Recomputes the values derived from the mesh-building settings after they changed. */
    public static void apply() {
        MARGIN = clearance;
        ENVELOPE_MARGIN = Math.max(0, extensionFactor - 1);
    }
}
