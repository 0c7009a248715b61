package unnamed;

import annotations.Nullable2;
import geometry.Dimension2;
import app.image.ImageBuffer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class for creating histograms and statistics in an image.
 */
public class Histogram
{
    private static final Color backgroundColor;
    private static final Color lineColor;
    private static final boolean enabled = false;
    private static final Stroke defaultStroke;
    private int[] counts;
    private double min;
    private double max;
    private double binWidth;
    private long total;
    private int peak;
    private double sum;
    private PropertyBag[] properties;
    private static final String[] keys;

    public int[] getCounts() {
        return counts;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getBinWidth() {
        return binWidth;
    }

    public int getPeak() {
        return peak;
    }

    public long getTotal() {
        return total;
    }

    public int getBinCount() {
        return (counts != null) ? counts.length : 0;
    }

    public int getCount(final int index) {
        return (this.counts == null || index < 0 || index >= this.counts.length) ? 0 : this.counts[index];
    }

    public double getMean() {
        return (total == 0L) ? 0.0 : (sum / total);
    }

    public Histogram() {
        reset();
    }

    public void reset() {
        binWidth = 0.0;
        min = 0.0;
        max = 0.0;
        total = 0L;
        counts = null;
        peak = 0;
        properties = null;
    }

    public Histogram(final int binCount, final double binWidth, final double min) {
        this.binWidth = binWidth;
        this.min = min;
        this.max = this.min + this.binWidth * binCount;
        this.total = 0L;
        this.counts = new int[binCount];
        this.peak = Integer.MIN_VALUE;
        this.properties = new PropertyBag[binCount];
        for (int i = 0; i < binCount; ++i) {
            this.properties[i] = new PropertyBag();
        }
    }

    public Histogram(final int[] values, final double binWidth, final double min) {
        this.reset();
        this.binWidth = binWidth;
        this.min = min;
        if (values != null) {
            final int length = values.length;
            this.max = this.min + this.binWidth * length;
            this.peak = Integer.MIN_VALUE;
            this.counts = new int[length];
            this.total = 0L;
            for (int i = 0; i < length; ++i) {
                this.counts[i] = values[i];
                if (this.counts[i] > this.peak) {
                    this.peak = this.counts[i];
                }
                this.total += values[i];
                this.sum += values[i] * (this.min + this.binWidth * i);
            }
            this.properties = new PropertyBag[length];
            for (int i = 0; i < length; ++i) {
                this.properties[i] = new PropertyBag();
            }
        }
    }

    public Histogram(final int[] counts, final double min, final double max, final double binWidth, final long total, final int peak) {
        this.counts = counts;
        this.min = min;
        this.max = max;
        this.binWidth = binWidth;
        this.total = total;
        this.peak = peak;
        this.sum = 0.0;
        if (counts != null) {
            for (int i = 0; i < counts.length; ++i) {
                this.sum += counts[i] * (min + binWidth * i);
            }
            this.properties = new PropertyBag[counts.length];
            for (int i = 0; i < counts.length; ++i) {
                this.properties[i] = new PropertyBag();
            }
        }
    }

    public Histogram(@Nullable2 final ImageBuffer imageBuffer, final BufferedImage bufferedImage, final int count) {
        this.counts = new int[256];
        this.min = 0.0;
        this.max = 255.0;
        this.binWidth = 1.0;
        this.total = 0L;
        this.peak = Integer.MIN_VALUE;
        if (imageBuffer == null) {
            return;
        }
        final int bufferWidth = imageBuffer.getWidth();
        final int bufferHeight = imageBuffer.getHeight();
        final int imageWidth = bufferedImage.getWidth();
        bufferedImage.getHeight();
        for (int x = 0; x < bufferWidth; ++x) {
            for (int y = 0; y < bufferHeight; ++y) {
                if (imageBuffer.getValue(x, y) != 0.0) {
                    final Dimension2 point = Coords.toImagePoint(x, y, 0, bufferWidth, count, imageWidth);
                    final Color color = new Color(bufferedImage.getRGB(point.x, point.y));
                    int gray = ImageWriter.toGray(color.getRed(), color.getGreen(), color.getBlue());
                    if (gray >= 256) {
                        gray = 255;
                    }
                    ++this.counts[gray];
                    if (this.counts[gray] > this.peak) {
                        this.peak = this.counts[gray];
                    }
                    ++this.total;
                }
            }
        }
    }

    public Histogram(final double[] values, final short[] mask, final int binCount) {
        this.min = Double.POSITIVE_INFINITY;
        this.max = Double.NEGATIVE_INFINITY;
        this.peak = Integer.MIN_VALUE;
        this.total = 0L;
        this.counts = new int[binCount];
        if (mask == null) {
            for (int i = 0; i < values.length; ++i) {
                if (values[i] < this.min) {
                    this.min = values[i];
                }
                if (values[i] > this.max) {
                    this.max = values[i];
                }
            }
        }
        else {
            for (int i = 0; i < values.length; ++i) {
                if (mask[i] == 1) {
                    if (values[i] < this.min) {
                        this.min = values[i];
                    }
                    if (values[i] > this.max) {
                        this.max = values[i];
                    }
                }
            }
        }
        this.binWidth = (this.max - this.min) / (binCount - 1);
        if (mask == null) {
            for (int i = 0; i < values.length; ++i) {
                this.addValue(values[i]);
            }
        }
        else {
            for (int i = 0; i < values.length; ++i) {
                if (mask[i] == 1) {
                    this.addValue(values[i]);
                }
            }
        }
    }

    public Histogram(final double[] values, final short[] mask, final double binWidth) {
        this.binWidth = binWidth;
        this.min = Double.POSITIVE_INFINITY;
        this.max = Double.NEGATIVE_INFINITY;
        this.peak = Integer.MIN_VALUE;
        this.total = 0L;
        if (mask == null) {
            for (int i = 0; i < values.length; ++i) {
                if (values[i] < this.min) {
                    this.min = values[i];
                }
                if (values[i] > this.max) {
                    this.max = values[i];
                }
            }
        }
        else {
            for (int i = 0; i < values.length; ++i) {
                if (mask[i] == 1) {
                    if (values[i] < this.min) {
                        this.min = values[i];
                    }
                    if (values[i] > this.max) {
                        this.max = values[i];
                    }
                }
            }
        }
        this.counts = new int[1 + (int)((this.max - this.min) / this.binWidth)];
        if (mask == null) {
            for (int i = 0; i < values.length; ++i) {
                this.addValue(values[i]);
            }
        }
        else {
            for (int i = 0; i < values.length; ++i) {
                if (mask[i] == 1) {
                    this.addValue(values[i]);
                }
            }
        }
    }

    public Histogram(final double[] values, final short[] mask, final int binCount, final double binWidth, final double min) {
        this.binWidth = binWidth;
        this.min = min;
        this.max = this.min + this.binWidth * binCount;
        this.total = 0L;
        this.counts = new int[binCount];
        this.peak = Integer.MIN_VALUE;
        if (mask == null) {
            for (int i = 0; i < values.length; ++i) {
                this.addValue(values[i]);
            }
        }
        else {
            for (int i = 0; i < values.length; ++i) {
                if (mask[i] == 1) {
                    this.addValue(values[i]);
                }
            }
        }
    }

    /** As {@link #addValue}. */
    public int add(final double value) {
        return this.addValue(value);
    }

    public int addValue(final double value) {
        final int index = (int)Math.round((value - this.min) / this.binWidth);
        if (index >= 0 && index < this.counts.length) {
            ++this.counts[index];
            if (this.counts[index] > this.peak) {
                this.peak = this.counts[index];
            }
            if (value > this.max) {
                this.max = value;
            }
            this.sum += value;
            ++this.total;
        }
        return index;
    }

    public static int[] computeWindow(final int[] values, final double fraction, final int minWidth) {
        int lower = 0;
        int upper = values.length - 1;
        int total = 0;
        for (int i = 0; i < values.length; ++i) {
            total += values[i];
        }
        final double threshold = fraction * total;
        int lowerSum = 0;
        for (int i = 0; i < values.length; ++i) {
            if (lowerSum + values[i] < threshold) {
                lowerSum += values[i];
                lower = i;
            }
            else i = values.length;
        }
        int upperSum = 0;
        for (int i = values.length - 1; i >= 0; --i) {
            if (upperSum + values[i] < threshold) {
                upperSum += values[i];
                upper = i;
            }
            else i = -1;
        }
        if (upper - lower < minWidth) {
            lower = upper - minWidth;
            if (lower < 0) {
                lower = 0;
                upper = minWidth;
            }
        }
        return new int[] { lower, upper };
    }

    public static int[] imageHistogram(final BufferedImage bufferedImage) {
        final int[] histogram = new int[256];
        for (int x = 0; x < bufferedImage.getWidth(); ++x) {
            for (int y = 0; y < bufferedImage.getHeight(); ++y) {
                final Color color = new Color(bufferedImage.getRGB(x, y));
                int gray = ImageWriter.toGray(color.getRed(), color.getGreen(), color.getBlue());
                if (gray >= 256) {
                    gray = 255;
                }
                ++histogram[gray];
            }
        }
        return histogram;
    }

    public static int[] regionHistogram(final BufferedImage bufferedImage, final int left, final int top, final int width, final int height) {
        final int[] histogram = new int[256];
        for (int x = left; x < left + width; ++x) {
            if (x >= 0 && x < bufferedImage.getWidth()) {
                for (int y = top; y < top + height; ++y) {
                    if (y >= 0 && y < bufferedImage.getHeight()) {
                        final Color color = new Color(bufferedImage.getRGB(x, y));
                        int gray = ImageWriter.toGray(color.getRed(), color.getGreen(), color.getBlue());
                        if (gray >= 256) {
                            gray = 255;
                        }
                        ++histogram[gray];
                    }
                }
            }
        }
        return histogram;
    }

    public static int[] byteHistogram(final byte[] bytes, final int width, final int height, final boolean includeZero) {
        final int[] histogram = new int[256];
        for (int i = 0; i < width * height; ++i) {
            int value = bytes[i] - Byte.MIN_VALUE;
            if (value >= 256) {
                value = 255;
            }
            if (value != 0 || includeZero) {
                ++histogram[value];
            }
        }
        return histogram;
    }

    public static int[] colorListHistogram(final List<Sample> samples) {
        final int[] histogram = new int[256];
        for (final Sample sample : samples) {
            final Color color = new Color(sample.getRgb());
            int gray = ImageWriter.toGray(color.getRed(), color.getGreen(), color.getBlue());
            if (gray >= 256) {
                gray = 255;
            }
            ++histogram[gray];
        }
        return histogram;
    }

    public static int[] rgbListHistogram(final List<Integer> rgbValues) {
        final int[] histogram = new int[256];
        for (final Integer rgb : rgbValues) {
            final Color color = new Color(rgb);
            int gray = ImageWriter.toGray(color.getRed(), color.getGreen(), color.getBlue());
            if (gray >= 256) {
                gray = 255;
            }
            ++histogram[gray];
        }
        return histogram;
    }

    public static int[] valueListHistogram(final List<Integer> values) {
        final int[] histogram = new int[256];
        for (final Integer value : values) {
            if (value < 255) {
                ++histogram[value];
            }
        }
        return histogram;
    }

    public void drawHistogram(final double from, final double to, final int size, final String path, final Color background, final Color foreground, final boolean filled, final Stroke stroke) {
        final double binWidth = this.binWidth;
        int maxCount = 0;
        for (int i = 0; i < this.counts.length; ++i) {
            if (this.counts[i] > maxCount) {
                maxCount = this.counts[i];
            }
        }
        final int width = size;
        final int height = size;
        final int maxBarHeight = (int)(height * 0.8f);
        final BufferedImage bufferedImage = new BufferedImage(width, height, 1);
        final Graphics2D graphics = bufferedImage.createGraphics();
        graphics.setColor(background);
        graphics.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
        final int[] xs = new int[this.counts.length + 2];
        final int[] ys = new int[this.counts.length + 2];
        final double range = to - from;
        final double scaledBinWidth = binWidth * width / range;
        double x = (this.min - from) * width / range;
        xs[0] = (int)x;
        ys[0] = height - 1;
        for (int i = 0; i < this.counts.length; ++i) {
            x += width / range;
            xs[i + 1] = (int)x;
            ys[i + 1] = height - 1 - (int)((float)maxBarHeight * this.counts[i] / maxCount);
        }
        xs[this.counts.length + 1] = (int)x;
        ys[this.counts.length + 1] = height - 1;
        graphics.setColor(foreground);
        if (!filled) {
            graphics.setStroke(stroke);
            for (int i = 0; i < xs.length - 1; ++i) {
                graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
            }
        }
        else {
            final Polygon polygon = new Polygon(xs, ys, xs.length);
            graphics.fillPolygon(polygon);
        }
        graphics.dispose();
        ImageWriter.write(bufferedImage, path, ImageFormat.JPG);
    }

    public void drawHistogramAt(final int size, final String path) {
        this.drawHistogram(this.min, this.min + this.counts.length, size, path, Histogram.backgroundColor, Histogram.lineColor, false, Histogram.defaultStroke);
    }

    public void drawHistogramDefault(final String path) {
        this.drawHistogram(this.min, this.min + this.counts.length, this.counts.length, path, Histogram.backgroundColor, Histogram.lineColor, false, Histogram.defaultStroke);
    }

    private Histogram smooth(final int windowSize) {
        final int length = this.counts.length;
        final int half = windowSize / 2;
        int maxCount = Integer.MIN_VALUE;
        int total = 0;
        final int[] smoothed = new int[length];
        for (int i = 0; i < length; ++i) {
            int windowSum = 0;
            for (int j = 0; j < windowSize; ++j) {
                if (i - half + j >= 0 && i - half + j < length) {
                    windowSum += this.counts[i - half + j];
                }
            }
            smoothed[i] = windowSum;
            if (smoothed[i] > maxCount) {
                maxCount = smoothed[i];
            }
            total += smoothed[i];
        }
        return new Histogram(smoothed, this.min, this.max, this.binWidth, total, maxCount);
    }

    public Histogram filterPeaks(final int windowSize, final boolean dropLow, final double threshold) {
        final Histogram smooth = this.smooth(windowSize);
        final int[] smoothed = smooth.getCounts();
        final int smoothPeak = smooth.getPeak();
        final int half = windowSize / 2;
        int maxPeak = Integer.MIN_VALUE;
        int peakCount = 0;
        final int length = this.counts.length;
        final int[] peaks = new int[length];
        final boolean[] isPeak = new boolean[length];
        // Local maxima of the smoothed counts, taken only in non-empty bins.
        for (int i = 0; i < length; ++i) {
            if (this.counts[i] > 0) {
                boolean found = false;
                if (i == 0) {
                    found = smoothed[1] <= smoothed[0];
                }
                else if (i == length - 1) {
                    found = smoothed[i - 1] < smoothed[i];
                }
                else if (smoothed[i - 1] <= smoothed[i] && smoothed[i + 1] <= smoothed[i]) {
                    found = true;
                }
                if (found) {
                    peaks[i] = smoothed[i];
                    isPeak[i] = true;
                    if (peaks[i] > maxPeak) {
                        maxPeak = peaks[i];
                    }
                    ++peakCount;
                }
            }
        }
        if (dropLow) {
            final int limit = (int)(threshold * smoothPeak);
            for (int i = 0; i < peaks.length; ++i) {
                if (isPeak[i] && smoothed[i] <= limit) {
                    peaks[i] = 0;
                    isPeak[i] = false;
                }
            }
        }
        // Peaks ordered by height, highest first.
        final List<Integer> heights = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < peaks.length; ++i) {
            if (isPeak[i]) {
                final int height = peaks[i];
                int insertAt = -1;
                int index = 0;
                final Iterator<Integer> iterator = heights.iterator();
                while (iterator.hasNext()) {
                    if (height > iterator.next()) {
                        insertAt = index;
                        break;
                    }
                    ++index;
                }
                if (insertAt == -1) {
                    heights.add(height);
                    positions.add(i);
                }
                else {
                    heights.add(insertAt, height);
                    positions.add(insertAt, i);
                }
            }
        }
        // Each kept peak suppresses the other peaks within half a window of it.
        final boolean[] kept = new boolean[length];
        for (int i = 0; i < kept.length; ++i) {
            kept[i] = false;
        }
        for (int k = 0; k < heights.size(); ++k) {
            final int position = positions.get(k);
            for (int offset = -half; offset <= half; ++offset) {
                if (offset != 0) {
                    final int neighbour = position + offset;
                    if (neighbour >= 0 && neighbour < peaks.length && !kept[neighbour]) {
                        isPeak[neighbour] = false;
                    }
                }
            }
            if (isPeak[position]) {
                kept[position] = true;
            }
        }
        int resultPeak = Integer.MIN_VALUE;
        int resultTotal = 0;
        final int[] result = new int[length];
        for (int i = 0; i < peaks.length; ++i) {
            final int value = isPeak[i] ? peaks[i] : 0;
            result[i] = value;
            resultTotal += value;
            if (value > resultPeak) {
                resultPeak = value;
            }
        }
        return new Histogram(result, this.min, this.max, this.binWidth, resultTotal, resultPeak);
    }

