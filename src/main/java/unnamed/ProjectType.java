package unnamed;

/** The kinds of projects; {@link #NONE} is the unset kind and is not offered. */
public enum ProjectType {
    NONE("None"), SURVEY("Survey"), INSPECTION("Inspection"), DOCUMENTATION("Documentation"), PLANNING("Planning");

    private final String label;

    ProjectType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
