package unnamed;

/** A test on a key (a name pattern, a set of names). */
@FunctionalInterface
public interface Matcher2 {
    boolean matches(String key);

    /** Matches keys that equal {@code text} (ignoring case) or, given "*" wildcards, fit the pattern. */
    static Matcher2 of(String text) {
        String regex = "\\Q" + text.replace("*", "\\E.*\\Q") + "\\E";
        return key -> key != null && key.matches("(?i)" + regex);
    }
}
