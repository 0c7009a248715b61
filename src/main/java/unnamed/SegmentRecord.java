/*
 * Mutable public-field holder linking an Edge to its endpoint points, graphics, models and group.
 */
package unnamed;

public class SegmentRecord {
    public geometry.Point3d startPoint;
    public geometry.Point3d endPoint;
    public Edge segment;
    public Graphics2 graphics;
    public BaseModel model;
    public BaseModel parent;
    public Object group;
}
