package unnamed;

/** What the licence dialog's main button does. */
public enum LicenseAction {
    NONE, ACTIVATE_LICENSE, DEACTIVATE_LICENSE;

    /** The action named by a button's action command; NONE for any other command. */
    public static LicenseAction fromCommand(String command) {
        for (LicenseAction a : values()) {
            if (a.name().equals(command)) {
                return a;
            }
        }
        return NONE;
    }
}
