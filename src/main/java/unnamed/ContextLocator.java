package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jogamp.vecmath.Point3d;

/** The page contexts known to the program, and which of them holds a book at a point. */
public final class ContextLocator {
    /** Greatest distance of a book from a point for its context to match. */
    public static final double MAX_DISTANCE = 1.0;
    private static final List<Context> CONTEXTS = new CopyOnWriteArrayList<>();

    private ContextLocator() {
    }

    public static void register(Context context) {
        if (!CONTEXTS.contains(context)) {
            CONTEXTS.add(context);
        }
    }

    public static void unregister(Context context) {
        CONTEXTS.remove(context);
    }

    /** The registered contexts and their descendants, depth first. */
    public static List<Context> getContexts() {
        List<Context> out = new ArrayList<>();
        for (Context c : CONTEXTS) {
            collect(c, out);
        }
        return out;
    }

    private static void collect(Context c, List<Context> out) {
        if (!out.contains(c)) {
            out.add(c);
            c.getChildren().forEach(k -> collect(k, out));
        }
    }

    /** The context with the book nearest to {@code point}, within {@link #MAX_DISTANCE}; null if none. */
    public static Context findContext(Point3d point) {
        Context best = null;
        double bestDistance = MAX_DISTANCE;
        for (Context c : getContexts()) {
            for (Book b : c.getBooks()) {
                double d = b.distanceTo(new geometry.Point3d(point));
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
        }
        return best;
    }
}
