/*
 * Analyses the shape of an ordered list of 3D points in three stages that the constructor runs on
 * the shared input list. Each stage first resets its own public output fields. The first builds
 * arc length, tangents and signed curvature in a plane fitted to all points. The second labels
 * points by growing runs that stay within tolerance of a refitted principal axis. The third fits
 * sliding 8-point windows, groups neighbouring fits and refits each group into results. No stage
 * reads another's output, and whether PlaneSolver.getFlags() is non-null shapes every loop and
 * several branches.
 */
package unnamed;

import geometry.Directional;
import geometry.Point3d;
import geometry.Vector2;
import geometry.Vector3d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

public class ArcFitter {
    /**
     * Inputs smaller than this leave every computed field null, since fit returns before any stage
     * runs.
     */
    public static final int MIN_POINTS = 10;
    /**
     * Each sliding window holds this many consecutive points; n points give n - 7 windows,
     * starting at indices 0 through n - 8.
     */
    private static final int WINDOW_SIZE = 8;
    private static final int NEIGHBOUR_COUNT = 2;
    /**
     * Minimum angle between samples, 5 degrees in radians; its sine, about 0.0872, caps the radius
     * accepted for a window fit.
     */
    private static final double SAMPLE_SPACING = GeometryUtil.toRadians(5.0f);
    private static final double SIN_SPACING = Math.sin(SAMPLE_SPACING);
    private static final double MIN_FRACTION = 0.1;
    public List<Point3d> points;
    public List<Point3d> transformedPoints;
    public CoordinateFrame frame;
    public List<Double> arcLengths;
    public List<Vector2> firstDerivatives;
    public List<Vector2> secondDerivatives;
    public List<Double> curvatures;
    /**
     * Distance bound used both for corner detection and for deciding whether neighbouring window
     * fits join one group.
     */
    public double tolerance;
    /**
     * Per input point: the segment index it was assigned, or -1 when unassigned or cleared as part
     * of a too-short run.
     */
    public int[] segmentFlags;
    /**
     * Indexed by window start; an entry stays null when that window had no frame, too much spread
     * or no acceptable fit.
     */
    public ScanSample[] fittedSegments;
    /**
     * One refit per group of two or more consecutive window fits, in the order the groups close.
     */
    public List<ScanSample> results;

    /**
     * Holds the caller's list itself rather than a copy, and all work happens here, so the result
     * fields are complete once construction returns.
     */
    public ArcFitter(List<Point3d> points, double tolerance) {
        this.points = points;
        this.tolerance = tolerance;
        fit();
    }

    /**
     * The stages' boolean results are ignored, so a failing stage leaves only its own fields null
     * and the later stages still run.
     */
    private void fit() {
        if (points == null || points.size() < MIN_POINTS) {
            return;
        }
        computeDerivatives();
        detectCorners();
        fitSegments();
    }

