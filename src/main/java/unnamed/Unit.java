package unnamed;

/** Length units of pipe sizes. */
public enum Unit {
    METRE, MILLIMETRE, INCH, FOOT
}
