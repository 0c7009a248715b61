package unnamed;

/** A sample at a given position (a picked point or a computed one). */
public class Position2 extends Sample {

    public Position2(double x, double y, double z) {
        super(x, y, z);
    }

    public Position2(Geometry2.Layout position) {
        super(position.x, position.y, position.z);
    }
}
