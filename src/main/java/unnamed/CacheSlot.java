package unnamed;

/**
 * The cached renditions of a survey image: plain or overlaid, colour or grey,
 * and the special slots for previews, tiles and panoramas.
 */
public enum CacheSlot {
    DEFAULT(true, false),
    FULL(true, true),
    NORMAL(false, false),
    GRAY_FULL(false, true),
    IMAGE(true, false),
    PANORAMA(true, false),
    PANORAMIC(true, true),
    PREVIEW(true, false),
    TILE(true, false);

    private final boolean color;
    private final boolean overlayed;

    CacheSlot(boolean color, boolean overlayed) {
        this.color = color;
        this.overlayed = overlayed;
    }

    /** True for the slots that draw the overlay on top of the image. */
    public boolean isOverlayed() {
        return overlayed;
    }

    /** True for the colour slots. */
    public boolean isColor() {
        return color;
    }

    /** Colour or grey. */
    public ColorKind getKind() {
        return color ? ColorKind.COLOR : ColorKind.GRAY;
    }

    /** Colour mode used to render this slot. */
    public ColorMode getColorMode() {
        return color ? ColorMode.COLOR : ColorMode.GRAY;
    }

    /** The slot of the same colour with the overlay switched; this slot where none exists. */
    public CacheSlot opposite() {
        CacheSlot s = find(color, !overlayed);
        return s != null ? s : this;
    }

    /** The slot with the other colour kind and the same overlay, or null where none exists. */
    public CacheSlot getAlternate() {
        return find(!color, overlayed);
    }

    /** This slot's counterpart with or without overlay. */
    public CacheSlot toSlot(boolean overlay) {
        return overlay == overlayed ? this : opposite();
    }

    private CacheSlot find(boolean c, boolean o) {
        if (this == PANORAMA || this == PANORAMIC) {
            return o ? PANORAMIC : PANORAMA;
        }
        for (CacheSlot s : new CacheSlot[] {DEFAULT, FULL, NORMAL, GRAY_FULL}) {
            if (s.color == c && s.overlayed == o) {
                return s;
            }
        }
        return null;
    }
}
