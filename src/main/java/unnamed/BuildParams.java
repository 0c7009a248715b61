package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a surface build: the seed (and the frame it is given in), the plane's normal and turn, the
 * modelling flags, how the result looks and where debug output and progress go.
 */
public class BuildParams {
    public boolean closed;
    public boolean smooth;
    public boolean shaded;
    public boolean wireframe;
    public boolean textured;
    /** Largest height difference taken as level. */
    public double horMax;
    /** The normal of the surface's plane (world z when null). */
    public Geometry2.Translation translation;
    /** The turn of the grid about the normal, radians. */
    public double rotation;
    public Path outputPath;
    public ProgressDialog2 progress;
    public float progressScale = 1f;
    private Geometry2.Layout layout;
    private AccessRight access;
    private List<Flags2> flags = new ArrayList<>();

    public BuildParams() {
    }

    public BuildParams(boolean closed, boolean smooth, boolean shaded, double horMax) {
        this.closed = closed;
        this.smooth = smooth;
        this.shaded = shaded;
        this.horMax = horMax;
    }

    /** The seed {@code layout}, given in {@code access} (world when null). */
    public void set(Geometry2.Layout layout, AccessRight access) {
        this.layout = layout;
        this.access = access;
    }

    /** The seed in world coordinates. */
    public Geometry2.Layout getLayout() {
        return layout == null || access == null ? layout : access.toLayout(layout, true);
    }

    public AccessRight getAccess() {
        return access;
    }

    public List<Flags2> getFlags() {
        return flags;
    }

    public void setFlags(List<Flags2> flags) {
        this.flags = flags == null ? new ArrayList<>() : flags;
    }
}
