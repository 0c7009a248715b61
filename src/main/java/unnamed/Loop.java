package unnamed;

/** A closed outline: its points in order, the last joined to the first. */
public class Loop extends Profile {
    public Loop() {
    }
}
