package unnamed;

/** The looks the program offers (JTattoo themes and Nimbus): display name and look-and-feel class, by index. */
public enum LookAndFeelKind {
    AERO("Aero", "com.jtattoo.plaf.aero.AeroLookAndFeel"),
    FAST("Fast", "com.jtattoo.plaf.fast.FastLookAndFeel"),
    MCWIN("McWin", "com.jtattoo.plaf.mcwin.McWinLookAndFeel"),
    ALUMINIUM("Aluminium", "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel"),
    GRAPHITE("Graphite", "com.jtattoo.plaf.graphite.GraphiteLookAndFeel"),
    HIFI("HiFi", "com.jtattoo.plaf.hifi.HiFiLookAndFeel"),
    NOIRE("Noire", "com.jtattoo.plaf.noire.NoireLookAndFeel"),
    TEXTURE("Texture", "com.jtattoo.plaf.texture.TextureLookAndFeel"),
    NIMBUS("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");

    private final String displayName;
    private final String className;

    LookAndFeelKind(String displayName, String className) {
        this.displayName = displayName;
        this.className = className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getClassName() {
        return className;
    }

    public int getIndex() {
        return ordinal();
    }

    /** The look at {@code index} (the default, Aluminium, when out of range). */
    public static LookAndFeelKind fromIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : ALUMINIUM;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
