package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named label of a mesh group: a set of faces or a marker, turned into a scene anchor when the
 * group is built. The current label is the handle the user is working with: its mode, whether it
 * is idle, and the properties of its action.
 */
public class Label {
    private static Label current;

    public Mode2 mode = Mode2.DEFAULT;
    private final String name;
    private boolean idle = true;
    private final PropertyBag properties = new PropertyBag();
    private final List<Face> faces = new ArrayList<>();

    public Label(String name) {
        this.name = name;
    }

    /** The label the user is working with; null when there is none. */
    public static Label getCurrent() {
        return current;
    }

    public static void setCurrent(Label label) {
        current = label;
    }

    public String getName() {
        return name;
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public PropertyBag getProperties() {
        return properties;
    }

    public void addFace(Face face) {
        faces.add(face);
    }

    public List<Face> getFaces() {
        return faces;
    }

    /** An anchor named as the label holding its faces (fanned into triangles). */
    public Anchor toAnchor() {
        Anchor a = new Anchor();
        a.setName(name);
        for (Face f : faces) {
            List<Integer> v = f.getVertexIndices();
            for (int i = 1; i + 1 < v.size(); i++) {
                a.addFace(v.get(0), v.get(i), v.get(i + 1));
            }
        }
        return a;
    }

    @Override
    public String toString() {
        return name;
    }
}
