package unnamed;

import geometry.Basis;
import geometry.Matrix42;
import geometry.Point3f;

import java.io.DataOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FormUtil {
    private final static String EMPTY = "";
    private final static String NEWLINE = "\n";
    private static final String[] STRINGS;

    // Decodes the packed string table: two blocks of length-prefixed chunks, each XOR-masked.
    static {
        String[] strings = new String[39];
        int count = 0;
        String packed = "5'sS@r\u0011\"\u0005'iZ\u0012!]v#q\\\b/C%y?K\b%\u00110+mL\u0014`X%bjL\u0005$\u00132&0r-oH/;f\u001f(\b\u000b;/%L\u0013\u0005\u0004#qX\u0005\u0001y\t\"0~Q\u0013&^$/\u0002>b\t\"0~Q\u0013&^$/\u0002vr\u0001}\u00022b%\u0005'iZ\u0012!]v6m^\u000e3W90rL[`E>'?Y\t2B\"bvL@5B3&\u00075'sS@s\u0011\u00075'sS@t\u0011\u0005\u0000#sJ\u0005\u0002%b\tv-yY\u0013%Elb\u0001}\u00075'sS@q\u0011\u0004\u0018-kZ";
        int packedLength = packed.length();
        char chunkLength = '\u0007';
        int offset = -1;

        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            strings[count++] = decode(chunk, 95);
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }

        packed = "\u0012+\u007fJ\u0007%7cCPe\u0001\tf=iI\u00035U|r\u0007%7cCP`\u0001\u0006j5}@\u0007(\u0007%7cCP`\u0001\u0006j5}@\u0007(\tf=iI\u00035U|r\u0004\b3bJ\u0002+!\bj!\u007fN\u001e(\u0001t\u0007%7cCPc\u0001\u0004+;a\u000f\n\u00076eZ\u0003$@$>j\u0004\u0013<f[\u0007%7cCPb\u0001\u0010\"6 b=\u007fX?+v\u000f8\u0018\u001b+?\u0007%7cCPa\u0001\u0002tb";
        packedLength = packed.length();
        chunkLength = '\u0004';
        offset = -1;

        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            strings[count++] = decode(chunk, 79);
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }

        STRINGS = strings;
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int position = 0;

        do {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 63;
                    break;
                case 5:
                    mask = 31;
                    break;
                default:
                    mask = 110;
                    break;
            }
            chars[position] = (char) (chars[position] ^ (key ^ mask));
            position++;
        } while (position < chars.length);

        return new String(chars).intern();
    }

    public static float truncateToThousandth(double value) {
        return ((int) (value * 1000)) / 1000f;
    }

    public static AdjustmentPanel addValueRow(JPanel panel, String title, String range, Matrix42 matrix, AtomicInteger row) {
        return addValueRow(panel, title, range, matrix, row, true);
    }

    public static AdjustmentPanel addValueRow(JPanel panel, String title, String range, Matrix42 matrix, AtomicInteger row, boolean delta) {
        AdjustmentPanel adjustment = new AdjustmentPanel();
        adjustment.titleLabel = new JLabel(title + EMPTY);
        panel.add(adjustment.titleLabel, STRINGS[23] + row.get() + STRINGS[30]);
        adjustment.prefix = range;
        delta = delta && matrix != null;
        adjustment.showDelta = delta;
        adjustment.baseline = matrix;
        adjustment.firstField = new JTextField();
        adjustment.firstField.setColumns(10);
        adjustment.firstField.setText(matrix != null ? (truncateToThousandth(matrix.m03) + EMPTY) : EMPTY);
        panel.add(adjustment.firstField, STRINGS[18] + row.get() + STRINGS[26]);

        if (delta) {
            float number = Float.parseFloat(adjustment.firstField.getText());
            adjustment.firstLabel = new JLabel();
            adjustment.firstLabel.setText(EMPTY + range + STRINGS[16] + (number - matrix.m03 >= 0 ? STRINGS[9] : EMPTY) + truncateToThousandth(number - matrix.m03) + EMPTY);
            panel.add(adjustment.firstLabel, STRINGS[37] + (row.get() + 1) + STRINGS[24]);
        }

        adjustment.secondField = new JTextField();
        adjustment.secondField.setColumns(10);
        adjustment.secondField.setText(matrix != null ? (truncateToThousandth(matrix.m13) + EMPTY) : EMPTY);
        panel.add(adjustment.secondField, STRINGS[35] + row.get() + STRINGS[24]);

        if (delta) {
            float number = Float.parseFloat(adjustment.secondField.getText());
            adjustment.secondLabel = new JLabel();
            adjustment.secondLabel.setText(EMPTY + range + STRINGS[27] + (number - matrix.m13 >= 0 ? STRINGS[17] : EMPTY) + truncateToThousandth(number - matrix.m13) + EMPTY);
            panel.add(adjustment.secondLabel, STRINGS[0] + (row.get() + 1) + STRINGS[24]);
        }

        adjustment.thirdField = new JTextField();
        adjustment.thirdField.setColumns(10);
        adjustment.thirdField.setText(matrix != null ? (truncateToThousandth(matrix.m23) + EMPTY) : EMPTY);
        panel.add(adjustment.thirdField, STRINGS[12] + row.get() + STRINGS[24]);

        if (delta) {
            float number = Float.parseFloat(adjustment.thirdField.getText());
            adjustment.thirdLabel = new JLabel();
            adjustment.thirdLabel.setText(EMPTY + range + STRINGS[22] + (number - matrix.m23 >= 0 ? STRINGS[17] : EMPTY) + truncateToThousandth(number - matrix.m23) + EMPTY);
            panel.add(adjustment.thirdLabel, STRINGS[31] + (row.get() + 1) + STRINGS[24]);
        }

        row.set(row.get() + 2);
        return adjustment;
    }

    public static FormFields addCheckRow(JPanel panel, String title, int row) {
        return addCheckRow(panel, title, row, EMPTY, EMPTY, EMPTY, true, true);
    }

    public static FormFields addCheckRow(JPanel panel, String label, int row, String m00, String m11, String m22, boolean visible, boolean active) {
        FormFields fields = new FormFields();
        fields.label = label;
        fields.checkBox = new JCheckBox(label, false);
        fields.checkBox.setSelected(visible);
        fields.secondCheckBox = new JCheckBox(STRINGS[33], false);
        fields.secondCheckBox.setSelected(active);
        JLabel title = new JLabel(STRINGS[3]);
        title.setEnabled(false);
        fields.firstField = new JTextField(m00);
        fields.firstField.setColumns(10);
        fields.firstField.setEnabled(false);
        fields.secondField = new JTextField(m11);
        fields.secondField.setColumns(10);
        fields.secondField.setEnabled(false);
        fields.thirdField = new JTextField(m22);
        fields.thirdField.setColumns(10);
        fields.thirdField.setEnabled(false);
        JCheckBox box = fields.secondCheckBox;
        JLabel localLabel = title;
        box.addActionListener(e -> {
            JCheckBox theBox = ((JCheckBox) e.getSource());
            boolean isEnabled = theBox.isSelected();
            localLabel.setEnabled(isEnabled);
            fields.firstField.setEnabled(isEnabled);
            fields.secondField.setEnabled(isEnabled);
            fields.thirdField.setEnabled(isEnabled);
        });
        JCheckBox box2 = fields.checkBox;
        JLabel localLabel2 = title;
        box2.addActionListener(e -> {
            JCheckBox someBox = ((JCheckBox) e.getSource());
            boolean isEnabled = someBox.isSelected();
            fields.secondCheckBox.setEnabled(isEnabled);
            fields.secondCheckBox.setSelected(false);

            if (!isEnabled) {
                localLabel2.setEnabled(isEnabled);
                fields.firstField.setEnabled(isEnabled);
                fields.secondField.setEnabled(isEnabled);
                fields.thirdField.setEnabled(isEnabled);
            }
        });
        panel.add(fields.checkBox, STRINGS[25] + row + STRINGS[24]);

        if (active) {
            panel.add(fields.secondCheckBox, STRINGS[37] + row + STRINGS[24]);
            panel.add(title, STRINGS[0] + row + STRINGS[24]);
            panel.add(fields.firstField, STRINGS[31] + row + STRINGS[24]);
            panel.add(fields.secondField, STRINGS[13] + row + STRINGS[24]);
            panel.add(fields.thirdField, STRINGS[21] + row + STRINGS[24]);
        }

        return fields;
    }

    public static void saveRow(FormFields form, Parameter parameter) {
        if (form == null || parameter == null)
            return;

        parameter.update(form.label, form.checkBox.isSelected(), form.secondCheckBox.isSelected(),
                Float.parseFloat(form.firstField.getText()),
                Float.parseFloat(form.secondField.getText()),
                Float.parseFloat(form.thirdField.getText())
        );
    }

    public static void loadRow(Parameter parameter, FormFields form) {
        form.checkBox.setSelected(parameter.checked);
        form.secondCheckBox.setSelected(parameter.secondChecked);
        form.firstField.setText(parameter.firstValue + EMPTY);
        form.secondField.setText(parameter.secondValue + EMPTY);
        form.thirdField.setText(parameter.thirdValue + EMPTY);
        form.secondCheckBox.setEnabled(false);
        form.firstField.setEnabled(false);
        form.secondField.setEnabled(false);
        form.thirdField.setEnabled(false);

        if (parameter.checked) {
            form.secondCheckBox.setEnabled(true);

            if (parameter.secondChecked) {
                form.firstField.setEnabled(true);
                form.secondField.setEnabled(true);
                form.thirdField.setEnabled(true);
            }
        }
    }

    /** A length of time in milliseconds as a duration (never negative). */
    public static long toDuration(long millis) { return Math.max(0, millis); }

    public static String formatDuration(long l) {
        long days = (long) (l / Currency.convert(1, Currency.DAY));
        l = (long) (l % Currency.convert(1, Currency.DAY));

        long hours = (long) (l / Currency.convert(1, Currency.HOURS));
        l = (long) (l % Currency.convert(1, Currency.HOURS));

        long minutes = (long) (l / Currency.convert(1, Currency.MINUTES));
        l = (long) (l % Currency.convert(1, Currency.MINUTES));

        long seconds = (long) (l / Currency.convert(1, Currency.SECONDS));
        l = (long) (l % Currency.convert(1, Currency.SECONDS));

        long millis = (long) (l / Currency.convert(1, Currency.MILLISECONDS));
        l = (long) (l % Currency.convert(1, Currency.MILLISECONDS));

        return (days != 0 ? days + STRINGS[10] : EMPTY)
                + (hours != 0 ? hours + STRINGS[6] : EMPTY)
                + (minutes != 0 ? minutes + STRINGS[32] : EMPTY)
                + (seconds != 0 ? seconds + STRINGS[15] : EMPTY)
                + (millis != 0 ? millis + STRINGS[29] : EMPTY);
    }

    public static Currency largestUnit(long l) {
        Currency currency = Currency.SECONDS;
        long days = (long) (l / Currency.convert(1, Currency.DAY));
        l = (long) (l % Currency.convert(1, Currency.DAY));

        if (days != 0)
            return (currency = Currency.DAY);

        long hours = (long) (l / Currency.convert(1, Currency.HOURS));
        l = (long) (l % Currency.convert(1, Currency.HOURS));

        if (hours != 0)
            return (currency = Currency.HOURS);

        long minutes = (long) (l / Currency.convert(1, Currency.MINUTES));
        l = (long) (l % Currency.convert(1, Currency.MINUTES));

        if (minutes != 0)
            return (currency = Currency.MINUTES);

        long seconds = (long) (l / Currency.convert(1, Currency.SECONDS));
        l = (long) (l % Currency.convert(1, Currency.SECONDS));

        if (seconds != 0)
            return (currency = Currency.SECONDS);

        long millis = (long) (l / Currency.convert(1, Currency.MILLISECONDS));
        l = (long) (l % Currency.convert(1, Currency.MILLISECONDS));

        if (millis != 0)
            return (currency = Currency.MILLISECONDS);

        return currency;
    }

    public static void parseDateInto(String date, Calendar calendar) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat(STRINGS[2], Locale.FRANCE);
        Date parsed = new Date();

        try {
            parsed = simpleFormat.parse(date);
        } catch (ParseException e) {
            SimpleDateFormat secondFormat = new SimpleDateFormat(STRINGS[36], Locale.FRANCE);

            try {
                parsed = secondFormat.parse(date);
            } catch (ParseException f) {
                String[] tokens = date.split(" ");
                tokens = tokens[1].split(STRINGS[4]);
                calendar.set(Integer.parseInt(STRINGS[38] + tokens[2]), Integer.parseInt(tokens[1]) - 1, Integer.parseInt(tokens[0]));
                int month = calendar.get(Calendar.MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int year = calendar.get(Calendar.YEAR);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                return;
            }
        }

        calendar.setTime(parsed);
    }

    public static String formatCalendar(Calendar calendar) {
        String dateString = EMPTY;
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        dateString += (day < 10 ? EMPTY : EMPTY) + day + EMPTY;
        dateString += (month < 10 ? EMPTY : EMPTY) + month + EMPTY;
        dateString += year + (hour < 10 ? STRINGS[8] : " ") + hour + EMPTY;
        dateString += (minute < 10 ? EMPTY : EMPTY) + minute;
        return dateString;
    }

    public static boolean writeSortedMap(DataOutputStream stream, HashMap<String, Integer> hashMap) {
        TreeMap<Integer, String> reverse = new TreeMap<>();

        for (Iterator<Map.Entry<String, Integer>> iterator = hashMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Integer> pair = iterator.next();
            reverse.put(pair.getValue(), pair.getKey());
        }

        try {
            String builder = EMPTY;

            for (Iterator<Map.Entry<Integer, String>> iterator = reverse.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<Integer, String> pair = iterator.next();
                String name = pair.getValue();
                builder += name;
                builder += EMPTY;
            }

            stream.writeBytes(builder + NEWLINE);
        } catch (Exception e) {
            Log.logger.debug(Log.format(e));
        }

        return true;
    }

    public static boolean writeHeader(DataOutputStream stream) {
        try {
            String builder = EMPTY;
            builder += STRINGS[28] + EMPTY;
            builder += STRINGS[20] + EMPTY;
            builder += STRINGS[14] + EMPTY;
            builder += STRINGS[34] + EMPTY;
            builder += STRINGS[19] + EMPTY;
            stream.writeBytes(builder + NEWLINE);
        } catch (Exception e) {
            Log.logger.debug(Log.format(e));
        }

        return true;
    }

    public static Matrix42 extractTransform(PropertyBag propertyBag, Category2 category2) {
        Matrix42 matrix = null;

        if (propertyBag == null)
            return null;

        if (!(category2 instanceof Anchor) && !(category2 instanceof Document2)) {
            Set<Map.Entry<Double, PropertyBag>> entries = propertyBag.entrySet();

            if (entries.size() > 1) {
                System.err.println(STRINGS[11]);
            }

            for (Iterator<Map.Entry<Double, PropertyBag>> iterator = entries.iterator(); iterator.hasNext(); ) {
                Map.Entry<Double, PropertyBag> entry = iterator.next();
                PropertyBag propBag = entry.getValue();
                matrix = new Matrix42(((Matrix42) propBag.get(STRINGS[5])));
                break;
            }
        } else {
            matrix = new Matrix42(((Matrix42) propertyBag.get(STRINGS[7])));
        }

        return matrix;
    }

    public static Anchor toAnchor(Category2 category2) {
        Anchor anchor = null;

        if (category2 instanceof Anchor) {
            anchor = (Anchor) category2;
        } else if (category2 instanceof Assembly) {
            Assembly assembly = (Assembly) category2;

            if (assembly.count() > 1) {
                System.err.println(STRINGS[1]);
            }

            anchor = assembly.first();
        }

        return anchor;
    }

    public static Matrix42 buildRotation(double startX, double startY, double endX, double endY, double pitch, double coefficient) {
        float sx = (float) startX;
        float sy = (float) startY;
        float ex = (float) endX;
        float ey = (float) endY;
        float diameter = (float) pitch;
        float dx = ex - sx;
        float dy = ey - sy;
        float arcSquared = (float) Math.sqrt(dx * dx + dy * dy);
        float acos = (arcSquared - dy) / diameter;
        float startAngle = 0;
        float endAngle = startAngle;

        if (coefficient <= acos) {
            float radius = (float) Math.sqrt(arcSquared * arcSquared - (dy + coefficient * diameter) * (dy + coefficient * diameter));
            startAngle = (dy * (dx - radius) + (float) coefficient * diameter * dx) / (arcSquared * arcSquared);
            endAngle = (startAngle * dy + radius) / dx;
        } else {
            startAngle = dx / arcSquared;
            endAngle = dy / arcSquared;
        }

        Matrix42 matrix = new Matrix42();
        matrix.setIdentity();
        matrix.m00 = (endAngle);
        matrix.m01 = -startAngle;
        matrix.m10 = startAngle;
        matrix.m11 = (endAngle);
        float translateX = ex * (1 - endAngle) + ey * startAngle;
        float translateY = ey * (1 - endAngle) - ex * startAngle;
        matrix.m03 = (translateX);
        matrix.m13 = (translateY);
        return matrix;
    }

    public static Matrix42 computeArcTransform(Point3f pointA, Point3f pointB, Basis basisA, Basis basisB, double diameter, double momentum, boolean reverse) {
        Basis basisC = GeometryUtil.cross((basisA), (basisB));
        Matrix42 matrix = new Matrix42();
        matrix.setIdentity();

        matrix.m00 = (basisA.x);
        matrix.m01 = (basisA.y);
        matrix.m02 = (basisA.z);
        matrix.m10 = (basisB.x);
        matrix.m11 = (basisB.y);
        matrix.m12 = (basisB.z);
        matrix.m20 = (basisC.x);
        matrix.m21 = (basisC.y);
        matrix.m22 = (basisC.z);
        Matrix42 invert = new Matrix42(matrix);
        invert.invert();
        double startX = matrix.m00 * (pointA.x) + matrix.m01 * (pointA.y) + matrix.m02 * (pointA.z);
        double startY = matrix.m10 * (pointA.x) + matrix.m11 * (pointA.y) + matrix.m12 * (pointA.z);
        double endX = matrix.m00 * (pointB.x) + matrix.m01 * (pointB.y) + matrix.m02 * (pointB.z);
        double endY = matrix.m10 * (pointB.x) + matrix.m11 * (pointB.y) + matrix.m12 * (pointB.z);
        double change = 1 - momentum;
        Matrix42 increase = buildRotation(startX, startY, endX, endY, diameter, reverse ? change : momentum);

        if (reverse) {
            Matrix42 decrease = buildRotation(startX, startY, endX, endY, diameter, 1);
            Matrix42 opposite = new Matrix42(decrease);
            opposite.invert();
            increase.mul(opposite);
        }

        Matrix42 transform = new Matrix42();
        transform.setIdentity();
        transform.mul(invert);
        transform.mul(increase);
        transform.mul(matrix);
        return transform;
    }
}
