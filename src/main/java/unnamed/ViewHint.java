package unnamed;

/** What part of a scene changed, so that a display redraws only what it must. */
public enum ViewHint {
    GEOMETRY, APPEARANCE, TRANSFORM, ALL
}
