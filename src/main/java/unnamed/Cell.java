package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A bin of a {@link Grid}: the sample points that fell into it. */
public class Cell {
    private final List<Sample> samples = new ArrayList<>();

    public void add(Sample s) {
        samples.add(s);
    }

    public List<Sample> getSamples() {
        return samples;
    }

    public int size() {
        return samples.size();
    }
}
