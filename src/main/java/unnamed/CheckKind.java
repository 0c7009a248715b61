package unnamed;

/** The kinds of check a {@link Finding} reports on: detection, propagation and texturing. */
public enum CheckKind {
    DETECT, PROPAG, TEXTURING
}
