package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;

/** The blending used when drawing handles and outlines over a view. */
public final class Colors {
    public static final Composite normalComposite = AlphaComposite.SrcOver;
    public static final Composite activeComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.8f);
    public static final Composite halfAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
    public static final Composite lowAlphaComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f);

    private Colors() {
    }
}
