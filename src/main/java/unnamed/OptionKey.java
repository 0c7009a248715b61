package unnamed;

/** The option switches of an assembly: transparency, and propagating settings to its parts. */
public enum OptionKey implements PropertyKey {
    TRANPARENCY, PROPAGATE
}
