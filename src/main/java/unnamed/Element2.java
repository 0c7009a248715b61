package unnamed;

/** A shape element drawn in the views (meshes and boxes). */
public abstract class Element2 {
    /** Whether elements also draw their construction (bounds) for debugging (-Dsurvey.debugPaint). */
    public static boolean debugPaint = Boolean.getBoolean("survey.debugPaint");
}
