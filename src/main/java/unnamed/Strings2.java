package unnamed;

import java.util.Arrays;

/** The phases of rendering a view's frame; the phase a view reports is kept by name ({@link #setCurrent}). */
public enum Strings2 {
    PRE_RENDER, RENDER, POST_RENDER;

    private static volatile String current = "";

    /** The names of the phases, in order. */
    public static String[] table() {
        return Arrays.stream(values()).map(Enum::name).toArray(String[]::new);
    }

    /** Notes the phase now reported (by name; empty when none). */
    public static void setCurrent(String name) {
        current = name == null ? "" : name;
    }

    public static String getCurrent() {
        return current;
    }
}
