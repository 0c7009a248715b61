package unnamed;

import geometry.Point3d;

/** A sample offered as a snap or pick candidate: a copy of a sample, or a picked position. */
public class Candidate extends Sample {
    public Candidate(Sample sample) {
        super(sample);
    }

    public Candidate(Point3d position) {
        super(position.x, position.y, position.z);
    }
}