    /**
     * Expresses the points in a frame built on a normal fitted to them, then derives cumulative
     * arc length, per-segment unit tangents, their differences and signed curvature from local x
     * and y only. Returns false when no normal is found.
     */
    private boolean computeDerivatives() {
        // All outputs are cleared first so a failed normal fit leaves them null rather than
        // holding values from an earlier run.
        this.frame = null;
        // when set, every loop below tests its condition before its first pass
        boolean flag = PlaneSolver.getFlags() != null;
        transformedPoints = null;
        arcLengths = null;
        firstDerivatives = null;
        secondDerivatives = null;
        curvatures = null;
        Vector3d normal = PlaneSolver.fitNormal(points);
        if (normal == null) {
            return false;
        }
        frame = new CoordinateFrame();
        frame.initialize((Directional) normal, false);
        // Using the first point as origin puts it at local zero, where the arc length starts.
        frame.setOrigin((Tuple3d) points.get(0));
        transformedPoints = new ArrayList<Point3d>();
        Iterator<Point3d> iterator = points.iterator();
        boolean checkPoints = flag;
        while (true) {
            if (checkPoints) {
                if (!iterator.hasNext()) {
                    break;
                }
            }
            transformedPoints.add(frame.toLocal(iterator.next()));
            checkPoints = true;
        }
        arcLengths = new ArrayList<Double>();
        double length = 0.0;
        Point3d previous = null;
        // Arc length is cumulative distance in the local x-y plane, with local z ignored; local
        // points (0,0), (3,4), (3,10) give 0, 5, 11.
        for (Point3d point : transformedPoints) {
            if (previous != null) {
                double dx = point.x - previous.x;
                double dy = point.y - previous.y;
                length += Math.sqrt(dx * dx + dy * dy);
            }
            arcLengths.add(length);
            previous = point;
        }
        firstDerivatives = new ArrayList<Vector2>();
        int index = 0;
        boolean checkFirst = flag;
        while (true) {
            if (checkFirst) {
                if (index >= transformedPoints.size() - 1) {
                    break;
                }
            }
            Point3d start = transformedPoints.get(index);
            Point3d end = transformedPoints.get(index + 1);
            double dx = end.x - start.x;
            double dy = end.y - start.y;
            double ds = arcLengths.get(index + 1) - arcLengths.get(index);
            // Dividing by the segment's own length gives a unit tangent, one per segment, so n
            // points give n - 1 entries; two equal consecutive points make ds zero and the entry's
            // components NaN.
            firstDerivatives.add(new Vector2(dx / ds, dy / ds));
            ++index;
            checkFirst = true;
        }
        secondDerivatives = new ArrayList<Vector2>();
        int secondIndex = 0;
        boolean checkSecond = flag;
        while (true) {
            if (checkSecond) {
                if (secondIndex >= transformedPoints.size() - 2) {
                    break;
                }
            }
            Vector2 current = firstDerivatives.get(secondIndex);
            Vector2 following = firstDerivatives.get(secondIndex + 1);
            double dx = following.x - current.x;
            double dy = following.y - current.y;
            // The step uses the length of the first of the two segments; n points give n - 2
            // entries.
            double ds = arcLengths.get(secondIndex + 1) - arcLengths.get(secondIndex);
            secondDerivatives.add(new Vector2(dx / ds, dy / ds));
            ++secondIndex;
            checkSecond = true;
        }
        curvatures = new ArrayList<Double>();
        int curvatureIndex = 0;
        boolean checkCurvature = flag;
        while (true) {
            if (checkCurvature) {
                if (curvatureIndex >= transformedPoints.size() - 2) {
                    break;
                }
            }
            Vector2 first = firstDerivatives.get(curvatureIndex);
            Vector2 second = secondDerivatives.get(curvatureIndex);
            // Signed curvature x'y'' - y'x'' over the cube of |r'|, positive for a turn from +x
            // toward +y. Example: tangents (1,0) then (0,1) with ds 1 give second derivative
            // (-1,1) and curvature 1.
            double curvature = (first.x * second.y - first.y * second.x) / Math.pow(first.x * first.x + first.y * first.y, 1.5);
            curvatures.add(curvature);
            ++curvatureIndex;
            checkCurvature = true;
        }
        return true;
    }

