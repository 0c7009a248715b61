package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The item of a surface build: makes the surface's scene item; its outline is the build's first loop. */
public class BuildItem extends Buildable {
    private final BuildResult result;

    public BuildItem(BuildResult result) {
        this.result = result;
    }

    /** The surface's scene item; null when the build made no surface. */
    @Override
    public Anchor create(boolean select, AppContext3 app, AccessRight frame, boolean flagA, boolean flagB) {
        return result.surface == null ? null : result.surface.createAnchor(select, app, frame, flagA, flagB);
    }

    @Override
    public List<Geometry2.Point3f> getOutline(boolean world) {
        List<Geometry2.Point3f> out = new ArrayList<>();
        if (result.loops != null && !result.loops.isEmpty()) {
            out.addAll(result.loops.get(0).getPoints());
        }
        return out;
    }
}
