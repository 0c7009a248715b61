package unnamed;

/** The colour channel a colour is tinted towards. */
public enum ColorTone {
    RED, GREEN, BLUE
}
