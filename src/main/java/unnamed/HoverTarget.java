package unnamed;

import geometry.Anchor;
import geometry.Point3d;

/** What lies under the mouse in a view: a picked point, the book it was picked in and how. */
public class HoverTarget {
    private final Candidate candidate;
    private Book source;
    private PanoramaType type;
    /** The picked direction as angles in the source image, when picked in a panorama. */
    public Anchor viewAngles;

    public HoverTarget(Candidate candidate) {
        this.candidate = candidate;
    }

    public Candidate getCandidate() {
        return candidate;
    }

    /** Where the point was picked from. */
    public void setSource(Book source, PanoramaType type) {
        this.source = source;
        this.type = type;
    }

    public Book getSource() {
        return source;
    }

    public PanoramaType getType() {
        return type;
    }

    /** The picked point in world coordinates. */
    public Point3d getPosition() {
        return new Point3d(candidate.getX(), candidate.getY(), candidate.getZ());
    }
}
