package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The sample pattern of the plane-fit trials: a 5 x 5 grid of points spaced 0.5 apart, centred on the origin. */
public final class SampleSource {
    public static final List<Geometry2.PixelPoint> points;

    static {
        List<Geometry2.PixelPoint> p = new ArrayList<>();
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                p.add(new Geometry2.PixelPoint(0.5f * i, 0.5f * j));
            }
        }
        points = Collections.unmodifiableList(p);
    }

    private SampleSource() {
    }
}
