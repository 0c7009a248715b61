package unnamed;

/** Fit limits of the section slicing: read at each slice, settable for a run. */
public final class ConfigSlot {
    /** Largest RMS error (metres) of a circle fitted to a slice cluster. */
    public static double maxFitError = 0.005;

    private ConfigSlot() {
    }
}
