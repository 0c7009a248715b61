package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SolversTest {

    interface Main {
        void run() throws Exception;
    }

    /** The roots the main prints ("n real roots:" then "  x = root" lines), sorted. */
    private static double[] printedRoots(Main main) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(old);
        }
        String[] lines = out.toString().trim().split("\\R");
        assertEquals(lines.length - 1 + " real roots:", lines[0]);
        double[] roots = new double[lines.length - 1];
        for (int i = 1; i < lines.length; i++) {
            roots[i - 1] = Double.parseDouble(lines[i].replace("  x = ", ""));
        }
        Arrays.sort(roots);
        return roots;
    }

    @Test
    void quarticRootsSolveTheEquation() throws Exception {
        double[] roots = printedRoots(() -> PolynomialRootSolver.main(new String[0]));
        assertArrayEquals(new double[] {-1.6386840517, 0.0}, roots, 1e-9);
        for (double x : roots) {
            assertEquals(0, 4 * x * x * x * x + x * x * x - 3 * x * x + 10 * x, 1e-9);
        }
    }

    @Test
    void cubicRootsSolveTheEquation() throws Exception {
        double[] roots = printedRoots(() -> CubicSolver.main(new String[0]));
        assertArrayEquals(new double[] {-2.9999999978, 1.83505916e-5, 1.81647186e-4}, roots, 1e-9);
    }

    @Test
    void cubicRootsStayRightAfterACallWithSessionMarks() {
        String[] old = Session.getState();
        Session.setState(new String[1]);
        try {
            CubicSolver.solveCubic(1, -6, 11, -6);
            // (x + 2)^2 (x + 1): the double root takes the rounding branch of the angle
            double[] roots = CubicSolver.solveCubic(1, 5, 8, 4);
            Arrays.sort(roots);
            assertArrayEquals(new double[] {-2, -2, -1}, roots, 1e-9);
        } finally {
            Session.setState(old);
            PrincipalAxisFitter.setDecodedStrings(null);
        }
    }

    @Test
    void principalAxesFindTheNormalOfATiltedPlane() {
        Geometry2.Translation normal = new Geometry2.Translation(1, 2, 2);
        normal.normalize();
        CoordinateFrame frame = new CoordinateFrame();
        frame.setDirection(normal, false);
        Geometry2.Matrix4 mx = frame.getMatrix();
        List<Geometry2.Layout> points = new ArrayList<>();
        for (Geometry2.PixelPoint p : SampleSource.points) {
            Geometry2.Layout q = new Geometry2.Layout(p.getX(), 2 * p.getY(), 0);
            mx.transform(q);
            points.add(q);
        }
        SolverContext axes = PrincipalAxisFitter.computePrincipalAxes(points, null);
        assertEquals(1, Math.abs(GeometryUtil.dotProduct(axes.items[axes.count], normal)), 1e-9);
    }

    @Test
    void principalAxesOfAnEmptyPointListGiveNoFit() {
        assertEquals(Double.POSITIVE_INFINITY, PrincipalAxisFitter.meanSquaredError(new ArrayList<>(), null, null, new double[3], new double[3]));
        assertNull(PrincipalAxisFitter.computePrincipalAxes(new ArrayList<>(), null));
    }

    @Test
    void surfaceBuildWithoutAnApplicationReportsItsFailure() {
        assertEquals("NO_BUILD", SurfaceBuilder.generate(new ArrayList<>(), new Geometry2.Layout(0, 0, 0), null, null,
                0, false, 0, null, "hollow", null, 1));
    }

    @Test
    void fitsTheNoisySphereWithoutADisplay(@TempDir Path dir) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "unnamed.SphereFitter").directory(dir.toFile()).redirectErrorStream(true);
        pb.environment().remove("DISPLAY");
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        assertTrue(out.trim().endsWith("Done."), out);
        Matcher fit = Pattern.compile("Centre \\((\\S+), (\\S+), (\\S+)\\), radius (\\S+), residual (\\S+)").matcher(out);
        for (String method : new String[] {"Least-squares", "Algebraic"}) {
            assertTrue(fit.find(), method + " fit: " + out);
            assertArrayEquals(new double[] {100, 0, 0, 1, 0.001 / Math.sqrt(3)},
                    new double[] {Double.parseDouble(fit.group(1)), Double.parseDouble(fit.group(2)), Double.parseDouble(fit.group(3)),
                        Double.parseDouble(fit.group(4)), Double.parseDouble(fit.group(5))}, 1e-4, method);
        }
    }

    @Test
    void slicesAPipeIntoItsCentreAndRadius(@TempDir Path dir) {
        Random random = new Random(0);
        List<Sample> cloud = new ArrayList<>();
        for (int k = 0; k < 30000; k++) {
            double angle = random.nextDouble() * 2 * Math.PI;
            cloud.add(new PointSample(1 + 0.2 * Math.cos(angle), 2 + 0.2 * Math.sin(angle), random.nextDouble() * 0.2));
        }
        Frame frame = new Frame();
        frame.setOrigin((org.jogamp.vecmath.Tuple3d) new Geometry2.Layout(1, 2, 0.1));
        frame.setAxes(GeometryUtil.unitX(), GeometryUtil.unitY(), false, false);
        ClusterGroup slice = ClusterGroup.scanSlice(frame, 1, 1, null, cloud, Constants.SCAN_RESOLUTION, 0, 0, dir, "Z1",
                true, null, 0.003, 0.1, 0.01, 1.0, Constants.SCAN_LIMIT);
        assertEquals(1, slice.clusters.size());
        ScanSample pipe = slice.clusters.get(0);
        assertArrayEquals(new double[] {1, 2, 0.1, 0.2}, new double[] {pipe.getX(), pipe.getY(), pipe.getZ(), pipe.sliceHeight}, 0.005);
        assertTrue(dir.resolve("Z1.jpg").toFile().isFile());
    }

    @Test
    void linksTheSectionsOfEachPipeIntoOneRun() {
        List<List<ScanSample>> slices = new ArrayList<>();
        for (int k = 0; k < 6; k++) {
            List<ScanSample> slice = new ArrayList<>();
            Frame frame = new Frame();
            frame.setOrigin((org.jogamp.vecmath.Tuple3d) new Geometry2.Layout(0, 0, 0.1 * k));
            frame.setAxes(GeometryUtil.unitX(), GeometryUtil.unitY(), false, false);
            for (int pipe = 0; pipe < 3; pipe++) {
                ScanSample section = new ScanSample();
                section.startU = pipe % 2;
                section.startV = pipe / 2;
                section.sliceHeight = 0.1 + 0.1 * pipe;
                section.setTransform(frame);
                slice.add(section);
            }
            slices.add(slice);
        }
        List<List<ScanSample>> runs = ClusterGroup.groupRuns(slices, Constants.RUN_TOLERANCE, 0.5, true, true);
        assertEquals(3, runs.size());
        for (List<ScanSample> run : runs) {
            assertEquals(6, run.size());
            assertEquals(run.get(0).getX() + run.get(0).getY() * 2, run.get(5).getX() + run.get(5).getY() * 2);
        }
    }

    @Test
    void histogramKeepsItsBinsAfterAValueJustBelowItsStart() {
        Histogram histogram = new Histogram(10, 1.0, 0.0);
        assertEquals(0, histogram.addValue(-0.3));
        assertEquals(5, histogram.addValue(5.4));
    }

    @Test
    void pairMetricsGiveAZeroAngleBetweenParallelSides() {
        CoordinateFrame side = new CoordinateFrame();
        side.setAxes(new Geometry2.Translation(1, 1, 1), new Geometry2.Translation(0, 1, -1), true, true);
        PropertyBag metrics = PairMetrics.measure(new CoordinateFrame(), new CoordinateFrame(), side, side, 1, 1, 1, 1, null);
        assertEquals(0.0, metrics.get("item.angle_S"));
    }

    @Test
    void segmentsOfTheSameWidthAlongOneAxisFormOneGroup() {
        SegmentGrouper grouper = new SegmentGrouper();
        for (int k = 0; k < 2; k++) {
            Edge segment = new Edge();
            segment.setEndpoints(new Geometry2.Layout(0, 0, k), new Geometry2.Layout(0, 0, k + 1), 0.05);
            grouper.addSegment(segment);
        }
        List<PropertyBag> groups = grouper.buildGroups();
        assertEquals(1, groups.size());
        assertEquals(2, ((List<?>) groups.get(0).get("segments")).size());
    }
}
