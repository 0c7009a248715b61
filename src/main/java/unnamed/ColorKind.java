package unnamed;

/** Whether a rendition shows colour or grey values (see {@link CacheSlot#getKind()}). */
public enum ColorKind {
    COLOR, GRAY
}
