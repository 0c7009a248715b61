package geometry;

/** A geographic position: x holds the longitude, y the latitude (degrees), z the elevation. */
public class Position extends Point3d {
    public Position(double latitude, double longitude, double elevation) {
        super(longitude, latitude, elevation);
    }
}
