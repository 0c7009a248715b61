package unnamed;

import org.jogamp.vecmath.Tuple3d;

public class SideGeometry {

    public Geometry2.Layout origin;
    public Geometry2.Translation crossOrigin;
    public Geometry2.Translation xAxis;
    public Geometry2.Translation yAxis;
    public Geometry2.Translation zAxis;
    public Geometry2.Layout upperPoint;
    public Geometry2.Layout lowerPoint;
    public String xAxisLabel;
    public String zAxisLabel;
    public CoordinateFrame frame;
    public Geometry2.Layout origin2;
    public Geometry2.Translation crossUpper;
    public Geometry2.Translation crossLower;
    public Geometry2.Translation xAxis2;
    public Geometry2.Translation yAxis2;
    public Geometry2.Translation zAxis2;
    public Geometry2.Layout upperPoint2;
    public Geometry2.Layout lowerPoint2;
    public String xAxisLabel2;
    public String zAxisLabel2;
    public CoordinateFrame frame2;
    public boolean valid;
    public double dotX;
    public double dotY;
    public double dotZ;
    public double dotUpperX;
    public double dotUpperY;
    public double dotUpperZ;
    public double dotLowerX;
    public double dotLowerY;
    public double dotLowerZ;
    public double radiusUpper;
    public double radiusLower;
    public double normDistance;
    public boolean complete;
    private static final int PRECISION = 3;
    private static String[] strings;
    private static final String[] labels;

    public SideGeometry(final CoordinateFrame first, final CoordinateFrame second, final double width, final AccessRight context) {
        super();
        this.origin = null;
        this.crossOrigin = null;
        this.xAxis = null;
        this.yAxis = null;
        this.zAxis = null;
        this.upperPoint = null;
        this.lowerPoint = null;
        this.xAxisLabel = null;
        this.zAxisLabel = null;
        this.frame = null;
        this.origin2 = null;
        this.crossUpper = null;
        this.crossLower = null;
        this.xAxis2 = null;
        this.yAxis2 = null;
        this.zAxis2 = null;
        this.upperPoint2 = null;
        this.lowerPoint2 = null;
        this.xAxisLabel2 = null;
        this.zAxisLabel2 = null;
        this.frame2 = null;
        this.valid = false;
        this.complete = false;
        if (first == null) {
            return;
        }
        if (context == null) {
            return;
        }

            this.origin = context.toLayout(first.getOrigin(), true);
            this.xAxis = context.toTranslation(first.getXAxis(), true);
            this.yAxis = context.toTranslation(first.getYAxis(), true);
            this.frame = new CoordinateFrame();
            this.frame.setOrigin((Tuple3d) this.origin);
            this.frame.setAxes(this.xAxis, this.yAxis, false, false);
            this.zAxis = this.frame.getZAxis();
            this.upperPoint = GeometryUtil.offset(this.origin, this.xAxis, 0.5 * width);
            this.lowerPoint = GeometryUtil.offset(this.origin, this.xAxis, -0.5 * width);
            final String[] names = SideGeometry.labels;
            this.xAxisLabel = new StringBuilder(names[22])
                .append(formatCoordinate(this.xAxis, 3)).toString();
            this.zAxisLabel = new StringBuilder(names[7])
                .append(formatCoordinate(this.zAxis, 3)).toString();
            this.valid = true;

            if (second == null) {
                return;
            }
            this.origin2 = context.toLayout(second.getOrigin(), true);
            this.xAxis2 = context.toTranslation(second.getXAxis(), true);
            this.yAxis2 = context.toTranslation(second.getYAxis(), true);
            this.frame2 = new CoordinateFrame();
            this.frame2.setOrigin((Tuple3d) this.origin2);
            this.frame2.setAxes(this.xAxis2, this.yAxis2, false, false);
            this.zAxis2 = this.frame2.getZAxis();
            this.upperPoint2 = GeometryUtil.offset(this.origin2, this.xAxis2, 0.5 * width);
            this.lowerPoint2 = GeometryUtil.offset(this.origin2, this.xAxis2, -0.5 * width);
            this.crossOrigin = GeometryUtil.cross(this.origin, this.origin2);
            this.crossUpper = GeometryUtil.cross(this.upperPoint, this.upperPoint2);
            this.crossLower = GeometryUtil.cross(this.lowerPoint, this.lowerPoint2);
            this.dotX = GeometryUtil.dot(this.crossOrigin, this.xAxis);
            this.dotY = GeometryUtil.dot(this.crossOrigin, this.yAxis);
            this.dotZ = GeometryUtil.dot(this.crossOrigin, this.zAxis);
            this.dotUpperX = GeometryUtil.dot(this.crossUpper, this.xAxis);
            this.dotUpperY = GeometryUtil.dot(this.crossUpper, this.yAxis);
            this.radiusUpper = Math.sqrt(this.dotUpperX * this.dotUpperX + this.dotUpperY * this.dotUpperY);
            this.dotUpperZ = GeometryUtil.dot(this.crossUpper, this.zAxis);
            this.dotLowerX = GeometryUtil.dot(this.crossLower, this.xAxis);
            this.dotLowerY = GeometryUtil.dot(this.crossLower, this.yAxis);
            this.radiusLower = Math.sqrt(this.dotLowerX * this.dotLowerX + this.dotLowerY * this.dotLowerY);
            this.dotLowerZ = GeometryUtil.dot(this.crossLower, this.zAxis);
            this.normDistance = Math.sqrt(this.dotX * this.dotX + this.dotY * this.dotY);
            this.xAxisLabel2 = new StringBuilder(names[11])
                .append(formatCoordinate(this.xAxis2, 3)).toString();
            this.zAxisLabel2 = new StringBuilder(names[21])
                .append(formatCoordinate(this.zAxis2, 3)).toString();
            this.complete = true;
    }

