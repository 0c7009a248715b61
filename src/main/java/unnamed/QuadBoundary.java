package unnamed;

import geometry.ScenePoint;

/** The parallelogram spanned by three corners a, b, c of a quad (a to b, then b to c). */
public class QuadBoundary extends PlaneSurface {
    public QuadBoundary(ScenePoint a, ScenePoint b, ScenePoint c) {
        super(a, b, c);
    }
}
