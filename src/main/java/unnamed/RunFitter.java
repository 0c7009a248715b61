package unnamed;

import geometry.Point3d;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Refits a pipe run segment by segment: the scan points around each segment (within twice the
 * run's radius) are fitted with a cylinder between the segment's ends; the run takes the mean
 * fitted radius.
 */
public final class RunFitter {
    private RunFitter() {
    }

    /** The number of segments fitted, or -1 when none could be (or the run is cancelled). */
    public static int fit(PipeRun run, List<BaseElement> seeds, List<Flags2> flags, boolean isVirtual, int mode,
            Path debugPath, Tolerance tolerance, Map<Context2, Context2> index, int smoothLevel, boolean fitRadius,
            boolean keepEnds, boolean publish, ProgressDialog2 progress) {
        List<Point3d> pts = new ArrayList<>(run.getPoints());
        AccessRight access = run.getContext();
        double radiusSum = 0;
        int fitted = 0;
        for (int i = 1; i < pts.size(); i++) {
            if (ProgressDialog2.isCancelled(progress)) {
                return -1;
            }
            Edge probe = new Edge(null, access);
            probe.setEndpoints(pts.get(i - 1), pts.get(i), 2.0 * Math.max(run.getRadius(), 1e-3));
            probe.finish();
            List<RegionTuple> region = new ArrayList<>();
            region.add(new RegionTuple(probe));
            List<Sample> samples = ContourMerger.merge(region, flags, seeds, access, smoothLevel, isVirtual, mode, null,
                    0, Candidate::new, index);
            BaseModel model = PipeFitter.fitLine(pts.get(i - 1), pts.get(i), run.getRadius(), samples, true);
            if (model == null || Double.isNaN(model.getError())) {
                continue;
            }
            double r = model.getCoefficients()[4];
            if (tolerance == null || tolerance.accepts(r)) {
                radiusSum += r;
                fitted++;
            }
        }
        if (fitted == 0) {
            return -1;
        }
        if (fitRadius) {
            run.setRadius((float) (radiusSum / fitted));
        }
        if (debugPath != null) {
            CollectionUtils.writeFile(debugPath, "run " + run.getPointCount() + " points, radius " + run.getRadius(),
                    true);
        }
        if (publish) {
            run.updateDisplay(false);
        }
        return fitted;
    }
}
