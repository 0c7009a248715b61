package app;

/** How an image region is rendered: as it is, or as a quick low-resolution preview. */
public enum RenderMode {
    STANDARD, PREVIEW
}
