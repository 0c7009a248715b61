package unnamed;

/** How a view draws its scene: shaded (ESON: edges on shaded) or as wireframe. */
public enum RenderStyle {
    ESON, SHADED, WIREFRAME
}
