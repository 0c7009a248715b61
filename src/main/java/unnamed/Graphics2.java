package unnamed;

/** Raw graphics recorded while a surface is built: the raw outlines gathered as one edge. */
public class Graphics2 extends Edge {

    public Graphics2() {
    }

    public Graphics2(Scope parent, Object context) {
        super(parent, context);
    }

    /** Adds the points of {@code source} (none for null). */
    public void append(Anchor source) {
        if (source != null) {
            source.getVertices().forEach(this::addVertex);
        }
    }
}
