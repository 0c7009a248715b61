package unnamed;

/** Reads enum constants from text, leniently (case and surrounding blanks ignored). */
public final class EnumParser {
    private EnumParser() {
    }

    /** The constant of {@code type} named {@code text}, or {@code def} when none matches. */
    public static <E extends Enum<E>> E parse(Class<E> type, String text, E def) {
        if (text != null) {
            String t = text.trim();
            for (E e : type.getEnumConstants()) {
                if (e.name().equalsIgnoreCase(t) || e.toString().equalsIgnoreCase(t)) {
                    return e;
                }
            }
        }
        return def;
    }
}
