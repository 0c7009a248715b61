package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/** The point counts of the nodes a point view drew, drawn as a small bar chart (see {@link ViewerSettings}). */
public class NodeHistogram {
    private static final int HEIGHT = 60;
    private final List<Long> counts = new ArrayList<>();

    /** Records a drawn node holding {@code points} points. */
    public synchronized void add(long points) {
        counts.add(points);
    }

    public synchronized void clear() {
        counts.clear();
    }

    /**
     * The chart: node sizes from {@code min} to {@code max} points in bars {@code barWidth} pixels wide over
     * {@code width} pixels (a logarithmic size axis when {@code log}); a bar counts nodes, or their points when
     * {@code byPoints}. Bars above {@code spikes} (0..1) of the highest are drawn red; 0 marks none.
     */
    public synchronized BufferedImage render(int width, Color background, boolean byPoints, int barWidth,
            double spikes, long min, long max, boolean log) {
        BufferedImage img = new BufferedImage(Math.max(1, width), HEIGHT, BufferedImage.TYPE_INT_ARGB);
        int bins = Math.max(1, width / Math.max(1, barWidth));
        double[] bin = new double[bins];
        double lo = log ? Math.log1p(min) : min;
        double span = Math.max(1e-9, (log ? Math.log1p(max) : max) - lo);
        for (long c : counts) {
            int i = (int) ((((log ? Math.log1p(c) : c) - lo) / span) * bins);
            bin[Math.max(0, Math.min(bins - 1, i))] += byPoints ? c : 1;
        }
        double peak = 0;
        for (double b : bin) {
            peak = Math.max(peak, b);
        }
        Graphics2D g = img.createGraphics();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, width, HEIGHT);
        }
        for (int i = 0; i < bins && peak > 0; i++) {
            int h = (int) Math.round(bin[i] / peak * HEIGHT);
            g.setColor(spikes > 0 && bin[i] > spikes * peak ? Color.RED : Color.DARK_GRAY);
            g.fillRect(i * barWidth, HEIGHT - h, Math.max(1, barWidth - 1), h);
        }
        g.dispose();
        return img;
    }
}
