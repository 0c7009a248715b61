package unnamed;

import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The selected item: its editor, its centre and whether it is shown, and named point lists (e.g. a path's vertices). */
public class Selection {
    /** The current selection of the application. */
    public static Selection current = new Selection(null);

    public Point3d center = new Point3d();
    public boolean visible;
    private final Editor editor;
    private final Map<String, List<Point3f>> points = new HashMap<>();

    public Selection(Editor editor) {
        this.editor = editor;
    }

    public Editor getEditor() {
        return editor;
    }

    public void setPoints(String key, List<Point3f> list) {
        points.put(key, new ArrayList<>(list));
    }

    /** Copies of the points under {@code key}, transformed when {@code transform} is given. */
    public List<Point3f> getPoints(String key, Matrix42 transform) {
        List<Point3f> out = new ArrayList<>();
        for (Point3f p : points.getOrDefault(key, List.of())) {
            Point3f q = new Point3f(p);
            if (transform != null) {
                Point3d d = new Point3d(q.x, q.y, q.z);
                transform.transform(d);
                q.set((float) d.x, (float) d.y, (float) d.z);
            }
            out.add(q);
        }
        return out;
    }

    /** The unit direction of the segment from point {@code index} to the next one (null when there is none). */
    public Vector3d getPointAt(String key, int index, Matrix42 transform) {
        List<Point3f> p = getPoints(key, transform);
        if (index < 0 || index + 1 >= p.size()) {
            return null;
        }
        Vector3d v = new Vector3d(p.get(index + 1).x - p.get(index).x, p.get(index + 1).y - p.get(index).y,
                p.get(index + 1).z - p.get(index).z);
        if (v.length() > 0) {
            v.normalize();
        }
        return v;
    }
}
