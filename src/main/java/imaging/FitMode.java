package imaging;

import app.RenderMode;

/** The ways an image is fitted to a surface, under their imaging name: the render modes of {@link RenderMode}. */
public final class FitMode {
    public static final RenderMode STANDARD = RenderMode.STANDARD;

    private FitMode() {
    }
}
