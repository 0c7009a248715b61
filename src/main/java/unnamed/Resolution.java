package unnamed;

/** The resolution a book's images are processed at: not yet set, the standard one, or ultra high definition. */
public enum Resolution {
    UNDEFINED, STANDARD, UHD
}
