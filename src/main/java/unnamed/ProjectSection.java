package unnamed;

/** The fixed sections of a project; each has a code, a storage key and the group it is listed under. */
public enum ProjectSection implements SectionID {
    ImportedFiles(1, "imported", "files"),
    AutoloadFiles(2, "autoload", "files"),
    Subscriptions(3, "subscriptions", "validation"),
    ValidationProcess(4, "validation", "validation"),
    DacElements(5, "dac", "elements"),
    TagElements(6, "tags", "elements"),
    NULL(0, "none", "none"),
    trashBasket(7, "trash", "files"),
    ViewportObjects(8, "viewport", "elements"),
    ConnectedImports(9, "connected", "files"),
    PlanningImports(10, "planning", "validation");

    private final int code;
    private final String key;
    private final String group;

    ProjectSection(int code, String key, String group) {
        this.code = code;
        this.key = key;
        this.group = group;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name();
    }

    /** The section with the given code, or null. */
    public static ProjectSection fromCode(int code) {
        for (ProjectSection s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        return null;
    }
}