    public int findNearestPeak(final int threshold) {
        final int binCount = this.getBinCount();
        final int center = binCount / 2;
        final int upperPeak = findScanPeak(this.getCounts(), center, binCount - 1, binCount, center, true, threshold);
        final int lowerPeak = findScanPeak(this.getCounts(), center, 0, binCount, center, true, threshold);
        return (Math.abs(upperPeak - center) < Math.abs(lowerPeak - center)) ? upperPeak : lowerPeak;
    }

    public static int findPeak(final int[] values, final int center, final int radius, final int length, final int threshold) {
        final int from = Math.max(center - 1 * radius, 0);
        final int to = Math.min(center + 1 * radius, length - 1);
        int found = -1;
        for (int i = from; i <= to; ++i) {
            if (values[i] > 0 && values[i] > threshold) {
                found = i;
                i = to + 1;
            }
        }
        return found;
    }

    public static int findScanPeak(final int[] values, final int start, final int end, final int length, int best, final boolean stopAtThreshold, final int threshold) {
        final int step = (end < start) ? -1 : 1;
        int bestValue = (best != -1) ? values[best] : Integer.MIN_VALUE;
        for (int i = 0; i <= Math.abs(end - start); ++i) {
            final int index = start + step * i;
            if (index >= 0 && index < length && values[index] > 0) {
                if (stopAtThreshold && values[index] > threshold) {
                    return index;
                }
                if (values[index] > bestValue) {
                    bestValue = values[index];
                    best = index;
                }
            }
        }
        return best;
    }

