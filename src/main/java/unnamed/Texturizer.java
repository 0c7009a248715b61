package unnamed;

/** Makes the textured version of a built surface: the same outline, marked to be drawn with its photo texture. */
public final class Texturizer {
    private Texturizer() {
    }

    /** A copy of {@code surface} whose properties ask for a texture, shading and wireframe as {@code params} say. */
    public static Identifier apply(SurfaceResult surface, AccessRight access, BuildParams params, boolean smooth) {
        if (surface == null || surface.loops.isEmpty()) {
            return null;
        }
        SurfaceResult t = new SurfaceResult(surface.listener);
        t.loops.addAll(surface.loops);
        t.properties.putAll(surface.properties);
        t.properties.put("textured", true);
        t.properties.put("smooth", smooth);
        t.properties.put("shaded", params.shaded);
        t.properties.put("wireframe", params.wireframe);
        return t;
    }
}
