package unnamed;

/** The switchable features under a second name: the same switches as {@link Feature}. */
public final class Features {
    public static final Feature MY4D_EXTENDED = Feature.MY4D_EXTENDED;

    private Features() {
    }
}