    private static String formatCoordinate(final Geometry2.Translation direction, final int frac) {
        final String[] table = getStrings();
        if (direction == null) {
            return null;
        }
        final Geometry2.Anchor angles = new Geometry2.Anchor();
        MatrixOps.toAngles(direction.x, direction.y, direction.z, angles);
        final double x2 = 57.29577951308232 * angles.x;
        final double y2 = 57.29577951308232 * angles.y;
        if (y2 == 90.0) {
            return "up";
        }
        if (y2 == -90.0) {
            return "down";
        }
        String z = "";
        // While the string table is unset, the first matching case ends the chain.
        format: {
            if (x2 == 0.0) {
                z = new StringBuilder(String.valueOf(z))
                    .append("N").toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 < 90.0) {
                final double angle = x2;
                if (angle <= 45.0) {
                    z = new StringBuilder(String.valueOf(z))
                        .append(SideGeometry.labels[3])
                        .append(String.format(new StringBuilder(
                                    SideGeometry.labels[16])
                                .append(frac).append("f").toString(),
                                angle))
                        .append(SideGeometry.labels[9])
                        .toString();
                    if (table == null) {
                        break format;
                    }
                }
                z = new StringBuilder(String.valueOf(z))
                    .append(SideGeometry.labels[13])
                    .append(String.format(new StringBuilder(
                                SideGeometry.labels[18])
                            .append(frac).append("f").toString(),
                            90.0 - angle))
                    .append(SideGeometry.labels[19])
                    .toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 == 90.0) {
                z = new StringBuilder(String.valueOf(z))
                    .append("E").toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 < 180.0) {
                final double angle = x2 - 90.0;
                if (angle <= 45.0) {
                    z = new StringBuilder(String.valueOf(z))
                        .append(SideGeometry.labels[2])
                        .append(String.format(new StringBuilder(
                                    SideGeometry.labels[18])
                                .append(frac).append("f").toString(),
                                angle))
                        .append(SideGeometry.labels[5])
                        .toString();
                    if (table == null) {
                        break format;
                    }
                }
                z = new StringBuilder(String.valueOf(z))
                    .append(SideGeometry.labels[4])
                    .append(String.format(new StringBuilder(
                                SideGeometry.labels[18])
                            .append(frac).append("f").toString(),
                            90.0 - angle))
                    .append(SideGeometry.labels[14])
                    .toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 == 180.0) {
                z = new StringBuilder(String.valueOf(z))
                    .append("S").toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 < 270.0) {
                final double angle = x2 - 180.0;
                if (angle <= 45.0) {
                    z = new StringBuilder(String.valueOf(z))
                        .append(SideGeometry.labels[23])
                        .append(String.format(new StringBuilder(
                                    SideGeometry.labels[18])
                                .append(frac).append("f").toString(),
                                angle))
                        .append(SideGeometry.labels[10])
                        .toString();
                    if (table == null) {
                        break format;
                    }
                }
                z = new StringBuilder(String.valueOf(z))
                    .append(SideGeometry.labels[20])
                    .append(String.format(new StringBuilder(
                                SideGeometry.labels[18])
                            .append(frac).append("f").toString(),
                            90.0 - angle))
                    .append(SideGeometry.labels[8])
                    .toString();
                if (table == null) {
                    break format;
                }
            }
            if (x2 == 270.0) {
                z = new StringBuilder(String.valueOf(z)).append("W")
                    .toString();
                if (table == null) {
                    break format;
                }
            }
            final double angle = x2 - 270.0;
            if (angle <= 45.0) {
                z = new StringBuilder(String.valueOf(z))
                    .append(SideGeometry.labels[1])
                    .append(String.format(new StringBuilder(
                                SideGeometry.labels[18])
                            .append(frac).append("f").toString(),
                            angle))
                    .append(SideGeometry.labels[0])
                    .toString();
                if (table == null) {
                    break format;
                }
            }
            z = new StringBuilder(String.valueOf(z))
                .append(SideGeometry.labels[6])
                .append(String.format(new StringBuilder(
                            SideGeometry.labels[18])
                        .append(frac).append("f").toString(),
                        90.0 - angle))
                .append(SideGeometry.labels[15])
                .toString();
        }
        if (y2 == 0.0) {
            return z;
        }
        if (y2 > 0.0) {
            z = new StringBuilder(String.valueOf(z)).append(" ")
                .append(String.format(new StringBuilder(
                            SideGeometry.labels[18])
                        .append(frac).append("f").toString(),
                        y2))
                .append(SideGeometry.labels[17])
                .toString();
            if (table == null) {
                return z;
            }
        }
        if (y2 < 0.0) {
            z = new StringBuilder(String.valueOf(z)).append(" ")
                .append(String.format(new StringBuilder(
                            SideGeometry.labels[18])
                        .append(frac).append("f").toString(),
                        -y2))
                .append(SideGeometry.labels[12])
                .toString();
        }
        return z;
    }

    public static void setStrings(final String[] strings) {
        SideGeometry.strings = strings;
    }

    public static String[] getStrings() {
        return SideGeometry.strings;
    }

    // Decodes an obfuscated string with this class's XOR key.
    private static String decode(final String text, final int key) {
        final char[] chars = text.toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 34;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 24;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        } while (++pos < chars.length);
        return new String(chars).intern();
    }

    static {
        final String[] array = new String[24];
        int n = 0;
        String s = "\u0088J\u0001o\u0001}\u0001v\u0001k\u0002\u0088W\u0001v\u0001\u0015\u0002\u0088W\u0002\u0088A\u0002\u0088S\u0001\u0015";
        int n2 = s.length();
        char char1 = '\u0002';
        int i = -1;
        int key = 38;
        boolean last = false;
        setStrings(null);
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
            s = "\u009b7HdZ|\u0001n\u0002\u009bR\u0002\u009b@\u0002\u000e9\u0004\u009b7Y{\u0002\u000e9\u0002\u009bY\u0001|\u0001\u0006\u0001\u0006\u0001x";
            n2 = s.length();
            char1 = '\u0006';
            i = -1;
            key = 53;
            last = true;
        }
        labels = array;
    }
}
