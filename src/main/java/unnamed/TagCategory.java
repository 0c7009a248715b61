package unnamed;

/** The kinds of tags a tag file can give an element: its station, its equipment, its locator. */
public enum TagCategory {
    STATION, EQUIPMENT, LOCATOR;

    /** The category named {@code name} (any case), or null. */
    public static TagCategory of(String name) {
        for (TagCategory c : values()) {
            if (c.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                return c;
            }
        }
        return null;
    }
}
