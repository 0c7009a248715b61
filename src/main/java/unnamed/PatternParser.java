package unnamed;

/** Reads column definitions (the tag lines of a configuration) into maps, as {@link Lookups} does. */
public final class PatternParser {
    private PatternParser() {
    }

    /** Column name to its title/type, from the definitions. */
    public static PropertyBag parseTypedMap(String[] lines) {
        return lines == null ? new PropertyBag() : Lookups.parseTypedMap(lines);
    }

    /** Column name to its width, from the definitions. */
    public static PropertyBag parseMap(String[] lines) {
        return lines == null ? new PropertyBag() : Lookups.parseMap(lines);
    }
}
