package app.image;

/** When an image's pixels are read: at once ({@link #PRELOAD}) or on first use ({@link #LAZY}). */
public enum LoadMode {
    PRELOAD, LAZY
}