    public static Histogram fromText(final String text) {
        final Histogram histogram = new Histogram();
        histogram.loadText(text);
        return histogram;
    }

    public void loadText(final String text) {
        this.binWidth = 0.0;
        this.min = 0.0;
        this.max = 0.0;
        this.total = 0L;
        this.peak = 0;
        this.counts = null;
        this.properties = null;
        this.sum = 0.0;
        int binCount = 0;
        String data = "";
        for (final String line : text.split("\n")) {
            final String[] parts = line.split(Histogram.keys[16]);
            final String key = parts[0];
            final String value = (parts.length == 2) ? parts[1] : "";
            if (key.equals(Histogram.keys[11])) {
                this.total = Long.parseLong(value.trim());
            }
            else if (key.equals(Histogram.keys[1])) {
                this.sum = Double.parseDouble(value.trim());
            }
            else if (key.equals(Histogram.keys[0])) {
                binCount = Integer.parseInt(value.trim());
            }
            else if (key.equals(Histogram.keys[13])) {
                this.binWidth = Double.parseDouble(value.trim());
            }
            else if (key.equals(Histogram.keys[6])) {
                this.max = Double.parseDouble(value.trim());
            }
            else if (key.equals(Histogram.keys[10])) {
                this.min = Double.parseDouble(value.trim());
            }
            else if (key.equals(Histogram.keys[8])) {
                this.peak = Integer.parseInt(value.trim());
            }
            else if (key.equals(Histogram.keys[3])) {
                data = value.trim();
            }
        }
        if (binCount > 0) {
            this.counts = new int[binCount];
            if (!StringTools.isEmpty(data)) {
                final String[] items = data.split("");
                for (int i = 0; i < items.length; ++i) {
                    this.counts[i] = Integer.parseInt(items[i].trim());
                }
            }
            this.properties = new PropertyBag[binCount];
        }
    }

