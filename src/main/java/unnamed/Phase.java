package unnamed;

/** The phase of a shape detection a detection event reports on. */
public enum Phase {
    DETECT, FIT, BUILD
}
