package unnamed;

/** The link names a segment may be tagged with (each has an icon); none until set. */
public final class LinkRegistry {
    public static String[] links = new String[0];

    private LinkRegistry() {
    }

    public static void setLinks(String... names) {
        links = names == null ? new String[0] : names.clone();
    }
}
