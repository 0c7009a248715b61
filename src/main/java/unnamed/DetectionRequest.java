package unnamed;

import geometry.Point3d;

import java.util.ArrayList;
import java.util.List;

/** A request to detect a pipe at a point: what to fit, where, under which rights and settings, and the command options. */
public class DetectionRequest {
    public List<Flags2> features = new ArrayList<>();
    public Point3d origin;
    public AccessRight context;
    public boolean isVirtual;
    public int mode;
    public String debugDir;
    /** The command line of options (a String), e.g. {@code "detect rmax=0.3 select"}. */
    public Object command;
    public Options3 settings;
    /** The label pattern of the result ({0}: the diameter in inches). */
    public String label;
}
