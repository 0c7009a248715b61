package unnamed;

import java.awt.Component;
import java.awt.Point;

/**
 * Where a context menu is asked for: the component clicked, the object clicked on (its
 * {@link Model}, which supplies the menu entries, when it is one) and the point in the component.
 */
public class Placement {
    /** The centre of an object, as the reference point of a move. */
    public static final Placement CENTER = new Placement(null, null, new Point());

    public Component parent;
    /** The object the menu is for. */
    public final Object target;
    public Model model;
    public Point location;
    /** Whether the object is shown, so that entries that locate it make sense. */
    public boolean visible = true;

    public Placement(Component parent, Object target, Point location) {
        this.parent = parent;
        this.target = target;
        this.model = target instanceof Model ? (Model) target : null;
        this.location = location != null ? location : new Point();
    }

    public Placement(Component parent, Object target, int x, int y) {
        this(parent, target, new Point(x, y));
    }
}
