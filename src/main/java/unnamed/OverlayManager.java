package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The overlays drawn over the views (labels, markers); redrawn together on each refresh. */
public final class OverlayManager {
    private static final OverlayManager INSTANCE = new OverlayManager();
    private final List<Component> overlays = new CopyOnWriteArrayList<>();

    private OverlayManager() {
    }

    public static OverlayManager getInstance() {
        return INSTANCE;
    }

    public void add(Component overlay) {
        overlays.add(overlay);
    }

    public void remove(Component overlay) {
        overlays.remove(overlay);
    }

    public List<Component> getOverlays() {
        return List.copyOf(overlays);
    }

    /** Redraws every overlay. */
    public void repaint() {
        overlays.forEach(Component::repaint);
    }
}
