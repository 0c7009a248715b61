package unnamed;

public class PairMetrics {

    private static final String[] labels;

    public static PropertyBag computeMetrics(
        final CoordinateFrame frameA, final CoordinateFrame frameB, final CoordinateFrame partnerA, final CoordinateFrame partnerB,
        final double widthA, final double heightA, final double widthB, final double heightB,
        final AccessRight context) {

        if (frameA == null) {
            return null;
        }
        if (frameB == null) {
            return null;
        }
        if (partnerA == null) {
            return null;
        }
        if (partnerB == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        final SideGeometry sideA = new SideGeometry(frameA, partnerA, widthA, context);
        if (!sideA.valid) {
            return null;
        }
        if (!sideA.complete) {
            return null;
        }
        final SideGeometry sideB = new SideGeometry(frameB, partnerB, widthB, context);
        if (!sideB.valid) {
            return null;
        }
        if (!sideB.complete) {
            return null;
        }

        final PropertyBag metrics = new PropertyBag();

        final Geometry2.Translation axisA = sideA.xAxis2;
        Geometry2.Translation axisB = sideB.xAxis2;
        if (GeometryUtil.dot(axisB, axisA) < 0.0) {
            axisB = new Geometry2.Translation(axisB);
            axisB.negate();
        }
        final double angle = Math.acos(Math.min(1.0, GeometryUtil.dot(axisA, axisB)));

        final String[] names = PairMetrics.labels;
        metrics.put(ItemName.buildLookupName(names[2], -1, -1, false, false, false, false, false), angle);

        final double gap = Math.max(Math.abs(sideA.frame2.depthOf(sideB.lowerPoint) + 0.5 * widthA),
                Math.abs(sideA.frame2.depthOf(sideB.upperPoint) + 0.5 * widthA));
        metrics.put(ItemName.buildLookupName(names[3], -1, -1, false, false, false, false, false), gap);

        final Geometry2.Layout originA = sideA.origin;
        final Geometry2.Layout upperA = sideA.upperPoint;
        final Geometry2.Layout lowerA = sideA.lowerPoint;
        final Geometry2.Layout originB = sideB.origin;
        final Geometry2.Layout upperB = sideB.upperPoint;
        final Geometry2.Layout lowerB = sideB.lowerPoint;
        final Geometry2.Layout partnerOriginA = sideA.origin2;
        final Geometry2.Layout partnerUpperA = sideA.upperPoint2;
        final Geometry2.Layout partnerLowerA = sideA.lowerPoint2;
        final Geometry2.Layout partnerOriginB = sideB.origin2;
        final Geometry2.Layout partnerUpperB = sideB.upperPoint2;
        final Geometry2.Layout partnerLowerB = sideB.lowerPoint2;

        final CoordinateFrame frame = sideA.frame;

        double before = Math.abs(frame.projectDepth(originA) - frame.projectDepth(originB));
        double after = Math.abs(frame.projectDepth(partnerOriginA) - frame.projectDepth(partnerOriginB));
        metrics.put(ItemName.buildLookupName(names[5], -1, -1, false, false, false, false, false), after - before);

        before = Math.abs(frame.projectDepth(upperA) - frame.projectDepth(upperB));
        after = Math.abs(frame.projectDepth(partnerUpperA) - frame.projectDepth(partnerUpperB));
        metrics.put(ItemName.buildLookupName(names[4], -1, -1, false, false, false, false, false), after - before);

        before = Math.abs(frame.projectDepth(lowerA) - frame.projectDepth(lowerB));
        after = Math.abs(frame.projectDepth(partnerLowerA) - frame.projectDepth(partnerLowerB));
        metrics.put(ItemName.buildLookupName(names[0], -1, -1, false, false, false, false, false), after - before);

        final Geometry2.Translation normalA = sideA.zAxis2;
        final Geometry2.Translation normalB = sideB.zAxis2;
        final Geometry2.Translation normal = new Geometry2.Translation(normalA.x + normalB.x, normalA.y + normalB.y, normalA.z + normalB.z);
        normal.normalize();

        final double lowerShift = GeometryUtil.dot(GeometryUtil.cross(sideA.lowerPoint2, sideB.lowerPoint2), normal);
        final double upperShift = GeometryUtil.dot(GeometryUtil.cross(sideA.upperPoint2, sideB.upperPoint2), normal);
        final double shift = Math.max(Math.abs(lowerShift), Math.abs(upperShift));

        metrics.put(ItemName.buildLookupName(names[1], -1, -1, false, false, false, false, false), shift);


        return metrics;
    }

    /** As {@link #computeMetrics}, for frames in the coordinates that {@code matrix} maps into the world. */
    public static PropertyBag measure(
        final CoordinateFrame frameA, final CoordinateFrame frameB, final CoordinateFrame partnerA, final CoordinateFrame partnerB,
        final double widthA, final double heightA, final double widthB, final double heightB,
        final geometry.Matrix4 matrix) {
        return computeMetrics(frameA, frameB, partnerA, partnerB, widthA, heightA, widthB, heightB, new AccessRight(matrix));
    }

    // Decodes an obfuscated string with this class's XOR key.
    private static String decode(final String text, final int key) {
        final char[] chars = text.toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 119;
                    break;
                case 1:
                    mask = 64;
                    break;
                case 2:
                    mask = 71;
                    break;
                case 3:
                    mask = 120;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 1;
                    break;
                default:
                    mask = 4;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        } while (++pos < chars.length);
        return new String(chars).intern();
    }

    static {
        final String[] array = new String[6];
        int n = 0;
        String s = "\u0012&9\u0014OKe\u001f')\u0014\u0005\r!'\u0017I\u0005\u001f')\u001dX";
        int n2 = s.length();
        char char1 = '\u000b';
        int i = -1;
        int key = 9;
        boolean last = false;
        // Each chunk is preceded by its length; the first length is fixed.
        while (true) {
            array[n++] = decode(s.substring(++i, i + char1), key);
            if ((i += char1) < n2) {
                char1 = s.charAt(i);
                continue;
            }
            if (last) {
                break;
            }
            s = "Hyo\u000bZhoE\u001e\u001a4NvxE\f@jvG\u00057\u001fGyqG\t";
            n2 = s.length();
            char1 = '\u0003';
            i = -1;
            key = 88;
            last = true;
        }
        labels = array;
    }
}
