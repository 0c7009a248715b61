package geometry;

/** A triangle given by the indices x, y, z of its three vertices. */
public class Triangle extends org.jogamp.vecmath.Tuple3i {
    public Triangle(int a, int b, int c) {
        super(a, b, c);
    }
}
