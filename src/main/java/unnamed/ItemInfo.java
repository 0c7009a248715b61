package unnamed;

/** The kind of an image item: high-resolution scan, panorama, virtual view or point of interest. */
public enum ItemInfo {
    UHD("High-resolution scan"), PANO("Panorama"), VIRTUAL("Virtual view"), POI("Point of interest");

    private final String name;

    ItemInfo(String name) {
        this.name = name;
    }

    /** The display name, translated under {@code iteminfo.<name>} where the bundle has it. */
    public String getName() {
        return FileStatus.translated("iteminfo." + name().toLowerCase(), name);
    }

    /** Icon resource name: {@code icons/item/<name>}. */
    public String getIconName() {
        return "icons/item/" + name().toLowerCase();
    }
}
