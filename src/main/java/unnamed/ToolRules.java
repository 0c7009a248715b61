package unnamed;

/** The handle modes scene nodes offer: the plain set, and the wider one of expert mode. */
public final class ToolRules {
    public static Mode2[] defaultTools = {Mode2.DEFAULT, Mode2.TRANSLATE};
    public static Mode2[] alternateTools = {Mode2.DEFAULT, Mode2.TRANSLATE, Mode2.ROTATE};

    private ToolRules() {
    }
}
