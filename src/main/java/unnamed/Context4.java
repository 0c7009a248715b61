package unnamed;

import geometry.Matrix4;
import geometry.Point3d;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A placed point-cloud context: a tree of samples read from its folder, placed in the world by its
 * matrix (local to world), with its index kind, its bounds, the document shown with it and the camera
 * frame its views start from.
 */
public class Context4 extends Context2 {
    private final String directory;
    private Matrix4 matrix = new Matrix4();
    private Index index = Index.E57;
    private final Bounds2 bounds = new Bounds2();
    private Document2 document;
    private Camera cameraFrame;
    private boolean loaded;
    private boolean disposed;

    public Context4(String name, String directory) {
        super(name, 0);
        this.directory = directory;
        matrix.setIdentity();
    }

    /** The world position of local point {@code p}, placed by {@code transform} (null: as is). */
    public static Point3d toWorld(Tuple3f p, AccessRight transform) {
        Point3d q = new Point3d(p.x, p.y, p.z);
        if (transform != null && transform.hasMatrix()) {
            transform.getMatrix(false).transform(q);
        }
        return q;
    }

    public static Point3d toWorld(Tuple3d p, AccessRight transform) {
        Point3d q = new Point3d(p);
        if (transform != null && transform.hasMatrix()) {
            transform.getMatrix(false).transform(q);
        }
        return q;
    }

    /** The world position of a point local to {@code context} (a placed context moves it; others leave it). */
    public static Point3d toWorld(Tuple3f p, Context2 context) {
        Point3d q = new Point3d(p.x, p.y, p.z);
        if (context instanceof Context4) {
            ((Context4) context).matrix.transform(q);
        }
        return q;
    }

    /** The position of world point {@code p} local to {@code context}. */
    public static Point3d toLocal(Tuple3d p, Context2 context) {
        Point3d q = new Point3d(p);
        if (context instanceof Context4) {
            ((Context4) context).getMatrix(true).transform(q);
        }
        return q;
    }

    public String getDirectory() {
        return directory;
    }

    /** The local-to-world matrix (a copy), or its inverse. */
    public Matrix4 getMatrix(boolean inverse) {
        Matrix4 m = new Matrix4(matrix);
        if (inverse) {
            m.invert();
        }
        return m;
    }

    public void setMatrix(Matrix4 m) {
        matrix = new Matrix4(m);
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public Bounds2 getBounds() {
        return bounds;
    }

    public Document2 getDocument() {
        return document;
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    /** The camera frame views of this context start from (made when {@code create} and there is none). */
    public Camera getCameraFrame(boolean create) {
        if (cameraFrame == null && create) {
            cameraFrame = new Camera();
        }
        return cameraFrame;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Loaded and not disposed. */
    public boolean isReady() {
        return loaded && !disposed;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
        super.dispose();
    }
}
