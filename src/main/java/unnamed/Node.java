package unnamed;

/** A named node of the scene (a segment, a curve, ...). */
public interface Node {
    String getName();
}