    public List<String> describe() {
        final int length = this.counts.length;
        final List<String> list = new ArrayList<>();
        list.add(Histogram.keys[2] + length);
        list.add(Histogram.keys[12] + this.min);
        list.add(Histogram.keys[5] + this.max);
        list.add(Histogram.keys[4] + this.binWidth);
        list.add(Histogram.keys[7] + this.total);
        list.add(Histogram.keys[15] + this.sum);
        list.add(Histogram.keys[9] + this.peak);
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            sb.append(this.counts[i]);
            if (i < length - 1) {
                sb.append("");
            }
        }
        list.add(Histogram.keys[14] + sb.toString());
        return list;
    }

    static {
        final String[] decoded = new String[17];
        int count = 0;
        String packed = "v\u001bu}\u0003g\u0007v\u0005v\u001bu}F\u0006w\u001dn`\u000f;\u0006c\u001b\u007fz\u0013u\u0004y\u0013c3\u0003y\u0013c\u0006`\u001doo\u0017u\u0004d\u0017ze";
        int packedLength = "v\u001bu}\u0003g\u0007v\u0005v\u001bu}F\u0006w\u001dn`\u000f;\u0006c\u001b\u007fz\u0013u\u0004y\u0013c3\u0003y\u0013c\u0006`\u001doo\u0017u\u0004d\u0017ze".length();
        char chunkLength = '\u0004';
        int position = -1;
        int key = 58;
        boolean secondPass = false;
        // Decodes the packed key strings; each chunk is preceded by its length.
        while (true) {
            ++position;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 46;
                        break;
                    case 1:
                        mask = 72;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 114;
                        break;
                    default:
                        mask = 8;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "`\u0013~aB\u0003}\u001fq\u0005d\u0019kk\u0013\u0004}\u001fq7\u0005g\u001f{~\u0017\u0007s\u0019jd\u000b?\u000b\u0004c\u0003r7\u0001-";
            packedLength = "`\u0013~aB\u0003}\u001fq\u0005d\u0019kk\u0013\u0004}\u001fq7\u0005g\u001f{~\u0017\u0007s\u0019jd\u000b?\u000b\u0004c\u0003r7\u0001-".length();
            chunkLength = '\u0005';
            position = -1;
            key = 62;
            secondPass = true;
        }
        keys = decoded;
        backgroundColor = Color.BLACK;
        lineColor = Color.GREEN;
        defaultStroke = new BasicStroke(1.0f);
    }
}
