package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The viewer dock panels the application has open. */
public class Database2 {
    private final List<ViewerDockable> dockables = new CopyOnWriteArrayList<>();

    public void add(ViewerDockable d) {
        if (d != null && !dockables.contains(d)) {
            dockables.add(d);
        }
    }

    public void remove(ViewerDockable d) {
        dockables.remove(d);
    }

    /** The open viewer panels, oldest first. */
    public ViewerDockable[] getDockables() {
        return dockables.toArray(new ViewerDockable[0]);
    }
}