    /**
     * Walks the points in order, growing a segment while every member stays within tolerance by
     * GeometryUtil.planeDistance against the current origin and direction. Whenever the next point
     * breaks that rule it starts a new segment from the last two points. Returns false for fewer
     * than two points or when a direction cannot be formed.
     */
    private boolean detectCorners() {
        boolean flag = PlaneSolver.getFlags() != null;
        segmentFlags = null;
        if (points != null && points.size() >= 2) {
            int segmentIndex = 0;
            Point3d point = points.get(0);
            Point3d point2 = points.get(1);
            List<Point3d> segment = new ArrayList<Point3d>();
            segment.add(point);
            segment.add(point2);
            Vector3d direction = GeometryUtil.planeNormal(point, point2);
            if (direction == null) {
                return false;
            }
            // The array is allocated only after the first direction succeeds, so an early false
            // return leaves segmentFlags null.
            this.segmentFlags = new int[this.points.size()];
            int index = 0;
            boolean checkFill = flag;
            while (true) {
                if (checkFill) {
                    if (index >= segmentFlags.length) {
                        break;
                    }
                }
                this.segmentFlags[index] = -1;
                ++index;
                checkFill = true;
            }
            this.segmentFlags[0] = segmentIndex;
            this.segmentFlags[1] = segmentIndex;
            int count = 2;
            Point3d origin = point;
            int current = 2;
            boolean checkCurrent = flag;
            while (true) {
                if (checkCurrent) {
                    if (current >= this.points.size()) {
                        break;
                    }
                }
                Point3d candidate = this.points.get(current);
                double distance = GeometryUtil.planeDistance(candidate, origin, direction);
                boolean fits = false;
                // The cheap distance test against the current segment comes first; only a
                // candidate passing it pays for a principal-axis fit of the segment plus the
                // candidate.
                if (distance < this.tolerance) {
                    List<Point3d> list = new ArrayList<Point3d>();
                    list.addAll(segment);
                    list.add(candidate);
                    SolverContext solution = PrincipalAxisFitter.computePrincipalAxes(list, null);
                    // The axis is the entry of solution.items chosen by solution.index, and
                    // solution.source serves as the new origin.
                    Vector3d axis = solution.items[solution.index];
                    // keep the new axis oriented like the previous direction
                    if (GeometryUtil.dot(axis, direction) < 0.0) {
                        axis = new Vector3d(axis);
                        axis.negate();
                    }
                    Point3d centroid = solution.source;
                    fits = true;
                    Iterator<Point3d> iterator = list.iterator();
                    boolean checkNext = flag;
                    while (true) {
                        if (checkNext) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                        }
                        // Every member, old and new, must stay within tolerance of the refitted
                        // origin and axis; a single outlier rejects the candidate and ends the
                        // segment.
                        if (GeometryUtil.planeDistance(iterator.next(), centroid, axis) > this.tolerance) {
                            fits = false;
                            if (flag) {
                                break;
                            }
                        }
                        checkNext = true;
                    }
                    // Segment, direction and origin are replaced together so the next candidate is
                    // tested against this refit.
                    if (fits) {
                        segment = list;
                        direction = axis;
                        origin = centroid;
                        this.segmentFlags[current] = segmentIndex;
                        ++count;
                    }
                }
                // A rejected candidate closes the current segment and seeds the next one from the
                // previous point and itself; that previous point then carries only the new label.
                if (!fits) {
                    ++segmentIndex;
                    final Point3d start = this.points.get(current - 1);
                    final Point3d end = this.points.get(current);
                    segment = new ArrayList<Point3d>();
                    segment.add(start);
                    segment.add(end);
                    direction = GeometryUtil.planeNormal(start, end);
                    if (direction == null) {
                        return false;
                    }
                    // count is the closing segment's size. When it holds at most three points, the
                    // two entries before current - 1 are cleared; count 3 at current 7 covers
                    // points 4, 5, 6, so 4 and 5 become -1 and 6 moves to the new segment.
                    if (count - 1 <= 2) {
                        if (current - 3 >= 0) {
                            segmentFlags[current - 3] = -1;
                        }
                        if (current - 2 >= 0) {
                            segmentFlags[current - 2] = -1;
                        }
                    }
                    segmentFlags[current - 1] = segmentIndex;
                    segmentFlags[current] = segmentIndex;
                    count = 2;
                }
                ++current;
                checkCurrent = true;
            }
            // runs of at most two entries sharing a segment index are reset to -1
            int position = 0;
            boolean checkPosition = flag;
            while (true) {
                if (checkPosition) {
                    // The scan stops before the last entry, so a lone final entry is never
                    // examined and keeps its label.
                    if (position >= segmentFlags.length - 1) {
                        return true;
                    }
                }
                if (segmentFlags[position] != -1 || !flag) {
                    int label = segmentFlags[position];
                    int run = 1;
                    int next = position + 1;
                    boolean checkNext = flag;
                    while (true) {
                        if (checkNext) {
                            if (next >= segmentFlags.length) {
                                break;
                            }
                        }
                        if (segmentFlags[next] != label) {
                            break;
                        }
                        run++;
                        next++;
                        checkNext = true;
                    }
                    if (run <= 2) {
                        int offset = 0;
                        boolean checkOffset = flag;
                        while (true) {
                            if (checkOffset) {
                                if (offset >= run) {
                                    break;
                                }
                            }
                            segmentFlags[position + offset] = -1;
                            offset++;
                            checkOffset = true;
                        }
                    }
                    // Jumping to next - 1 before the increment resumes the scan at the first entry
                    // of the following run; for example [0,0,0,1,1,2,2,2] becomes
                    // [0,0,0,-1,-1,2,2,2].
                    position = next - 1;
                }
                position++;
                checkPosition = true;
            }
        }
        return false;
    }

    /**
     * Fits each 8-point window in its own frame and keeps fits that pass the spread and radius
     * checks. It then merges runs of consecutive kept fits and refits each run of two or more on
     * the union of their points. Returns false, leaving both outputs null, for fewer than
     * WINDOW_SIZE points.
     */
    private boolean fitSegments() {
        boolean flag = PlaneSolver.getFlags() != null;
        fittedSegments = null;
        results = null;
        if (points != null && points.size() >= WINDOW_SIZE) {
            fittedSegments = new ScanSample[this.points.size()];
            int start = 0;
            boolean checkStart = flag;
            while (true) {
                if (checkStart) {
                    if (start >= points.size() - WINDOW_SIZE + 1) {
                        break;
                    }
                }
                List<Point3d> window = new ArrayList<Point3d>();
                int offset = 0;
                boolean checkOffset = flag;
                while (true) {
                    if (checkOffset) {
                        if (offset >= WINDOW_SIZE) {
                            break;
                        }
                    }
                    window.add(this.points.get(start + offset));
                    ++offset;
                    checkOffset = true;
                }
                // Each window gets its own frame from its points; local x and y become the 2D
                // samples while indices keep the global point positions.
                CoordinateFrame fromPoints = CoordinateFrame.fromPoints(window, false);
                if (fromPoints != null || !flag) {
                    List<Sample> samples = new ArrayList<Sample>();
                    List<Integer> indices = new ArrayList<Integer>();
                    ErrorAccumulator errorStats = new ErrorAccumulator();
                    int n = 0;
                    boolean checkSample = flag;
                    while (true) {
                        if (checkSample) {
                            if (n >= window.size()) {
                                break;
                            }
                        }
                        final Point3d local = fromPoints.toLocal(window.get(n));
                        errorStats.addPoint(local);
                        samples.add(new CurvePoint(local.x, local.y));
                        indices.add(start + n);
                        ++n;
                        checkSample = true;
                    }
                    final Sample first = samples.get(0);
                    final Sample last = samples.get(samples.size() - 1);
                    // largest radius for which the chord between the end samples still spans the minimum angle
                    final double maxRadius = 0.5 * GeometryUtil.distance(first.getPoint(), last.getPoint()) / SIN_SPACING;
                    // A window is kept only when its mean error is at most a tenth of its maximum;
                    // with a maximum of 2.0, a mean of 0.3 rejects it and 0.15 keeps it.
                    final double threshold = 0.1 * errorStats.getMaxError();
                    if (!(errorStats.getMeanError() > threshold) || !flag) {
                        final ScanSample fitCluster = ClusterGroup.fitCluster(samples, indices, fromPoints, Config4.DEFAULT_TOLERANCE, 0.0, maxRadius);
                        // A fit whose sliceHeight exceeds the radius cap is discarded just like a
                        // null fit.
                        if (fitCluster != null && (!(fitCluster.sliceHeight > maxRadius) || !flag)) {
                            fittedSegments[start] = fitCluster;
                        }
                    }
                }
                ++start;
                checkStart = true;
            }
            // group consecutive fits and refit each group of two or more as a whole
            List<ScanSample> group = null;
            this.results = new ArrayList<ScanSample>();
            int position = 0;
            boolean done = false;
            mainLoop:
            while (!done) {
                boolean finishGroup = false;
                boolean startNewGroup = false;
                // Each pass looks at one window start: a null entry ends the current group, the
                // first fit opens a group, and a later fit joins only when the accumulator over
                // the X, Y, Z values of the group plus the fit reports a maximum error below
                // tolerance.
                ScanSample segment = fittedSegments[position];
                int next;
                check:
                {
                    if (segment == null) {
                        finishGroup = true;
                        startNewGroup = false;
                        next = position + 1;
                        if (flag) {
                            break check;
                        }
                    }
                    if (group == null) {
                        group = new ArrayList<ScanSample>();
                    }
                    if (group.size() == 0) {
                        startNewGroup = false;
                        group.add(segment);
                        next = position + 1;
                        if (flag) {
                            break check;
                        }
                    }
                    final ErrorAccumulator spread = new ErrorAccumulator();
                    Iterator<ScanSample> iterator = group.iterator();
                    boolean checkMember = flag;
                    while (true) {
                        if (checkMember) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                        }
                        final ScanSample member = iterator.next();
                        spread.addPoint(member.getX(), member.getY(), member.getZ());
                        checkMember = true;
                    }
                    spread.addPoint(segment.getX(), segment.getY(), segment.getZ());
                    if (spread.getMaxError() < tolerance) {
                        group.add(segment);
                        next = position + 1;
                        if (flag) {
                            break check;
                        }
                    }
                    finishGroup = true;
                    startNewGroup = false;
                    // A fit that does not join ends the group and is looked at again at the same
                    // position, where the now empty group takes it as its first member.
                    next = position;
                }
                if (startNewGroup) {
                    group = new ArrayList<ScanSample>();
                    group.add(segment);
                }
                position = next;
                // Passing the last window start ends the loop and forces the open group to be
                // flushed.
                if (position >= this.points.size() - WINDOW_SIZE + 1) {
                    done = true;
                    finishGroup = true;
                }
                if (finishGroup) {
                    // Groups holding a single fit are dropped here without producing a result.
                    if (group != null && group.size() >= 2) {
                        final List<Integer> indices = new ArrayList<Integer>();
                        Iterator<ScanSample> memberIterator = group.iterator();
                        boolean checkMember = flag;
                        while (true) {
                            if (checkMember) {
                                if (!memberIterator.hasNext()) {
                                    break;
                                }
                            }
                            // Point indices are merged in first-seen order with duplicates
                            // skipped; overlapping windows at starts 3 and 4 give indices 3 to 11,
                            // nine points.
                            Iterator<Integer> indexIterator = memberIterator.next().pointIndices.iterator();
                            boolean checkIndex = flag;
                            while (true) {
                                if (checkIndex) {
                                    if (!indexIterator.hasNext()) {
                                        break;
                                    }
                                }
                                int pointIndex = indexIterator.next();
                                if (!indices.contains(pointIndex)) {
                                    indices.add(pointIndex);
                                }
                                checkIndex = true;
                            }
                            checkMember = true;
                        }
                        final List<Point3d> groupPoints = new ArrayList<Point3d>();
                        Iterator<Integer> pointIterator = indices.iterator();
                        boolean checkPoint = flag;
                        while (true) {
                            if (checkPoint) {
                                if (!pointIterator.hasNext()) {
                                    break;
                                }
                            }
                            int pointIndex = pointIterator.next();
                            groupPoints.add(this.points.get(pointIndex));
                            checkPoint = true;
                        }
                        // The merged points get a fresh frame, and the refit has no radius cap.
                        final CoordinateFrame groupFrame = CoordinateFrame.fromPoints(groupPoints, false);
                        final List<Sample> groupSamples = new ArrayList<Sample>();
                        final List<Integer> groupIndices = new ArrayList<Integer>();
                        int offset = 0;
                        boolean checkOffset = flag;
                        while (true) {
                            if (checkOffset) {
                                if (offset >= groupPoints.size()) {
                                    break;
                                }
                            }
                            final Point3d local = groupFrame.toLocal(groupPoints.get(offset));
                            groupSamples.add(new CurvePoint(local.x, local.y));
                            groupIndices.add(indices.get(offset));
                            ++offset;
                            checkOffset = true;
                        }
                        final ScanSample merged = ClusterGroup.fitCluster(groupSamples, groupIndices, groupFrame, Config4.DEFAULT_TOLERANCE, 0.0, Double.POSITIVE_INFINITY);
                        this.results.add(merged);
                        // Clearing the group before continuing lets the next pass open a new group
                        // at the position already chosen.
                        group = null;
                        if (flag) {
                            continue mainLoop;
                        }
                    }
                    group = null;
                }
            }
            return true;
        }
        return false;
    }
}
