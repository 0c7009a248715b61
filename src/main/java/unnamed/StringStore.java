package unnamed;

/** Holds a decoded string table handed over between classes. */
public final class StringStore {
    private static String[] decodedStrings;

    private StringStore() {
    }

    public static synchronized void setDecodedStrings(String[] strings) {
        decodedStrings = strings;
    }

    public static synchronized String[] getDecodedStrings() {
        return decodedStrings;
    }
}
