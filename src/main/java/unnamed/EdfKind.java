package unnamed;

/** The product editions a licence can unlock; the key is what licence files carry in their header. */
public enum EdfKind {
    UNDEFINED("UNDEFINED"), STANDARD("STANDARD"), DISCOVERPLUS("DISCOVER+"), EXPERT("EXPERT"),
    DISTRIB("DISTRIB"), EDFSTANDARD("EDF STANDARD"), EDFAVANCEE("EDF AVANCÉE");

    private final String label;

    EdfKind(String label) {
        this.label = label;
    }

    /** The key written to and read from licence file headers. */
    public String getKey() {
        return name();
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return label;
    }

    public String getText() {
        return label;
    }

    public String getDisplayName() {
        return label;
    }

    /** Whether {@code kind} names a real edition. */
    public static boolean isValid(EdfKind kind) {
        return kind != null && kind != UNDEFINED;
    }

    /** The edition whose key the first line of {@code text} carries (the longest key found), else UNDEFINED. */
    public static EdfKind fromHeader(String text) {
        if (text == null) {
            return UNDEFINED;
        }
        int nl = text.indexOf('\n');
        String head = (nl < 0 ? text : text.substring(0, nl)).toUpperCase(java.util.Locale.ROOT);
        EdfKind best = UNDEFINED;
        int len = 0;
        for (EdfKind k : values()) {
            if (k != UNDEFINED && head.contains(k.getKey()) && k.getKey().length() > len) {
                best = k;
                len = k.getKey().length();
            }
        }
        return best;
    }
}
