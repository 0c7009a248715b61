package unnamed;

import geometry.Basis;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

public class SegmentGrouper {

    private static final double spacingTolerance = .1;
    private static final double angleTolerance = .1;

    private PropertyBag groups;
    private static final String[] strings;

    // decodes the string table
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "U]k{\u0003QKf\bG@ee|,\u0013G\u0006SWm}i1\u0006FDfal1\bG@ee|,\u0013G";
        int dataLength = data.length();
        char chunkLength = 4;
        int position = -1;
        int key = 40;
        boolean secondPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 13;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 32;
                        break;
                    case 4:
                        mask = 49;
                        break;
                    case 5:
                        mask = 106;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (chars.length > j);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "9>\u001b\u001b\u0002Rm9\u00068:\u0018\u001f\u0012O\u00059/\u001d\u0004\u0013\u00068:\u0018\u001f\u0012O\u0004+#\u0015\u0005";
            dataLength = data.length();
            chunkLength = 8;
            position = -1;
            key = 86;
            secondPart = true;
        }
        strings = decoded;
    }

    public SegmentGrouper() {
        groups = new PropertyBag();
    }

    public SegmentGrouper(List<Edge> segments) {
        groups = new PropertyBag();
        if (CollectionUtils.isEmpty(segments)) {
            return;
        }
        for (Edge seg : segments) {
            addSegment(seg);
        }
    }

    /**
     * Add segments representing framing to grouper.
     * @param segment an edge
     */
    public void addSegment(Edge segment) {
        if (segment == null) {
            return;
        }
        geometry.Point3f mid = segment.getMidpoint(false);
        geometry.Point3f o = segment.pointAt(0, false);
        geometry.Point3f p = segment.pointAt(1, false);
        Basis b = segment.getBasis(false);
        double r = segment.getWidth(false) / 2.;
        if (mid == null || o == null || p == null || b == null) {
            return;
        }
        CoordinateFrame f = new CoordinateFrame(segment.getTransform());
        boolean match = false;
        for (var entry : groups.getEntries()) {
            CoordinateFrame qf = (CoordinateFrame) entry.getKey();
            PropertyBag group = (PropertyBag) entry.getValue();
            List<Edge> sequence = (ArrayList<Edge>)group.get(strings[2]);
            double rad = group.getDouble(strings[9], 0);
            CoordinateFrame axis = (CoordinateFrame)group.get(strings[10]);
            axis.rebuild();
            Basis ab = axis.getAxis();
            if (!NumberUtil.nearlyEquals(rad, r)) {
                continue;
            }
            if (Math.abs(GeometryUtil.dot(ab, b)) < .8) {
                continue;
            }
            // collect the endpoints of the new segment and of the group's segments
            List<geometry.Point3f> pnt = new ArrayList<>();
            pnt.add(o);
            pnt.add(p);
            for (Edge seg : sequence) {
                geometry.Point3f e1 = seg.pointAt(0, false);
                pnt.add(e1);
                geometry.Point3f e2 = seg.pointAt(1, false);
                pnt.add(e2);
            }
            // all points must lie close to the fitted axis
            SolverContext pca = PrincipalAxisFitter.computePrincipalAxes(pnt, null);
            if (pca == null || pca.items == null || pca.index <= 0 || pca.index >= 3) {
                continue;
            }
            geometry.Vector3d axis1 = pca.items[pca.index];
            if (axis1 == null) {
                continue;
            }
            geometry.Point3d origin = pca.source;
            if (origin == null) {
                continue;
            }
            boolean good = true;
            for (geometry.Point3f e : pnt) {
                double tDistToAxis = GeometryUtil.distanceToAxis(e, origin, axis1);
                if (tDistToAxis > angleTolerance * rad) {
                    good = false;
                    break;
                }
            }
            if (!good) {
                continue;
            }
            match = true;
            sequence.add(segment);
            double sum = 0;
            for (var seq : sequence) {
                sum += .5 * seq.getWidth(false);
            }
            sum /= sequence.size();
            group.put(strings[4], sum);
            CoordinateFrame groupFrame = new CoordinateFrame();
            groupFrame.setOrigin((Tuple3d) origin);
            groupFrame.setDirection((geometry.Directional) axis1, false);
            group.put(strings[0], groupFrame);
            break;
        }
        if (!match) {
            PropertyBag group = new PropertyBag();
            List<Edge> segs = new ArrayList<>();
            segs.add(segment);
            group.put(strings[5], segs);
            group.put(strings[4], r);
            group.put(strings[0], f);
            groups.put(f, group);
        }
    }

    /**
     * Build framing groups.
     * @return list of property bags, one per contiguous run of segments
     */
    public List<PropertyBag> buildGroups() {
        List<PropertyBag> result = new ArrayList<>();
        for (var entry : groups.getEntries()) {
            CoordinateFrame qf = (CoordinateFrame) entry.getKey();
            PropertyBag group = (PropertyBag) entry.getValue();
            ArrayList<Edge> segments = (ArrayList<Edge>) group.get(strings[5]);
            double sum = group.getDouble(strings[4], 0);
            CoordinateFrame axis = (CoordinateFrame)group.get(strings[0]);
            axis.rebuild();
            Basis ab = axis.getAxis();
            List<Edge> sorted = new ArrayList<>();
            List<Double> coordinates = new ArrayList<>();
            for (Edge seg : segments) {
                geometry.Point3d p = seg.getPosition(0, false);
                geometry.Point3d q = seg.getPosition(1, false);
                geometry.Vector3d v = seg.getDirection(false);
                if (axis.facing(v.x, v.y, v.z) < 0) { // switch to canonical orientation
                    seg.redefine(q, p, .5 * seg.getWidth(false));
                    seg.flip();
                    p = seg.getPosition(0, false);
                    q = seg.getPosition(1, false);
                    v = seg.getDirection(false);
                }
                double min = Math.min(axis.coordinate(p.x, p.y, p.z), axis.coordinate(q.x, q.y, q.z));
                int index = -1;
                for (int i = 0; i < coordinates.size(); i++) {
                    double t = coordinates.get(i);
                    if (min < t) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    sorted.add(seg);
                    coordinates.add(min);
                    continue;
                }
                sorted.add(index, seg);
                coordinates.add(index, min);
            }
            PropertyBag split = new PropertyBag();
            int counter = 1;
            Edge previous = sorted.get(0);
            List<Edge> sub = new ArrayList<>();
            sub.add(previous);
            split.put(counter++, sub);
            for (int i = 1; i < sorted.size(); i++) {
                Edge seg = sorted.get(i);
                geometry.Point3d p = previous.getPosition(1, false);
                geometry.Point3d q = seg.getPosition(0, false);
                double dp = axis.coordinate(p.x, p.y, p.z);
                double dq = axis.coordinate(q.x, q.y, q.z);
                if (dq - dp < spacingTolerance) {
                    sub.add(seg);
                } else {
                    sub = new ArrayList<>();
                    sub.add(seg);
                    split.put(counter++, sub);
                }
                previous = seg;
            }
            // summarize
            List<PropertyBag> finalGroup = new ArrayList<>();
            group.put(strings[3], finalGroup);
            for (var entry2 : split.getEntries()) {
                List<Edge> seqs = (ArrayList<Edge>)entry2.getValue();
                geometry.Point3d o = seqs.get(0).getPosition(0, false);
                geometry.Point3d p = seqs.get(seqs.size() - 1).getPosition(1, false);
                sum = 0;
                for (var seq : seqs) {
                    sum += .5 * seq.getWidth(false);
                }
                sum /= seqs.size();
                PropertyBag entryGroup = new PropertyBag();
                entryGroup.put(strings[7], sum);
                entryGroup.put(strings[8], o);
                entryGroup.put(strings[1], p);
                entryGroup.put(strings[6], seqs);
                finalGroup.add(entryGroup);
                result.add(entryGroup);
            }
        }
        return result;
    }

}
