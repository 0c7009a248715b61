package unnamed;

/** The descriptive details of a scheduled activity: its code, category and who is responsible. */
public class ActivityInfo {
    private final String code;
    private final String category;
    private final String responsible;

    public ActivityInfo(String code, String category, String responsible) {
        this.code = code;
        this.category = category;
        this.responsible = responsible;
    }

    public String getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    public String getResponsible() {
        return responsible;
    }

    @Override
    public String toString() {
        return code + " (" + category + ", " + responsible + ")";
    }
}
