package unnamed;

import geometry.Matrix42;

/**
 * A node of a parsed model document ({@link ParseResult}): besides its name and properties it may hold a
 * transform, the options and the assembly it is exported to, and a mark (the root of a new layer).
 */
public class TreeRoot extends SceneNode {
    private Matrix42 matrix;
    private Options3 options;
    private Assembly assembly;
    private boolean marked;

    public Matrix42 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix42 matrix) {
        this.matrix = matrix;
    }

    public Options3 getOptions() {
        return options;
    }

    public void setOptions(Options3 options) {
        this.options = options;
    }

    public Assembly getAssembly() {
        return assembly;
    }

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** A group node has children; a leaf becomes a route when exported. */
    public boolean isGroup() {
        return hasChildren();
    }
}
