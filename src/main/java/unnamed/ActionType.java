package unnamed;

/** The kinds of element action a context menu offers, each a submenu by view. */
public enum ActionType {
    UNKNOWN, LOCATE, SHOW, HIDE, ISOLATE;

    /** The submenu's title: the message of the action's name. */
    public Messages getTitle() {
        return new Messages("action." + name().toLowerCase(java.util.Locale.ROOT));
    }

    /** The submenu's shortcut hint (none). */
    public String getLabel() {
        return "";
    }
}
