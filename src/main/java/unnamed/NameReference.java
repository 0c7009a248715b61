package unnamed;

/** A qualified reference "scope:name" (e.g. "column:height"); it stands for its name. */
public class NameReference {
    private final String scope;
    private final String name;

    public NameReference(String reference) {
        int i = reference.lastIndexOf(':');
        scope = i < 0 ? "" : reference.substring(0, i).trim();
        name = reference.substring(i + 1).trim();
    }

    /** True when {@code reference} has a scope and a name made of letters, digits, '_', '.', '-' or blanks. */
    public static boolean isValid(String reference) {
        return reference != null && reference.matches("[^:]+:[\\w.\\- ]*\\w[\\w.\\- ]*");
    }

    public String getScope() {
        return scope;
    }

    @Override
    public String toString() {
        return name;
    }
}
