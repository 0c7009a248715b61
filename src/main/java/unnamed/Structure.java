package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A group of samples that a model is fitted to (the samples merged from the elements of a fit). */
public class Structure {
    private final List<Sample> samples;

    public Structure(List<? extends Sample> samples) {
        this.samples = new ArrayList<>(samples);
    }

    public List<Sample> getSamples() {
        return Collections.unmodifiableList(samples);
    }

    public int size() {
        return samples.size();
    }
}
