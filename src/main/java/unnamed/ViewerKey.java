package unnamed;

/** The settings of the point viewer (see {@link ViewerSettings}). */
public enum ViewerKey implements Property {
    METHOD, WALK_METHOD, OLD_SORT, RANGE_START, RANGE_END, OVERLAP, INFLATE, GO_BEHIND, BY_TAN, MAX_POINTS,
    HISTO_POINTS, HISTO_SPIKES, HISTO, FREEZE_UPDATE, SHOW_FRUSTUM, SHOW_BB, COLORIZE_NODES, PERF;

    /** The key {@code p} is, or has the name of; null for none. */
    public static ViewerKey fromProperty(Property p) {
        if (p instanceof ViewerKey || p == null) {
            return (ViewerKey) p;
        }
        for (ViewerKey k : values()) {
            if (k.name().equals(p.name())) {
                return k;
            }
        }
        return null;
    }
}
