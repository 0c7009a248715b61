package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JPanel;

/**
 * A view panel whose boxes lay out their content: it keeps a layout state (whether a layout is due, and
 * the bounds its content took) and takes the size of those bounds. The handler assembly applied to the
 * views is shared by all of them.
 */
public class ViewHost extends JPanel {
    private static final Set<ViewHost> HOSTS = Collections.newSetFromMap(new WeakHashMap<>());
    private static Assembly handler;
    private final State state = new State(this);

    public ViewHost() {
        synchronized (HOSTS) {
            HOSTS.add(this);
        }
    }

    /** Makes {@code h} the handler of the views; every view lays out again. */
    public static void applyHandler(Assembly h) {
        handler = h;
        synchronized (HOSTS) {
            for (ViewHost v : HOSTS) {
                v.state.dirty = true;
                v.revalidate();
                v.repaint();
            }
        }
    }

    public static Assembly getHandler() {
        return handler;
    }

    public static State getState(ViewHost host) {
        return host.state;
    }

    /** Takes the size of the bounds the content took. */
    public void applyBounds(Rectangle bounds) {
        setPreferredSize(bounds.getSize());
        revalidate();
    }

    /** The layout state of a host. */
    public static class State {
        private final ViewHost host;
        /** True while a layout is due. */
        public boolean dirty = true;
        /** The bounds the host's content took in the last layout. */
        public Rectangle bounds = new Rectangle();

        State(ViewHost host) {
            this.host = host;
        }

        /** Starts measuring a layout. */
        public void prepare() {
            bounds = new Rectangle();
        }

        /** Ends measuring: the bounds enclose every visible component of the host. */
        public void finish() {
            for (Component c : host.getComponents()) {
                if (c.isVisible()) {
                    bounds = bounds.isEmpty() ? c.getBounds() : bounds.union(c.getBounds());
                }
            }
        }
    }
}
