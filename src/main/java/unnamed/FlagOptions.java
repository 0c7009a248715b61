package unnamed;

/** How the option switches of an item are offered: transparency and propagation. */
public class FlagOptions {
    public final AccessMode transparency;
    public final AccessMode propagate;

    public FlagOptions(AccessMode transparency, AccessMode propagate) {
        this.transparency = transparency;
        this.propagate = propagate;
    }
}
