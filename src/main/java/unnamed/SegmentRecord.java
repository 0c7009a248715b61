package unnamed;

public class SegmentRecord {
    public geom.Point3d startPoint;
    public geom.Point3d endPoint;
    public Edge segment;
    public Graphics2 graphics;
    public BaseModel model;
}
