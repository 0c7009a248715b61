package unnamed;

/** What the direction picked in a {@link VectorToolPanel} is for; handed to its {@link VectorListener}. */
public interface VectorTarget {
}
