package unnamed;

import geometry.Matrix4;

/** What picking a handle gave: the transform from the start of the drag. */
public class HandleResult {
    public Matrix4 transform;
}
