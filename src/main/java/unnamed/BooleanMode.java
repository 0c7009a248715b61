package unnamed;

/** Whether a region's points are taken (INCLUDE) or left out (EXCLUDE) of a selection. */
public enum BooleanMode {
    INCLUDE, EXCLUDE
}
